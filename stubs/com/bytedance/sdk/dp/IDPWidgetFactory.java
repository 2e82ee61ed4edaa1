// Stand-in for the drama SDK's widget factory: it pages the small catalogue this stand-in holds,
// answering on the calling thread, and makes the detail player.
package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDPWidgetFactory {
    static final List<DPDrama> CATALOGUE = new ArrayList<>();

    static {
        for (int i = 1; i <= 5; i++) {
            CATALOGUE.add(new DPDrama(1000 + i, "Drama " + i, 8 + i));
        }
    }

    public interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> list, Map<String, Object> info);
    }

    /** Pages the catalogue; page starts at 1, and order true lists it the other way round. */
    public void requestAllDrama(int page, int count, Boolean order, DramaCallback callback) {
        if (!DPSdk.started) {
            callback.onError(-1, "drama SDK not started");
            return;
        }
        if (page < 1 || count < 1) {
            callback.onError(-2, "page and count start at 1");
            return;
        }
        List<DPDrama> all = new ArrayList<>(CATALOGUE);
        if (Boolean.TRUE.equals(order)) {
            Collections.reverse(all);
        }
        int from = (int) Math.min((long) (page - 1) * count, all.size());
        int to = Math.min(from + count, all.size());
        Map<String, Object> info = new HashMap<>();
        info.put("total", all.size());
        info.put("page", page);
        info.put("has_more", to < all.size());
        callback.onSuccess(new ArrayList<>(all.subList(from, to)), info);
    }

    public void requestAllDramaByRecommend(int page, int count, DramaCallback callback) {
        requestAllDrama(page, count, false, callback);
    }

    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        for (DPDrama drama : CATALOGUE) {
            if (drama.id == params.id) {
                return new IDPWidget(drama, params);
            }
        }
        throw new IllegalArgumentException("no drama " + params.id);
    }
}
