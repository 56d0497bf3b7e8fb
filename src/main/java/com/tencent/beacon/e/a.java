package com.tencent.beacon.e;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tagged binary input stream over the bytes that {@link b} writes. A read looks for its tag
 * from the current position, skipping the fields before it; a required tag that is absent, or a
 * field of another type, fails the read.
 */
public final class a {
    private final ByteBuffer in;
    private int type;
    private int tag;

    public a(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    /** Reads a head into type and tag; returns its size in bytes. */
    private int readHead(ByteBuffer buffer) {
        int first = buffer.get() & 0xFF;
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
            int size = readHead(in.duplicate());
            if (tag > wanted || type == b.STRUCT_END) {
                break;
            }
            if (tag == wanted) {
                return true;
            }
            in.position(in.position() + size);
            skipField(type);
        }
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
        case b.BYTE:
            skip(1);
            break;
        case b.SHORT:
            skip(2);
            break;
        case b.INT:
        case b.FLOAT:
            skip(4);
            break;
        case b.LONG:
        case b.DOUBLE:
            skip(8);
            break;
        case b.STRING1:
            skip(in.get() & 0xFF);
            break;
        case b.STRING4:
            skip(in.getInt());
            break;
        case b.MAP:
        case b.LIST: {
            int count = a(0, 0, true) * (fieldType == b.MAP ? 2 : 1);
            for (int i = 0; i < count; i++) {
                readHead(in);
                skipField(type);
            }
            break;
        }
        case b.STRUCT_BEGIN:
            skipToStructEnd();
            break;
        case b.SIMPLE_LIST:
            readHead(in);
            skip(a(0, 0, true));
            break;
        case b.STRUCT_END:
        case b.ZERO:
            break;
        default:
            throw mismatch();
        }
    }

    private void skip(int count) {
        in.position(in.position() + count);
    }

    private void skipToStructEnd() {
        int fieldType;
        do {
            readHead(in);
            fieldType = type;
            skipField(fieldType);
        } while (fieldType != b.STRUCT_END);
    }

    public byte a(byte d, int tag, boolean required) {
        return (byte) a((long) d, tag, required);
    }

    public boolean a(int tag, boolean required) {
        return a((byte) 0, tag, required) != 0;
    }

    public int a(int d, int tag, boolean required) {
        return (int) a((long) d, tag, required);
    }

    public long a(long d, int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return d;
        }
        readHead(in);
        switch (type) {
        case b.ZERO:
            return 0;
        case b.BYTE:
            return in.get();
        case b.SHORT:
            return in.getShort();
        case b.INT:
            return in.getInt();
        case b.LONG:
            return in.getLong();
        default:
            throw mismatch();
        }
    }

    public String b(int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        readHead(in);
        int length;
        if (type == b.STRING1) {
            length = in.get() & 0xFF;
        } else if (type == b.STRING4) {
            length = in.getInt();
        } else {
            throw mismatch();
        }
        byte[] data = new byte[length];
        in.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    public byte[] c(int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        readHead(in);
        if (type != b.SIMPLE_LIST) {
            throw mismatch();
        }
        readHead(in);
        byte[] data = new byte[a(0, 0, true)];
        in.get(data);
        return data;
    }

    /**
     * Reads a list, a map or a record; the template's sample element, sample entry or instance
     * tells what to build. Null when an optional tag is absent.
     */
    public Object a(Object template, int tag, boolean required) {
        if (template instanceof String) {
            return b(tag, required);
        } else if (template instanceof Boolean) {
            return a(tag, required);
        } else if (template instanceof Byte) {
            return a(((Byte) template).byteValue(), tag, required);
        } else if (template instanceof Integer) {
            return a(((Integer) template).intValue(), tag, required);
        } else if (template instanceof Long) {
            return a(((Long) template).longValue(), tag, required);
        } else if (template instanceof byte[]) {
            return c(tag, required);
        }
        if (!skipToTag(tag, required)) {
            return null;
        }
        readHead(in);
        if (template instanceof List && type == b.LIST) {
            Object element = ((List) template).get(0);
            int count = a(0, 0, true);
            ArrayList list = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                list.add(a(element, 0, true));
            }
            return list;
        } else if (template instanceof Map && type == b.MAP) {
            Map.Entry sample = (Map.Entry) ((Map) template).entrySet().iterator().next();
            int count = a(0, 0, true);
            HashMap map = new HashMap();
            for (int i = 0; i < count; i++) {
                Object key = a(sample.getKey(), 0, true);
                map.put(key, a(sample.getValue(), 1, true));
            }
            return map;
        } else if (template instanceof c && type == b.STRUCT_BEGIN) {
            c record;
            try {
                record = (c) template.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            record.a(this);
            skipToStructEnd();
            return record;
        }
        throw mismatch();
    }
}
