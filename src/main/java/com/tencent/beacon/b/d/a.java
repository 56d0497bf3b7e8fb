package com.tencent.beacon.b.d;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Record with required tags 0-7 and 10 and optional tags 8, 9 and 11-14; field order on the wire
 * follows tag numbers, not declaration order.
 */
public final class a extends com.tencent.beacon.e.c implements Cloneable {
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
    private int m = 0;
    private int n = 0;
    private byte[] o = null;
    public String l = "";
    private static byte[] p;

    public a() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void a(com.tencent.beacon.e.a jceInputStream) {
        // Tags read with true are required; a stream missing one of them fails the read.
        this.a = jceInputStream.b(0, true);
        this.b = jceInputStream.b(1, true);
        this.c = jceInputStream.b(2, true);
        this.d = jceInputStream.a(this.d, 3, true);
        this.e = jceInputStream.a(this.e, 4, true);
        this.f = jceInputStream.a(this.f, 5, true);
        this.g = jceInputStream.a(this.g, 6, true);
        this.h = jceInputStream.a(this.h, 7, true);
        this.i = jceInputStream.b(8, false);
        this.j = jceInputStream.b(9, false);
        this.k = jceInputStream.a(this.k, 10, true);
        this.m = jceInputStream.a(this.m, 11, false);
        this.n = jceInputStream.a(this.n, 12, false);
        // Lazily builds a shared one-byte default array, kept in a static and reused across
        // instances.
        if (p == null) {
            byte[] bytes = new byte[1];
            bytes[0] = 0;
            p = bytes;
        }

        byte[] defaultValue = p;

        // The byte array o stays null when tag 13 is absent, and the write side then skips it.
        this.o = jceInputStream.c(13, false);
        this.l = jceInputStream.b(14, false);
    }

    @Override
    public final void a(com.tencent.beacon.e.b jceOutputStream) {
        // Required strings are written without null checks, so a, b and c must be non-null before
        // writing.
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

        if (this.j != null) {
            jceOutputStream.a(this.j, 9);
        }

        jceOutputStream.a(this.k, 10);
        jceOutputStream.a(this.m, 11);
        jceOutputStream.a(this.n, 12);
        if (this.o != null) {
            jceOutputStream.a(this.o, 13);
        }

        if (this.l != null) {
            jceOutputStream.a(this.l, 14);
        }

    }
}
