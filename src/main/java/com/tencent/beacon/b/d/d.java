package com.tencent.beacon.b.d;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Record with required tags 0-7 and 10; all others are optional.
 */
public final class d extends com.tencent.beacon.e.c implements Cloneable {
    public String a = "";
    public String b = "";
    public String c = "";
    public long d = 0L;
    public long e = 0L;
    public long f = 0L;
    public long g = 0L;
    public long h = 0L;
    public String i = "";
    private String o = "";
    public long j = 0L;
    private int p = 0;
    private int q = 0;
    private byte[] r = null;
    public String k = "";
    public String l = "";
    public int m = 0;
    public String n = "";
    private static byte[] s;

    public d() {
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
        this.g = jceInputStream.a(this.g, 6, true);
        this.h = jceInputStream.a(this.h, 7, true);
        this.i = jceInputStream.b(8, false);
        // The private string o carries tag 9 between the public i and j fields.
        this.o = jceInputStream.b(9, false);
        this.j = jceInputStream.a(this.j, 10, true);
        this.p = jceInputStream.a(this.p, 11, false);
        this.q = jceInputStream.a(this.q, 12, false);
        // Lazily builds a shared one-byte default array, held in a static.
        if (s == null) {
            byte[] bytes = new byte[1];
            bytes[0] = 0;
            s = bytes;
        }

        byte[] defaultValue = s;
        // r stays null when tag 13 is absent, and the write side then skips it.
        this.r = jceInputStream.c(13, false);

        this.k = jceInputStream.b(14, false);
        this.l = jceInputStream.b(15, false);
        // m keeps its current value as the fallback when tag 16 is absent.
        this.m = jceInputStream.a(this.m, 16, false);
        this.n = jceInputStream.b(17, false);
    }

    @Override
    public final void a(com.tencent.beacon.e.b jceOutputStream) {
        // Required strings a, b and c must be non-null here since they are written unguarded.
        jceOutputStream.a(this.a, 0);
        jceOutputStream.a(this.b, 1);
        jceOutputStream.a(this.c, 2);
        jceOutputStream.a(this.d, 3);
        jceOutputStream.a(this.e, 4);
        jceOutputStream.a(this.f, 5);
        jceOutputStream.a(this.g, 6);
        jceOutputStream.a(this.h, 7);
        if (this.i != null) {
            jceOutputStream.a(this.i, 8);
        }

        if (this.o != null) {
            jceOutputStream.a(this.o, 9);
        }

        jceOutputStream.a(this.j, 10);
        jceOutputStream.a(this.p, 11);
        jceOutputStream.a(this.q, 12);
        if (this.r != null) {
            jceOutputStream.a(this.r, 13);
        }

        if (this.k != null) {
            jceOutputStream.a(this.k, 14);
        }

        if (this.l != null) {
            jceOutputStream.a(this.l, 15);
        }

        // m is an int and always written, while the strings around it are null-guarded.
        jceOutputStream.a(this.m, 16);
        if (this.n != null) {
            jceOutputStream.a(this.n, 17);
        }

    }
}
