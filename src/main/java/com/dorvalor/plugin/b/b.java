package com.dorvalor.plugin.b;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's config, parsed from JSON such as {"actions": ["..."]}.
 */
public class b {
    private final List<String> actions = new ArrayList<>();

    public b(String json) throws JSONException {
        JSONArray list = new JSONObject(json).optJSONArray("actions");
        for (int index = 0; list != null && index < list.length(); index++) {
            actions.add(list.getString(index));
        }
    }

    /** The broadcast actions to listen for. */
    public List<String> e() {
        return actions;
    }
}
