package com.tencent.beacon.b.e;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

/**
 * All four tags are required, so reading fails unless every field is present.
 */
public final class f extends com.tencent.beacon.e.c {
    public String a = "";
    public int b = 0;
    public String c = "";
    public String d = "";

    public f() {
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public final void a(com.tencent.beacon.e.a jceInputStream) {
        this.a = jceInputStream.b(0, true);
        this.b = jceInputStream.a(this.b, 1, true);
        this.c = jceInputStream.b(2, true);
        this.d = jceInputStream.b(3, true);
    }

    @Override
    public final void a(com.tencent.beacon.e.b jceOutputStream) {
        // Strings a, c and d must be non-null when written.
        jceOutputStream.a(this.a, 0);
        jceOutputStream.a(this.b, 1);
        jceOutputStream.a(this.c, 2);
        jceOutputStream.a(this.d, 3);
    }
}
