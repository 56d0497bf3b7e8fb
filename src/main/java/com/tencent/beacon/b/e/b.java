package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Record with a required string at tag 0 and optional tags 1-3; all four are always written.
 */
public final class b extends com.tencent.beacon.e.c {
    public String a = "";
    private int d = 0;
    public boolean b = true;
    public boolean c = true;

    public b() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void a(com.tencent.beacon.e.a jceInputStream) {
        this.a = jceInputStream.b(0, true);
        this.d = jceInputStream.a(this.d, 1, false);
        boolean previousB = this.b;
        // b and c start true, but their read results replace them whether or not the tag is
        // present.
        this.b = jceInputStream.a(2, false);
        boolean previousC = this.c;
        this.c = jceInputStream.a(3, false);
    }

    @Override
    public final void a(com.tencent.beacon.e.b jceOutputStream) {
        jceOutputStream.a(this.a, 0);
        jceOutputStream.a(this.d, 1);
        jceOutputStream.a(this.b, 2);
        jceOutputStream.a(this.c, 3);
    }
}
