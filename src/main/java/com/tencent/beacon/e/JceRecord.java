package com.tencent.beacon.e;

/**
 * A record that reads itself from a tagged input stream and writes itself to an output stream.
 */
public abstract class JceRecord {

    /**
     * Reads fields by tag; fields left after it are skipped by JceInputStream.
     */
    public abstract void readFrom(JceInputStream in);

    public abstract void writeTo(JceOutputStream out);
}
