package com.tencent.beacon.b.d;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Record where only tags 0-5 are required on read, yet tags 0-10 are always written.
 */
public final class b extends com.tencent.beacon.e.c implements Cloneable {
    public String a = "";
    public String b = "";
    public String c = "";
    public int d = 0;
    public long e = 0L;
    public long f = 0L;
    private long h = 0L;
    private long i = 0L;
    private long j = 0L;
    private int k = 0;
    private int l = 0;
    private byte[] m = null;
    public String g = "";
    private static byte[] n;

    public b() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void a(com.tencent.beacon.e.a jceInputStream) {
        this.a = jceInputStream.b(0, true);
        this.b = jceInputStream.b(1, true);
        this.c = jceInputStream.b(2, true);
        this.d = jceInputStream.a(this.d, 3, true);
        this.e = jceInputStream.a(this.e, 4, true);
        this.f = jceInputStream.a(this.f, 5, true);
        // Private counters h through l default to zero when their tags are absent.
        this.h = jceInputStream.a(this.h, 6, false);
        this.i = jceInputStream.a(this.i, 7, false);
        this.j = jceInputStream.a(this.j, 8, false);
        this.k = jceInputStream.a(this.k, 9, false);
        this.l = jceInputStream.a(this.l, 10, false);
        // Lazily builds a shared one-byte default array, held in a static.
        if (n == null) {
            byte[] bytes = new byte[1];
            bytes[0] = 0;
            n = bytes;
        }

        byte[] defaultValue = n;

        this.m = jceInputStream.c(11, false);
        this.g = jceInputStream.b(12, false);
    }

    @Override
    public final void a(com.tencent.beacon.e.b jceOutputStream) {
        // Strings a, b and c must be non-null here because they are written unguarded.
        jceOutputStream.a(this.a, 0);
        jceOutputStream.a(this.b, 1);
        jceOutputStream.a(this.c, 2);
        jceOutputStream.a(this.d, 3);
        jceOutputStream.a(this.e, 4);
        jceOutputStream.a(this.f, 5);
        jceOutputStream.a(this.h, 6);
        jceOutputStream.a(this.i, 7);
        jceOutputStream.a(this.j, 8);
        jceOutputStream.a(this.k, 9);
        jceOutputStream.a(this.l, 10);
        // Tag 11 is written only when m holds bytes.
        if (this.m != null) {
            jceOutputStream.a(this.m, 11);
        }

        if (this.g != null) {
            jceOutputStream.a(this.g, 12);
        }

    }
}
