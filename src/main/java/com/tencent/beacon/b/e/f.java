/*
 * Holds a string, an int and two more strings under tags 0 to 3, and readFrom marks all four as
 * required. writeTo writes them unconditionally in the same order. e in this package uses this
 * class as the element of its optional tag 2 list.
 */
package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public final class f extends com.tencent.beacon.e.JceRecord {
    public String a = "";
    public int b = 0;
    public String c = "";
    public String d = "";

    public f() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        this.a = jceInputStream.readString(0, true);
        this.b = jceInputStream.read(this.b, 1, true);
        this.c = jceInputStream.readString(2, true);
        this.d = jceInputStream.readString(3, true);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        // No null check here, so c, a and d must stay non-null strings before writing.
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        jceOutputStream.write(this.c, 2);
        jceOutputStream.write(this.d, 3);
    }
}
