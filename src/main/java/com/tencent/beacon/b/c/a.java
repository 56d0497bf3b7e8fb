package com.tencent.beacon.b.c;

import com.tencent.beacon.e.b;
import com.tencent.beacon.e.c;
import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Serializable record with tags 0 through 18; every field is optional on read, so a stream missing
 * a tag leaves whatever the reader returns for it.
 */
public final class a extends c implements Cloneable {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";
    public String f = "";
    public String g = "";
    public String h = "";
    public String i = "";
    public boolean j = false;
    public boolean k = true;
    private int t;
    public String l;
    public String m = "";
    public String n = "";
    public String o = "";
    public String p = "";
    public String q = "";
    public String r = "";
    public String s = "";

    public a() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void a(com.tencent.beacon.e.a jceInputStream) {
        // Strings are read with the required flag false, so absent tags do not fail the read.
        this.a = jceInputStream.b(0, false);
        this.b = jceInputStream.b(1, false);
        this.c = jceInputStream.b(2, false);
        this.d = jceInputStream.b(3, false);
        this.e = jceInputStream.b(4, false);
        this.f = jceInputStream.b(5, false);
        this.g = jceInputStream.b(6, false);
        this.h = jceInputStream.b(7, false);
        this.i = jceInputStream.b(8, false);
        boolean previousJ = this.j;
        this.j = jceInputStream.a(9, false);
        // The current value of t is passed as the fallback used when tag 10 is absent.
        this.t = jceInputStream.a(this.t, 10, false);
        this.l = jceInputStream.b(11, false);
        this.m = jceInputStream.b(12, false);
        this.n = jceInputStream.b(13, false);
        this.o = jceInputStream.b(14, false);
        this.p = jceInputStream.b(15, false);
        this.q = jceInputStream.b(16, false);
        this.r = jceInputStream.b(17, false);
        this.s = jceInputStream.b(18, false);
    }

    @Override
    public final void a(b jceOutputStream) {
        if (this.a != null) {
            jceOutputStream.a(this.a, 0);
        }
        if (this.b != null) {
            jceOutputStream.a(this.b, 1);
        }
        if (this.c != null) {
            jceOutputStream.a(this.c, 2);
        }
        if (this.d != null) {
            jceOutputStream.a(this.d, 3);
        }
        if (this.e != null) {
            jceOutputStream.a(this.e, 4);
        }
        if (this.f != null) {
            jceOutputStream.a(this.f, 5);
        }
        if (this.g != null) {
            jceOutputStream.a(this.g, 6);
        }
        if (this.h != null) {
            jceOutputStream.a(this.h, 7);
        }
        if (this.i != null) {
            jceOutputStream.a(this.i, 8);
        }
        // Boolean j is written unconditionally, unlike the null-guarded strings.
        jceOutputStream.a(this.j, 9);
        // tag 10 is only written when k is false
        if (!this.k) {
            jceOutputStream.a(this.t, 10);
        }
        // l starts as null, unlike the other strings, so tag 11 is skipped until it is set or
        // read.
        if (this.l != null) {
            jceOutputStream.a(this.l, 11);
        }
        if (this.m != null) {
            jceOutputStream.a(this.m, 12);
        }
        if (this.n != null) {
            jceOutputStream.a(this.n, 13);
        }
        if (this.o != null) {
            jceOutputStream.a(this.o, 14);
        }
        if (this.p != null) {
            jceOutputStream.a(this.p, 15);
        }
        if (this.q != null) {
            jceOutputStream.a(this.q, 16);
        }
        if (this.r != null) {
            jceOutputStream.a(this.r, 17);
        }
        if (this.s != null) {
            jceOutputStream.a(this.s, 18);
        }
    }
}
