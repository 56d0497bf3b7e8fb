/*
 * Holds a required string and int, an optional private int and an optional flag defaulting to
 * true. writeTo always writes all four tags. e in this package uses this class as the sample
 * element for its tag 0 list.
 */
package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public final class c extends com.tencent.beacon.e.JceRecord {
    public String a = "";
    public int b = 0;
    /**
     * Private and filled only by readFrom from tag 2. writeTo sends it every time, as 0 on a fresh
     * instance.
     */
    private int d = 0;
    public boolean c = true;

    public c() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void readFrom(com.tencent.beacon.e.JceInputStream jceInputStream) {
        this.a = jceInputStream.readString(0, true);
        this.b = jceInputStream.read(this.b, 1, true);
        this.d = jceInputStream.read(this.d, 2, false);
        this.c = jceInputStream.readBoolean(3, false);
    }

    @Override
    public final void writeTo(com.tencent.beacon.e.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.a, 0);
        jceOutputStream.write(this.b, 1);
        jceOutputStream.write(this.d, 2);
        jceOutputStream.write(this.c, 3);
    }
}
