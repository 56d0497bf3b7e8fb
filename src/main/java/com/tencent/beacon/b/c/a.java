/*
 * Holds a flat record of string fields, two flags and one private int, each mapped to a fixed Jce
 * tag from 0 to 18. readFrom reads every tag as optional. writeTo emits the same tags in ascending
 * order, dropping any string that is null. Field k is never read or written itself; it only
 * decides whether t goes out under tag 10.
 */
package com.tencent.beacon.b.c;

import com.tencent.beacon.e.JceOutputStream;
import com.tencent.beacon.e.JceRecord;
import com.tencent.ysdk.framework.hotfix.impl.Fix;

public final class a extends JceRecord implements Cloneable {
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
    /**
     * Set only by readFrom from tag 10. No public field exposes it, so it reaches the output only
     * through writeTo when k is false.
     */
    private int t;
    /**
     * Unlike the other strings this starts as null, so a fresh instance leaves tag 11 out of
     * writeTo until something assigns it.
     */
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
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        // Tag numbers here must match the ones in writeTo one for one. Renumbering either side
        // means a stream written by one can no longer be read back by the other.
        this.a = jceInputStream.readString(0, false);
        this.b = jceInputStream.readString(1, false);
        this.c = jceInputStream.readString(2, false);
        this.d = jceInputStream.readString(3, false);
        this.e = jceInputStream.readString(4, false);
        this.f = jceInputStream.readString(5, false);
        this.g = jceInputStream.readString(6, false);
        this.h = jceInputStream.readString(7, false);
        this.i = jceInputStream.readString(8, false);
        this.j = jceInputStream.readBoolean(9, false);
        // The current t is passed in alongside the tag. Nothing here touches k, so after a read k
        // keeps its prior value. For a fresh instance that is true, and a later writeTo still
        // omits tag 10 even though t was just read.
        this.t = jceInputStream.read(this.t, 10, false);
        this.l = jceInputStream.readString(11, false);
        this.m = jceInputStream.readString(12, false);
        this.n = jceInputStream.readString(13, false);
        this.o = jceInputStream.readString(14, false);
        this.p = jceInputStream.readString(15, false);
        this.q = jceInputStream.readString(16, false);
        this.r = jceInputStream.readString(17, false);
        this.s = jceInputStream.readString(18, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Every string tag is written only when its field is non-null, so a null field is absent
        // from the output rather than sent as an empty string.
        if (this.a != null) {
            jceOutputStream.write(this.a, 0);
        }
        if (this.b != null) {
            jceOutputStream.write(this.b, 1);
        }
        if (this.c != null) {
            jceOutputStream.write(this.c, 2);
        }
        if (this.d != null) {
            jceOutputStream.write(this.d, 3);
        }
        if (this.e != null) {
            jceOutputStream.write(this.e, 4);
        }
        if (this.f != null) {
            jceOutputStream.write(this.f, 5);
        }
        if (this.g != null) {
            jceOutputStream.write(this.g, 6);
        }
        if (this.h != null) {
            jceOutputStream.write(this.h, 7);
        }
        if (this.i != null) {
            jceOutputStream.write(this.i, 8);
        }
        // j is a primitive boolean and is always written, including its default false.
        jceOutputStream.write(this.j, 9);
        // tag 10 is only written when k is false
        if (!this.k) {
            jceOutputStream.write(this.t, 10);
        }
        if (this.l != null) {
            jceOutputStream.write(this.l, 11);
        }
        if (this.m != null) {
            jceOutputStream.write(this.m, 12);
        }
        if (this.n != null) {
            jceOutputStream.write(this.n, 13);
        }
        if (this.o != null) {
            jceOutputStream.write(this.o, 14);
        }
        if (this.p != null) {
            jceOutputStream.write(this.p, 15);
        }
        if (this.q != null) {
            jceOutputStream.write(this.q, 16);
        }
        if (this.r != null) {
            jceOutputStream.write(this.r, 17);
        }
        if (this.s != null) {
            jceOutputStream.write(this.s, 18);
        }
    }
}
