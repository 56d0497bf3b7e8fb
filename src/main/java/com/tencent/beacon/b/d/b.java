/*
 * Carries three required strings, a required int at tag 3 and required longs at tags 4 and 5.
 * Optional private longs, ints and a byte array follow at tags 6 to 11, and a string ends it at
 * tag 12. writeTo mirrors readFrom tag for tag, in the same order. c in this package uses this
 * class as the sample element for its tag 0 list.
 */
package com.tencent.beacon.b.d;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public final class b extends com.tencent.beacon.e.JceRecord implements Cloneable {
    public String a = "";
    public String b = "";
    public String c = "";
    public int d = 0;
    public long e = 0L;
    public long f = 0L;
    /**
     * h, i, j, k and l are private and are filled only from tags 6 to 10 by readFrom. Because they
     * are primitives, writeTo always emits them, sending 0 on a fresh instance.
     */
    private long h = 0L;
    private long i = 0L;
    private long j = 0L;
    private int k = 0;
    private int l = 0;
    private byte[] m = null;
    public String g = "";

    public b() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        // Only tags 0 to 5 are required. The private fields behind tags 6 to 12 may be missing
        // from the stream.
        this.a = jceInputStream.readString(0, true);
        this.b = jceInputStream.readString(1, true);
        this.c = jceInputStream.readString(2, true);
        this.d = jceInputStream.read(this.d, 3, true);
        this.e = jceInputStream.read(this.e, 4, true);
        this.f = jceInputStream.read(this.f, 5, true);
        this.h = jceInputStream.read(this.h, 6, false);
        this.i = jceInputStream.read(this.i, 7, false);
        this.j = jceInputStream.read(this.j, 8, false);
        this.k = jceInputStream.read(this.k, 9, false);
        this.l = jceInputStream.read(this.l, 10, false);
        this.m = jceInputStream.readBytes(11, false);
        this.g = jceInputStream.readString(12, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        // The three leading strings are written without a null check, so they must stay non-null.
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        jceOutputStream.write(this.c, 2);
        jceOutputStream.write(this.d, 3);
        jceOutputStream.write(this.e, 4);
        jceOutputStream.write(this.f, 5);
        jceOutputStream.write(this.h, 6);
        jceOutputStream.write(this.i, 7);
        jceOutputStream.write(this.j, 8);
        jceOutputStream.write(this.k, 9);
        jceOutputStream.write(this.l, 10);
        // m starts null, so tag 11 is skipped unless readFrom found bytes there.
        if (this.m != null) {
            jceOutputStream.write(this.m, 11);
        }

        if (this.g != null) {
            jceOutputStream.write(this.g, 12);
        }

    }
}
