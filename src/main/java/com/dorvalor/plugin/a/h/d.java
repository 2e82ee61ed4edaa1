package com.dorvalor.plugin.a.h;

import org.json.JSONObject;

/**
 * The JSON last handed to the SDK.
 */
public class d {
    public static JSONObject a;
}
