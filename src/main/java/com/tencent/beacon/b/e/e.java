/*
 * Groups three lists of records from this package: c elements at tag 0, b elements at tag 1 and f
 * elements at tag 2. readFrom lazily builds static one-element templates for them, shared across
 * instances. d in this package reads this class as its optional tag 5 record.
 */
package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.ArrayList;

public final class e extends com.tencent.beacon.e.JceRecord {
    public ArrayList a = null;
    public ArrayList b = null;
    public ArrayList c = null;
    /**
     * Shared by all instances and holding only type samples, never decoded data.
     */
    private static ArrayList d;
    private static ArrayList e;
    private static ArrayList f;

    public e() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        // each template list holds one sample element that tells the reader the element type
        if (d == null) {
            d = new ArrayList();
            d.add(new c());
        }

        // Tags 0 and 1 are required and tag 2 is optional.
        this.a = (ArrayList) jceInputStream.read(d, 0, true);
        if (e == null) {
            e = new ArrayList();
            e.add(new b());
        }

        this.b = (ArrayList) jceInputStream.read(e, 1, true);
        if (f == null) {
            f = new ArrayList();
            f.add(new f());
        }

        this.c = (ArrayList) jceInputStream.read(f, 2, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        // a and b start null and are written without a check, so both need values before writeTo.
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        if (this.c != null) {
            jceOutputStream.write(this.c, 2);
        }

    }
}
