/*
 * Holds a required string, an optional private int and two optional flags that default to true.
 * writeTo always emits all four tags, in order 0 to 3. e in this package uses this class as the
 * sample element for its tag 1 list.
 */
package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public final class b extends com.tencent.beacon.e.JceRecord {
    public String a = "";
    /**
     * Private and set only by readFrom from tag 1. writeTo still emits it, sending 0 for a fresh
     * instance.
     */
    private int d = 0;
    public boolean b = true;
    public boolean c = true;

    public b() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        this.a = jceInputStream.readString(0, true);
        this.d = jceInputStream.read(this.d, 1, false);
        this.b = jceInputStream.readBoolean(2, false);
        this.c = jceInputStream.readBoolean(3, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.d, 1);
        jceOutputStream.write(this.b, 2);
        jceOutputStream.write(this.c, 3);
    }
}
