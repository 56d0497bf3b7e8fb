package com.tencent.beacon.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class JceStreamTest {

    static byte[] bytes(c record) {
        b out = new b();
        record.a(out);
        return out.a();
    }

    /** Sets every plain field to a value that differs from its default. */
    static <T extends c> T fill(T record) throws Exception {
        int n = 0;
        for (Field field : record.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            n++;
            if (type == String.class) {
                field.set(record, field.getName() + "-\u503c" + n);
            } else if (type == int.class) {
                field.setInt(record, 40000 + n);
            } else if (type == long.class) {
                field.setLong(record, (1L << 40) + n);
            } else if (type == boolean.class) {
                field.setBoolean(record, !field.getBoolean(record));
            } else if (type == byte.class) {
                field.setByte(record, (byte) n);
            } else if (type == byte[].class) {
                field.set(record, new byte[] {1, 2, (byte) n});
            }
        }
        return record;
    }

    static ArrayList list(Object... elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /** Reads what the record wrote into a new one, checks every field came back, and returns it. */
    static <T extends c> T roundTrip(T record) throws Exception {
        return roundTrip(record, (T) record.getClass().getDeclaredConstructor().newInstance());
    }

    static <T extends c> T roundTrip(T record, T copy) throws Exception {
        copy.a(new a(bytes(record)));
        for (Field field : record.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object expected = field.get(record);
            Object actual = field.get(copy);
            if (expected instanceof byte[]) {
                assertArrayEquals((byte[]) expected, (byte[]) actual);
            } else if (expected instanceof Collection || expected instanceof c) {
                assertNotNull(field.getName(), actual);
            } else {
                assertEquals(field.getName(), expected, actual);
            }
        }
        assertArrayEquals(bytes(record), bytes(copy));
        return copy;
    }

    @Test
    public void everyRecordComesBackAsWritten() throws Exception {
        // k is not on the wire: it tells the writer to send t.
        com.tencent.beacon.b.c.a sendsT = new com.tencent.beacon.b.c.a();
        sendsT.k = false;
        roundTrip(fill(new com.tencent.beacon.b.c.a()), sendsT);
        roundTrip(fill(new com.tencent.beacon.b.d.a()));
        roundTrip(fill(new com.tencent.beacon.b.d.b()));
        roundTrip(fill(new com.tencent.beacon.b.d.d()));
        roundTrip(fill(new com.tencent.beacon.b.e.b()));
        roundTrip(fill(new com.tencent.beacon.b.e.c()));
        roundTrip(fill(new com.tencent.beacon.b.e.f()));
        com.tencent.beacon.b.d.c lists = new com.tencent.beacon.b.d.c();
        lists.a = list(fill(new com.tencent.beacon.b.d.b()), fill(new com.tencent.beacon.b.d.b()));
        lists.b = list(fill(new com.tencent.beacon.b.d.a()));
        lists.c = list(fill(new com.tencent.beacon.b.d.d()));
        assertEquals(2, roundTrip(lists).a.size());
        com.tencent.beacon.b.e.e events = new com.tencent.beacon.b.e.e();
        events.a = list(fill(new com.tencent.beacon.b.e.c()));
        events.b = list(fill(new com.tencent.beacon.b.e.b()));
        events.c = list(fill(new com.tencent.beacon.b.e.f()));
        roundTrip(events);
        Map<String, String> map = new HashMap<String, String>();
        map.put("k", "v");
        com.tencent.beacon.b.e.d nested = fill(new com.tencent.beacon.b.e.d());
        nested.d = map;
        nested.e = list("x", "y");
        nested.f = events;
        nested.g = list("z");
        com.tencent.beacon.b.e.d nestedCopy = roundTrip(nested);
        assertEquals(map, nestedCopy.d);
        assertEquals(list("x", "y"), nestedCopy.e);
        assertArrayEquals(bytes(events), bytes(nestedCopy.f));
        com.tencent.beacon.b.e.a holder = fill(new com.tencent.beacon.b.e.a());
        holder.a = list(nested);
        holder.d = map;
        assertEquals(map, roundTrip(holder).d);
    }

    @Test
    public void absentOptionalTagKeepsItsDefaultAndAbsentRequiredTagFails() {
        b out = new b();
        for (int tag = 0; tag < 3; tag++) {
            out.a("s", tag);
        }
        for (int tag = 3; tag < 8; tag++) {
            out.a(1L, tag);
        }
        byte[] lacksTag10 = out.a();
        out.a(2L, 10);
        com.tencent.beacon.b.d.d record = new com.tencent.beacon.b.d.d();
        record.m = 9;
        record.a(new a(out.a()));
        assertEquals(9, record.m);
        assertEquals(2L, record.j);
        try {
            new com.tencent.beacon.b.d.d().a(new a(lacksTag10));
            fail("tag 10 is required");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void integersTakeTheSmallestSize() {
        long[] values = {0, 127, -128, 128, -129, 32767, 32768, Integer.MIN_VALUE, 1L + Integer.MAX_VALUE, Long.MIN_VALUE};
        int[] sizes = {1, 2, 2, 3, 3, 3, 5, 5, 9, 9};
        for (int i = 0; i < values.length; i++) {
            b out = new b();
            out.a(values[i], 0);
            assertEquals(String.valueOf(values[i]), sizes[i], out.a().length);
            assertEquals(values[i], new a(out.a()).a(0L, 0, true));
        }
    }

    @Test
    public void longStringsAndHighTags() {
        char[] text = new char[300];
        Arrays.fill(text, 'x');
        b out = new b();
        out.a(new String(text), 3);
        out.a(7, 15);
        out.a("far", 200);
        byte[] data = out.a();
        assertEquals(1 + 4 + 300 + 2 + 1 + 2 + 1 + 3, data.length);
        a in = new a(data);
        assertEquals(new String(text), in.b(3, true));
        assertEquals(7, in.a(0, 15, true));
        assertEquals("far", new a(data).b(200, true));
    }

    @Test
    public void unknownFieldsAreSkippedAndMismatchedTypesFail() throws Exception {
        b out = new b();
        out.a("s", 0);
        out.a(new byte[] {1, 2}, 1);
        out.a(list(fill(new com.tencent.beacon.b.e.c())), 2);
        out.a(new HashMap(java.util.Collections.singletonMap("k", "v")), 3);
        out.a(fill(new com.tencent.beacon.b.e.f()), 4);
        out.a(Long.MAX_VALUE, 5);
        out.a(true, 6);
        assertEquals(true, new a(out.a()).a(6, true));
        try {
            new a(out.a()).b(5, true);
            fail("tag 5 is a number");
        } catch (IllegalStateException expected) {
        }
        com.tencent.beacon.b.e.e nested = new com.tencent.beacon.b.e.e();
        nested.a = list(fill(new com.tencent.beacon.b.e.c()));
        nested.b = list(fill(new com.tencent.beacon.b.e.b()));
        out = new b();
        out.a(nested, 0);
        out.a("after", 1);
        assertEquals("after", new a(out.a()).b(1, true));
    }
}
