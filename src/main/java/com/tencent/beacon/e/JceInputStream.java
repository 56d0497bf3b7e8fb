/*
 * Decodes the tagged fields JceOutputStream writes, using the ByteBuffer's position as the read
 * cursor. Each public read first calls skipToTag, which peeks at heads on a duplicate buffer and
 * steps over earlier fields; it then reads the head for real and decodes the value by type, so
 * fields must be read in rising tag order. readHead leaves the last head in the shared type and
 * tag fields, which skipField and mismatch depend on. Lists, maps and records recurse through
 * read(Object, …): elements and map keys are read at tag 0 and map values at tag 1.
 */
package com.tencent.beacon.e;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tagged binary input stream over the bytes that {@link JceOutputStream} writes. A read looks for its tag
 * from the current position, skipping the fields before it; a required tag that is absent, or a
 * field of another type, fails the read.
 */
public final class JceInputStream {
    private final ByteBuffer in;
    /**
     * Type and tag of the last head read; every readHead overwrites them, peeks on a duplicate
     * included.
     */
    private int type;
    private int tag;

    public JceInputStream(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    /** Reads a head into type and tag; returns its size in bytes. */
    private int readHead(ByteBuffer buffer) {
        int first = buffer.get() & 0xFF;
        // The low nibble is the type and the high nibble the tag; tag 15 means the real tag is in
        // the next byte, e.g. 0xF2 0x20 is an INT with tag 32.
        type = first & 0x0F;
        tag = first >> 4;
        if (tag == 15) {
            tag = buffer.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /** Moves to the head of the field with this tag; false, and nothing read, when there is none. */
    private boolean skipToTag(int wanted, boolean required) {
        while (in.hasRemaining()) {
            // A peek on a duplicate leaves the position on the head; only the head's size is used
            // to step over it.
            int size = readHead(in.duplicate());
            // A larger tag or STRUCT_END ends the search as absent, which holds only if fields
            // were written in rising tag order.
            if (tag > wanted || type == JceOutputStream.STRUCT_END) {
                break;
            }
            if (tag == wanted) {
                return true;
            }
            // Steps past the head, then skipField steps past the value using the type the peek
            // left behind.
            in.position(in.position() + size);
            skipField(type);
        }
        // Required fields throw; optional ones return false with the cursor on the larger-tag or
        // STRUCT_END head, or at the end of the data.
        if (required) {
            throw new IllegalStateException("required field not found, tag " + wanted);
        }
        return false;
    }

    private IllegalStateException mismatch() {
        return new IllegalStateException("type mismatch, tag " + tag + " type " + type);
    }

    private void skipField(int fieldType) {
        switch (fieldType) {
        case JceOutputStream.BYTE:
            skip(1);
            break;
        case JceOutputStream.SHORT:
            skip(2);
            break;
        case JceOutputStream.INT:
        case JceOutputStream.FLOAT:
            skip(4);
            break;
        case JceOutputStream.LONG:
        case JceOutputStream.DOUBLE:
            skip(8);
            break;
        case JceOutputStream.STRING1:
            // STRING1 carries an unsigned one-byte length (0–255), STRING4 a signed four-byte one.
            skip(in.get() & 0xFF);
            break;
        case JceOutputStream.STRING4:
            skip(in.getInt());
            break;
        case JceOutputStream.MAP:
        case JceOutputStream.LIST: {
            // The count is itself a tag-0 integer field; a map holds two fields per entry, so 3
            // entries mean 6 fields to skip.
            int count = read(0, 0, true) * (fieldType == JceOutputStream.MAP ? 2 : 1);
            for (int i = 0; i < count; i++) {
                readHead(in);
                skipField(type);
            }
            break;
        }
        case JceOutputStream.STRUCT_BEGIN:
            skipToStructEnd();
            break;
        case JceOutputStream.SIMPLE_LIST:
            // A byte array is a SIMPLE_LIST head, a BYTE element-type head, a tag-0 length field
            // and the raw bytes.
            readHead(in);
            skip(read(0, 0, true));
            break;
        // These two types carry no value bytes.
        case JceOutputStream.STRUCT_END:
        case JceOutputStream.ZERO:
            break;
        default:
            throw mismatch();
        }
    }

    private void skip(int count) {
        in.position(in.position() + count);
    }

    /**
     * Consumes fields, nested structs included, up to and including the next STRUCT_END head.
     */
    private void skipToStructEnd() {
        int fieldType;
        do {
            readHead(in);
            fieldType = type;
            skipField(fieldType);
        } while (fieldType != JceOutputStream.STRUCT_END);
    }

    /**
     * Narrowing keeps only the low bits of a wider stored value, e.g. a SHORT 300 read as a byte
     * gives 44.
     */
    public byte read(byte d, int tag, boolean required) {
        return (byte) read((long) d, tag, required);
    }

    public boolean readBoolean(int tag, boolean required) {
        // Any non-zero value counts as true.
        return read((byte) 0, tag, required) != 0;
    }

    public int read(int d, int tag, boolean required) {
        return (int) read((long) d, tag, required);
    }

    public long read(long d, int tag, boolean required) {
        // An absent optional tag yields the default d.
        if (!skipToTag(tag, required)) {
            return d;
        }
        readHead(in);
        switch (type) {
        // The writer stores 0 of any integer width as a bare ZERO head.
        case JceOutputStream.ZERO:
            return 0;
        case JceOutputStream.BYTE:
            // ByteBuffer reads big-endian by default and sign-extends, matching DataOutputStream
            // on the writing side.
            return in.get();
        case JceOutputStream.SHORT:
            return in.getShort();
        case JceOutputStream.INT:
            return in.getInt();
        case JceOutputStream.LONG:
            return in.getLong();
        default:
            throw mismatch();
        }
    }

    public String readString(int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            // An absent optional string gives null.
            return null;
        }
        readHead(in);
        int length;
        if (type == JceOutputStream.STRING1) {
            length = in.get() & 0xFF;
        } else if (type == JceOutputStream.STRING4) {
            length = in.getInt();
        } else {
            throw mismatch();
        }
        // The length comes from the data: a negative STRING4 length makes the allocation throw,
        // and too few remaining bytes make in.get throw BufferUnderflowException.
        byte[] data = new byte[length];
        in.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    public byte[] readBytes(int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        readHead(in);
        if (type != JceOutputStream.SIMPLE_LIST) {
            throw mismatch();
        }
        // The inner BYTE head is consumed without a check; the length follows as a tag-0 integer.
        readHead(in);
        byte[] data = new byte[read(0, 0, true)];
        in.get(data);
        return data;
    }

    /**
     * Reads a list, a map or a record; the template's sample element, sample entry or instance
     * tells what to build. Null when an optional tag is absent.
     */
    public Object read(Object template, int tag, boolean required) {
        // Scalar, string and byte-array templates go to the typed reads, which do their own tag
        // search; for Byte, Integer and Long the template value is also the default for an absent
        // optional tag.
        if (template instanceof String) {
            return readString(tag, required);
        } else if (template instanceof Boolean) {
            return readBoolean(tag, required);
        } else if (template instanceof Byte) {
            return read(((Byte) template).byteValue(), tag, required);
        } else if (template instanceof Integer) {
            return read(((Integer) template).intValue(), tag, required);
        } else if (template instanceof Long) {
            return read(((Long) template).longValue(), tag, required);
        } else if (template instanceof byte[]) {
            return readBytes(tag, required);
        }
        if (!skipToTag(tag, required)) {
            return null;
        }
        readHead(in);
        if (template instanceof List && type == JceOutputStream.LIST) {
            // The template list's first element is the sample for every element; an empty template
            // list throws IndexOutOfBoundsException.
            Object element = ((List) template).get(0);
            int count = read(0, 0, true);
            ArrayList list = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                // Elements are read at tag 0, as JceOutputStream writes them.
                list.add(read(element, 0, true));
            }
            return list;
        } else if (template instanceof Map && type == JceOutputStream.MAP) {
            // The template map's first entry is the sample; an empty template map throws
            // NoSuchElementException.
            Map.Entry sample = (Map.Entry) ((Map) template).entrySet().iterator().next();
            int count = read(0, 0, true);
            HashMap map = new HashMap();
            for (int i = 0; i < count; i++) {
                // Each key is read at tag 0 and its value at tag 1; a duplicate key keeps the
                // later value.
                Object key = read(sample.getKey(), 0, true);
                map.put(key, read(sample.getValue(), 1, true));
            }
            return map;
        } else if (template instanceof JceRecord && type == JceOutputStream.STRUCT_BEGIN) {
            JceRecord record;
            try {
                // Builds a fresh instance of the template's own class, which needs a no-argument
                // constructor; the template itself stays unfilled.
                record = (JceRecord) template.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            record.readFrom(this);
            // readFrom may stop before the struct's trailing fields; this consumes them and the
            // STRUCT_END head.
            skipToStructEnd();
            return record;
        }
        // A container template whose stored type differs, or any other template class, ends here.
        throw mismatch();
    }
}
