/*
 * Groups three lists of records from this package: b elements at tag 0, a elements at tag 1 and d
 * elements at tag 2. readFrom needs a sample element to decode each list, so it builds shared
 * static templates on first use. writeTo sends the first two lists unconditionally and the third
 * only when present.
 */
package com.tencent.beacon.b.d;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.ArrayList;

public final class c extends com.tencent.beacon.e.JceRecord implements Cloneable {
    public ArrayList a = null;
    public ArrayList b = null;
    public ArrayList c = null;
    /**
     * Shared by all instances and created lazily on the first readFrom. They hold only type
     * samples, never decoded data.
     */
    private static ArrayList d;
    private static ArrayList e;
    private static ArrayList f;

    public c() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        // each template list holds one sample element that tells the reader the element type
        if (d == null) {
            d = new ArrayList();
            d.add(new b());
        }

        // Tags 0 and 1 are required and tag 2 is optional. The result is cast straight back to
        // ArrayList.
        this.a = (ArrayList) jceInputStream.read(d, 0, true);
        if (e == null) {
            e = new ArrayList();
            e.add(new a());
        }

        this.b = (ArrayList) jceInputStream.read(e, 1, true);
        if (f == null) {
            f = new ArrayList();
            f.add(new d());
        }

        this.c = (ArrayList) jceInputStream.read(f, 2, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        // a and b start null and are written without a check, so callers must assign both before
        // calling writeTo.
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        if (this.c != null) {
            jceOutputStream.write(this.c, 2);
        }

    }
}
