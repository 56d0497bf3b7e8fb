/*
 * Tests the tagged binary stream on the beacon record classes. Each record is filled with
 * non-default values, written, read into a fresh or prepared record, and compared field by field
 * and then byte by byte. Other tests cover optional and required tags, the smallest integer
 * encodings, long strings, tags past 15 and the skipping of unknown fields. The helpers walk
 * declared instance fields by reflection, so added fields of the handled types are exercised with
 * no change here.
 */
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

    /**
     * Encodes a record through writeTo; the bytes both feed the reader and serve to compare two
     * encodings.
     */
    static byte[] bytes(JceRecord record) {
        JceOutputStream out = new JceOutputStream();
        record.writeTo(out);
        return out.toByteArray();
    }

    /** Sets every plain field to a value that differs from its default. */
    static <T extends JceRecord> T fill(T record) throws Exception {
        int n = 0;
        // getDeclaredFields lists only the record's own class fields. Static fields are skipped
        // because they are not per-record state.
        for (Field field : record.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            // n counts every instance field, including ones of unhandled types, so each filled
            // value is unique in the record: a third field of type int gets 40003.
            n++;
            if (type == String.class) {
                // The string holds the field name and a non-ASCII character, so swapped fields
                // show up and text beyond ASCII is exercised.
                field.set(record, field.getName() + "-\u503c" + n);
            } else if (type == int.class) {
                // 40000 + n is above 32767, so it needs the four-byte integer form (32768 takes 5
                // bytes in integersTakeTheSmallestSize).
                field.setInt(record, 40000 + n);
            } else if (type == long.class) {
                // (1L << 40) + n is beyond the int range, so longs are forced into the eight-byte
                // form.
                field.setLong(record, (1L << 40) + n);
            } else if (type == boolean.class) {
                // Flipping the current value makes the boolean differ from its default whatever
                // that default is.
                field.setBoolean(record, !field.getBoolean(record));
            } else if (type == byte.class) {
                field.setByte(record, (byte) n);
            } else if (type == byte[].class) {
                // Types not matched here, such as lists, maps and nested records, keep their
                // defaults; the tests set those by hand.
                field.set(record, new byte[] {1, 2, (byte) n});
            }
        }
        return record;
    }

    /**
     * Returns a raw, mutable ArrayList that can be assigned straight to the records' list fields.
     */
    static ArrayList list(Object... elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /** Reads what the record wrote into a new one, checks every field came back, and returns it. */
    static <T extends JceRecord> T roundTrip(T record) throws Exception {
        // The copy comes from the no-argument constructor, so every record under test needs one.
        return roundTrip(record, (T) record.getClass().getDeclaredConstructor().newInstance());
    }

    /**
     * Takes a prepared copy for records whose non-wire fields change what they write; see the
     * first test.
     */
    static <T extends JceRecord> T roundTrip(T record, T copy) throws Exception {
        copy.readFrom(new JceInputStream(bytes(record)));
        for (Field field : record.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object expected = field.get(record);
            Object actual = field.get(copy);
            // Byte arrays are compared by content. Collections and nested records are only checked
            // for non-null, and their contents are left to the final byte comparison.
            if (expected instanceof byte[]) {
                assertArrayEquals((byte[]) expected, (byte[]) actual);
            } else if (expected instanceof Collection || expected instanceof JceRecord) {
                assertNotNull(field.getName(), actual);
            } else {
                assertEquals(field.getName(), expected, actual);
            }
        }
        // Re-encoding the copy must give identical bytes. This catches differences inside nested
        // lists and records that the field loop does not look into.
        assertArrayEquals(bytes(record), bytes(copy));
        return copy;
    }

    @Test
    public void everyRecordComesBackAsWritten() throws Exception {
        // k is not on the wire: it tells the writer to send t.
        com.tencent.beacon.b.c.a sendsT = new com.tencent.beacon.b.c.a();
        // fill flips k to false on the source, and k is never read back. So the copy gets the same
        // value by hand, both to pass the field check and so that its bytes also include t.
        sendsT.k = false;
        roundTrip(fill(new com.tencent.beacon.b.c.a()), sendsT);
        roundTrip(fill(new com.tencent.beacon.b.d.a()));
        roundTrip(fill(new com.tencent.beacon.b.d.b()));
        roundTrip(fill(new com.tencent.beacon.b.d.d()));
        roundTrip(fill(new com.tencent.beacon.b.e.b()));
        roundTrip(fill(new com.tencent.beacon.b.e.c()));
        roundTrip(fill(new com.tencent.beacon.b.e.f()));
        // fill leaves collection fields alone, so list-holding records are built here. The size
        // check proves both elements came back, which the non-null check cannot.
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
        // Plain fields come from fill, and the map, the lists and the inner record are set here.
        // The copy's map, its string list and its inner record's bytes are then compared in full.
        com.tencent.beacon.b.e.d nested = fill(new com.tencent.beacon.b.e.d());
        nested.d = map;
        nested.e = list("x", "y");
        nested.f = events;
        nested.g = list("z");
        com.tencent.beacon.b.e.d nestedCopy = roundTrip(nested);
        assertEquals(map, nestedCopy.d);
        assertEquals(list("x", "y"), nestedCopy.e);
        assertArrayEquals(bytes(events), bytes(nestedCopy.f));
        // holder nests the record just built, so the whole tree goes through one stream.
        com.tencent.beacon.b.e.a holder = fill(new com.tencent.beacon.b.e.a());
        holder.a = list(nested);
        holder.d = map;
        assertEquals(map, roundTrip(holder).d);
    }

    @Test
    public void absentOptionalTagKeepsItsDefaultAndAbsentRequiredTagFails() {
        // Tags 0 to 7 carry strings, then longs.
        JceOutputStream out = new JceOutputStream();
        for (int tag = 0; tag < 3; tag++) {
            out.write("s", tag);
        }
        for (int tag = 3; tag < 8; tag++) {
            out.write(1L, tag);
        }
        // lacksTag10 is taken before tag 10 is written, so the one stream has it and the other
        // does not.
        byte[] lacksTag10 = out.toByteArray();
        out.write(2L, 10);
        com.tencent.beacon.b.d.d record = new com.tencent.beacon.b.d.d();
        // m is set to 9 before reading, and its staying at 9 shows that an absent optional tag
        // leaves the field untouched instead of resetting it.
        record.m = 9;
        record.readFrom(new JceInputStream(out.toByteArray()));
        assertEquals(9, record.m);
        assertEquals(2L, record.j);
        try {
            new com.tencent.beacon.b.d.d().readFrom(new JceInputStream(lacksTag10));
            fail("tag 10 is required");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void integersTakeTheSmallestSize() {
        long[] values = {0, 127, -128, 128, -129, 32767, 32768, Integer.MIN_VALUE, 1L + Integer.MAX_VALUE, Long.MIN_VALUE};
        // Each size counts the one head byte. Zero needs nothing more, and other values add 1, 2,
        // 4 or 8 bytes. For example 128 and -129 no longer fit one byte, so they take 3, and 32768
        // no longer fits two, so it takes 5.
        int[] sizes = {1, 2, 2, 3, 3, 3, 5, 5, 9, 9};
        for (int i = 0; i < values.length; i++) {
            JceOutputStream out = new JceOutputStream();
            out.write(values[i], 0);
            assertEquals(String.valueOf(values[i]), sizes[i], out.toByteArray().length);
            // Each value must also read back unchanged as a long from tag 0.
            assertEquals(values[i], new JceInputStream(out.toByteArray()).read(0L, 0, true));
        }
    }

    @Test
    public void longStringsAndHighTags() {
        char[] text = new char[300];
        Arrays.fill(text, 'x');
        JceOutputStream out = new JceOutputStream();
        out.write(new String(text), 3);
        out.write(7, 15);
        out.write("far", 200);
        byte[] data = out.toByteArray();
        // The 300-character string takes one head byte plus a four-byte length. Tag 15 already
        // needs two head bytes before its one data byte. Tag 200 also takes two head bytes, then a
        // one-byte length and the three characters.
        assertEquals(1 + 4 + 300 + 2 + 1 + 2 + 1 + 3, data.length);
        JceInputStream in = new JceInputStream(data);
        assertEquals(new String(text), in.readString(3, true));
        assertEquals(7, in.read(0, 15, true));
        assertEquals("far", new JceInputStream(data).readString(200, true));
    }

    @Test
    public void unknownFieldsAreSkippedAndMismatchedTypesFail() throws Exception {
        JceOutputStream out = new JceOutputStream();
        out.write("s", 0);
        out.write(new byte[] {1, 2}, 1);
        out.write(list(fill(new com.tencent.beacon.b.e.c())), 2);
        out.write(new HashMap(java.util.Collections.singletonMap("k", "v")), 3);
        out.write(fill(new com.tencent.beacon.b.e.f()), 4);
        out.write(Long.MAX_VALUE, 5);
        out.write(true, 6);
        // Reaching tag 6 means skipping a string, bytes, a list of records, a map, a nested record
        // and a long first.
        assertEquals(true, new JceInputStream(out.toByteArray()).readBoolean(6, true));
        try {
            // A required tag whose stored kind differs from the one asked for throws instead of
            // converting.
            new JceInputStream(out.toByteArray()).readString(5, true);
            fail("tag 5 is a number");
        } catch (IllegalStateException expected) {
        }
        com.tencent.beacon.b.e.e nested = new com.tencent.beacon.b.e.e();
        nested.a = list(fill(new com.tencent.beacon.b.e.c()));
        nested.b = list(fill(new com.tencent.beacon.b.e.b()));
        out = new JceOutputStream();
        // A nested record holding lists of records has to be skipped whole to find tag 1 behind
        // it.
        out.write(nested, 0);
        out.write("after", 1);
        assertEquals("after", new JceInputStream(out.toByteArray()).readString(1, true));
    }
}
