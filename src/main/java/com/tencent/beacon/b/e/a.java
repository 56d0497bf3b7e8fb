package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a required list of d records, a required int and string, and an optional string map.
 */
public final class a extends com.tencent.beacon.e.c {
    public ArrayList a = null;
    public int b = 0;
    public String c = "";
    public Map d = null;
    private static ArrayList e;
    private static Map f;

    public a() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void a(com.tencent.beacon.e.a jceInputStream) {
        // template list with one sample element tells the reader the element type
        if (e == null) {
            e = new ArrayList();
            d element = new d();
            e.add(element);
        }

        this.a = (ArrayList) jceInputStream.a(e, 0, true);
        this.b = jceInputStream.a(this.b, 1, true);
        this.c = jceInputStream.b(2, true);
        // Sample entry with string key and value tells the reader the map's key and value types.
        if (f == null) {
            f = new HashMap();
            String key = "";
            String value = "";
            f.put(key, value);
        }

        this.d = (Map) jceInputStream.a(f, 3, false);
    }

    @Override
    public final void a(com.tencent.beacon.e.b jceOutputStream) {
        jceOutputStream.a(this.a, 0);
        jceOutputStream.a(this.b, 1);
        jceOutputStream.a(this.c, 2);
        // The map is optional, so tag 3 is omitted while it is null.
        if (this.d != null) {
            jceOutputStream.a(this.d, 3);
        }

    }
}
