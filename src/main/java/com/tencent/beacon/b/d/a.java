/*
 * Carries three strings, five longs, two optional strings, a required long, two private ints, a
 * private byte array and a trailing string, keyed by Jce tags 0 through 14. readFrom makes tags 0
 * to 7 and tag 10 required and the rest optional. writeTo writes the same tags in ascending order.
 * c in this package uses this class as the sample element for its tag 1 list.
 */
package com.tencent.beacon.b.d;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public final class a extends com.tencent.beacon.e.JceRecord implements Cloneable {
    public String a = "";
    public String b = "";
    public String c = "";
    public long d = 0L;
    public long e = 0L;
    public long f = 0L;
    public long g = 0L;
    public long h = 0L;
    public String i = "";
    public String j = "";
    public long k = 0L;
    /**
     * m, n and o are private and are set only by readFrom. writeTo still sends m and n every time,
     * so a fresh instance sends 0 for both.
     */
    private int m = 0;
    private int n = 0;
    private byte[] o = null;
    public String l = "";

    public a() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        // The true flags make tags 0 to 7 and tag 10 mandatory in the incoming stream. Tags 8, 9
        // and 11 to 14 may be absent.
        this.a = jceInputStream.readString(0, true);
        this.b = jceInputStream.readString(1, true);
        this.c = jceInputStream.readString(2, true);
        this.d = jceInputStream.read(this.d, 3, true);
        this.e = jceInputStream.read(this.e, 4, true);
        this.f = jceInputStream.read(this.f, 5, true);
        this.g = jceInputStream.read(this.g, 6, true);
        this.h = jceInputStream.read(this.h, 7, true);
        this.i = jceInputStream.readString(8, false);
        this.j = jceInputStream.readString(9, false);
        this.k = jceInputStream.read(this.k, 10, true);
        this.m = jceInputStream.read(this.m, 11, false);
        this.n = jceInputStream.read(this.n, 12, false);
        this.o = jceInputStream.readBytes(13, false);
        this.l = jceInputStream.readString(14, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        // a, b and c go out without the null check used for i, j, o and l, so they must hold a
        // value when writeTo runs.
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        jceOutputStream.write(this.c, 2);
        jceOutputStream.write(this.d, 3);
        jceOutputStream.write(this.e, 4);
        jceOutputStream.write(this.f, 5);
        jceOutputStream.write(this.g, 6);
        jceOutputStream.write(this.h, 7);
        if (this.i != null) {
            jceOutputStream.write(this.i, 8);
        }

        if (this.j != null) {
            jceOutputStream.write(this.j, 9);
        }

        jceOutputStream.write(this.k, 10);
        // The private ints at tags 11 and 12 are always written, even though readFrom treats them
        // as optional.
        jceOutputStream.write(this.m, 11);
        jceOutputStream.write(this.n, 12);
        // o starts null, so a fresh instance omits tag 13 entirely.
        if (this.o != null) {
            jceOutputStream.write(this.o, 13);
        }

        if (this.l != null) {
            jceOutputStream.write(this.l, 14);
        }

    }
}
