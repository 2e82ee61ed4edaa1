// Stand-in for a drama of the drama SDK's catalogue; plain fields, so Gson and fastjson write them.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public int total;

    public DPDrama(long id, String title, int total) {
        this.id = id;
        this.title = title;
        this.total = total;
    }
}
