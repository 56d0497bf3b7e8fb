/*
 * Bundles a required list of d records, a required int, a required string and an optional
 * string-keyed map under tags 0 to 3. readFrom builds static type templates once and shares them
 * across instances. writeTo writes tags 0 to 2 unconditionally and the map only when it is set.
 */
package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class a extends com.tencent.beacon.e.JceRecord {
    public ArrayList a = null;
    public int b = 0;
    public String c = "";
    public Map d = null;
    /**
     * Lazily built sample containers that tell the reader the element type. They carry no decoded
     * data and are shared by every instance.
     */
    private static ArrayList e;
    private static Map f;

    public a() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        // template list with one sample element tells the reader the element type
        if (e == null) {
            e = new ArrayList();
            e.add(new d());
        }

        this.a = (ArrayList) jceInputStream.read(e, 0, true);
        this.b = jceInputStream.read(this.b, 1, true);
        this.c = jceInputStream.readString(2, true);
        // The map template's single entry is only a type sample declaring string keys and string
        // values.
        if (f == null) {
            f = new HashMap();
            f.put("", "");
        }

        this.d = (Map) jceInputStream.read(f, 3, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        // a starts null and has no null check here, so it must be assigned before writeTo. The
        // optional map d is skipped when null.
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        jceOutputStream.write(this.c, 2);
        if (this.d != null) {
            jceOutputStream.write(this.d, 3);
        }

    }
}
