/*
 * Encodes fields into an in-memory byte array through a DataOutputStream, so multi-byte values are
 * big-endian. Each write emits a head through head() and then the value; integer writes narrow
 * step by step from long to int to byte, taking the smallest type, and 0 becomes a bare ZERO head.
 * Collections, maps and records recurse through writeObject, and toByteArray returns everything
 * written so far.
 */
package com.tencent.beacon.e;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Tagged binary output stream. Each field is a head (type in the low 4 bits, tag in the high 4,
 * or 15 there and the tag in the next byte) followed by the value, big-endian. Integers take the
 * smallest size that holds them, with a type of their own for zero.
 */
public final class JceOutputStream {
    /**
     * Each code fits the head's low four bits; JceInputStream switches on the same values.
     */
    static final int BYTE = 0;
    static final int SHORT = 1;
    static final int INT = 2;
    static final int LONG = 3;
    static final int FLOAT = 4;
    static final int DOUBLE = 5;
    static final int STRING1 = 6;
    static final int STRING4 = 7;
    static final int MAP = 8;
    static final int LIST = 9;
    static final int STRUCT_BEGIN = 10;
    static final int STRUCT_END = 11;
    static final int ZERO = 12;
    static final int SIMPLE_LIST = 13;

    /**
     * out wraps bytes, so direct bytes.write calls and out writes land in one ordered buffer;
     * DataOutputStream keeps no buffer of its own.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    private void head(int type, int tag) {
        try {
            // Tags 0–14 share the byte with the type, e.g. an INT at tag 3 is 0x32; tag 15 and up
            // take a second byte, of which writeByte keeps only the low 8 bits.
            if (tag < 15) {
                out.writeByte((tag << 4) | type);
            } else {
                out.writeByte(0xF0 | type);
                out.writeByte(tag);
            }
        } catch (IOException e) {
            // Writes to a ByteArrayOutputStream do not throw in practice; the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void write(byte v, int tag) {
        // Zero costs only the head byte.
        if (v == 0) {
            head(ZERO, tag);
        } else {
            head(BYTE, tag);
            bytes.write(v);
        }
    }

    public void write(boolean v, int tag) {
        // true is stored as byte 1 and false as a ZERO head.
        write((byte) (v ? 1 : 0), tag);
    }

    public void write(int v, int tag) {
        try {
            // E.g. 100 goes out as BYTE, 300 as SHORT 0x012C and 70000 as INT; 0 ends as ZERO
            // through write(byte).
            if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
                write((byte) v, tag);
            } else if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
                head(SHORT, tag);
                out.writeShort(v);
            } else {
                head(INT, tag);
                out.writeInt(v);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(long v, int tag) {
        // Longs in int range take the int path, so 5L costs one value byte and reads back through
        // any integer read.
        if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            write((int) v, tag);
            return;
        }
        head(LONG, tag);
        try {
            out.writeLong(v);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(String v, int tag) {
        // The length counts UTF-8 bytes, not chars: up to 255 bytes take a one-byte length, longer
        // strings a four-byte one.
        byte[] data = v.getBytes(StandardCharsets.UTF_8);
        try {
            if (data.length <= 255) {
                head(STRING1, tag);
                out.writeByte(data.length);
            } else {
                head(STRING4, tag);
                out.writeInt(data.length);
            }
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(byte[] v, int tag) {
        // Mirrors readBytes: SIMPLE_LIST head, a BYTE element-type head at tag 0, the length as a
        // tag-0 integer, then the raw bytes.
        head(SIMPLE_LIST, tag);
        head(BYTE, 0);
        write(v.length, 0);
        bytes.write(v, 0, v.length);
    }

    public void write(Collection v, int tag) {
        head(LIST, tag);
        // The count goes first as a tag-0 integer, then each element at tag 0.
        write(v.size(), 0);
        for (Object element : v) {
            writeObject(element, 0);
        }
    }

    public void write(Map v, int tag) {
        head(MAP, tag);
        write(v.size(), 0);
        // Entries follow the map's own iteration order, key at tag 0 and value at tag 1.
        for (Object entry : v.entrySet()) {
            writeObject(((Map.Entry) entry).getKey(), 0);
            writeObject(((Map.Entry) entry).getValue(), 1);
        }
    }

    public void write(JceRecord v, int tag) {
        head(STRUCT_BEGIN, tag);
        // The record writes its own fields between the begin and end heads; STRUCT_END always uses
        // tag 0.
        v.writeTo(this);
        head(STRUCT_END, 0);
    }

    /**
     * Null or any unsupported type, such as a Double, throws IllegalArgumentException; nothing
     * here writes FLOAT or DOUBLE.
     */
    private void writeObject(Object v, int tag) {
        if (v instanceof String) {
            write((String) v, tag);
        } else if (v instanceof Boolean) {
            write(((Boolean) v).booleanValue(), tag);
        } else if (v instanceof Byte) {
            write(((Byte) v).byteValue(), tag);
        } else if (v instanceof Integer) {
            write(((Integer) v).intValue(), tag);
        } else if (v instanceof Long) {
            write(((Long) v).longValue(), tag);
        } else if (v instanceof byte[]) {
            write((byte[]) v, tag);
        } else if (v instanceof Collection) {
            write((Collection) v, tag);
        } else if (v instanceof Map) {
            write((Map) v, tag);
        } else if (v instanceof JceRecord) {
            write((JceRecord) v, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + v);
        }
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
