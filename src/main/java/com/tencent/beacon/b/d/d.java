/*
 * Matches a in this package for tags 0 to 14 in type and required flag, then adds two optional
 * strings and an int at tags 15 to 17. readFrom requires tags 0 to 7 and tag 10. writeTo walks
 * tags 0 to 17 in order, skipping null strings and bytes. c in this package uses this class as the
 * sample element for its tag 2 list.
 */
package com.tencent.beacon.b.d;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public final class d extends com.tencent.beacon.e.JceRecord implements Cloneable {
    public String a = "";
    public String b = "";
    public String c = "";
    public long d = 0L;
    public long e = 0L;
    public long f = 0L;
    public long g = 0L;
    public long h = 0L;
    public String i = "";
    /**
     * o, p, q and r are private. readFrom fills them from tags 9, 11, 12 and 13, and writeTo sends
     * them back under the same tags, with p and q sent every time.
     */
    private String o = "";
    public long j = 0L;
    private int p = 0;
    private int q = 0;
    private byte[] r = null;
    public String k = "";
    public String l = "";
    public int m = 0;
    public String n = "";

    public d() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        // The true flags make tags 0 to 7 and tag 10 mandatory. Every other tag may be absent from
        // the stream.
        this.a = jceInputStream.readString(0, true);
        this.b = jceInputStream.readString(1, true);
        this.c = jceInputStream.readString(2, true);
        this.d = jceInputStream.read(this.d, 3, true);
        this.e = jceInputStream.read(this.e, 4, true);
        this.f = jceInputStream.read(this.f, 5, true);
        this.g = jceInputStream.read(this.g, 6, true);
        this.h = jceInputStream.read(this.h, 7, true);
        this.i = jceInputStream.readString(8, false);
        this.o = jceInputStream.readString(9, false);
        this.j = jceInputStream.read(this.j, 10, true);
        this.p = jceInputStream.read(this.p, 11, false);
        this.q = jceInputStream.read(this.q, 12, false);
        this.r = jceInputStream.readBytes(13, false);

        // Tags 14 to 17 are the ones beyond a's layout, and all four are optional on read.
        this.k = jceInputStream.readString(14, false);
        this.l = jceInputStream.readString(15, false);
        this.m = jceInputStream.read(this.m, 16, false);
        this.n = jceInputStream.readString(17, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        // a, b and c have no null check here, unlike i, o, r, k, l and n.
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

        if (this.o != null) {
            jceOutputStream.write(this.o, 9);
        }

        jceOutputStream.write(this.j, 10);
        jceOutputStream.write(this.p, 11);
        jceOutputStream.write(this.q, 12);
        if (this.r != null) {
            jceOutputStream.write(this.r, 13);
        }

        if (this.k != null) {
            jceOutputStream.write(this.k, 14);
        }

        if (this.l != null) {
            jceOutputStream.write(this.l, 15);
        }

        // m is a primitive int, so tag 16 is always written even though readFrom treats it as
        // optional.
        jceOutputStream.write(this.m, 16);
        if (this.n != null) {
            jceOutputStream.write(this.n, 17);
        }

    }
}
