/*
 * Holds two required bytes, a required string and a required string-to-string map at tags 0 to 3.
 * These are followed by an optional string list, an optional nested e record and another optional
 * string list. readFrom builds shared static templates on first use so the reader knows each
 * container's shape. a in this package uses this class as its list element type.
 */
package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class d extends com.tencent.beacon.e.JceRecord {
    public byte a = 0;
    public byte b = 0;
    public String c = "";
    public Map d = null;
    public ArrayList e = null;
    public e f = null;
    public ArrayList g = null;
    /**
     * Type samples shared by all instances, created lazily in readFrom. Each is used only to
     * describe what the matching tag holds.
     */
    private static Map h;
    private static ArrayList i;
    private static e j;
    private static ArrayList k;

    public d() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        this.a = jceInputStream.read(this.a, 0, true);
        this.b = jceInputStream.read(this.b, 1, true);
        this.c = jceInputStream.readString(2, true);
        if (h == null) {
            h = new HashMap();
            h.put("", "");
        }

        // Tag 3 is required, so a stream lacking the map is not accepted by this call.
        this.d = (Map) jceInputStream.read(h, 3, true);
        if (i == null) {
            i = new ArrayList();
            i.add("");
        }

        this.e = (ArrayList) jceInputStream.read(i, 4, false);
        // A single empty e instance serves as the template for the nested record at tag 5.
        if (j == null) {
            j = new e();
        }

        this.f = (e) jceInputStream.read(j, 5, false);
        if (k == null) {
            k = new ArrayList();
            k.add("");
        }

        this.g = (ArrayList) jceInputStream.read(k, 6, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        jceOutputStream.write(this.c, 2);
        // d starts null yet is written without a check, and readFrom requires tag 3. The map must
        // therefore be assigned before writeTo.
        jceOutputStream.write(this.d, 3);
        if (this.e != null) {
            jceOutputStream.write(this.e, 4);
        }

        // The nested record and both string lists are optional, so each is skipped when null.
        if (this.f != null) {
            jceOutputStream.write(this.f, 5);
        }

        if (this.g != null) {
            jceOutputStream.write(this.g, 6);
        }

    }
}
