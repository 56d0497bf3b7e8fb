package com.tencent.beacon.e;

/**
 * A record that reads itself from a tagged input stream and writes itself to an output stream.
 */
public abstract class c {

    public abstract void a(a in);

    public abstract void a(b out);
}
