package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * Record with required tags 0 and 1; optional tags 2 and 3 are still always written.
 */
public final class c extends com.tencent.beacon.e.c {
    public String a = "";
    public int b = 0;
    private int d = 0;
    public boolean c = true;

    public c() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void a(com.tencent.beacon.e.a jceInputStream) {
        this.a = jceInputStream.b(0, true);
        this.b = jceInputStream.a(this.b, 1, true);
        this.d = jceInputStream.a(this.d, 2, false);
        boolean previousC = this.c;
        // The result of the read replaces c, so its initial true does not carry through it.
        this.c = jceInputStream.a(3, false);
    }

    @Override
    public final void a(com.tencent.beacon.e.b jceOutputStream) {
        jceOutputStream.a(this.a, 0);
        jceOutputStream.a(this.b, 1);
        jceOutputStream.a(this.d, 2);
        jceOutputStream.a(this.c, 3);
    }
}
