/*
 * Checks each packet class's encode and decode against byte layouts built by hand. tlv gives the
 * frame that every case expects: a two-byte big-endian tag, a two-byte big-endian body length,
 * then the body. reply puts an unrelated tag-999 frame ahead of the wanted one, so each parser
 * must skip frames with other tags. Further cases cover bodies one byte too short, length prefixes
 * that run past the body, null arguments, capped lengths, and lengths above 32767.
 */
package oicq.wlogin_sdk.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

import org.junit.Test;

public class PacketCodecTest {

    static byte[] b(int... values) {
        // Each int is narrowed to its low 8 bits, so 258 becomes 2 and 'a' becomes 97.
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    static byte[] tlv(int tag, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For example, tlv(389, b(1, 7)) gives 1, 133, 0, 2, 1, 7, because 389 is 0x0185; tags and
        // lengths above 65535 would lose their high bits.
        out.write(b(tag >> 8, tag, body.length >> 8, body.length), 0, 4);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** A reply holding another packet before the one with this tag. */
    static byte[] reply(int tag, byte[] body) {
        // This frame is 3, 231, 0, 3, 1, 2, 3, because 999 is 0x03E7.
        byte[] other = tlv(999, b(1, 2, 3));
        byte[] wanted = tlv(tag, body);
        byte[] out = new byte[other.length + wanted.length];
        System.arraycopy(other, 0, out, 0, other.length);
        System.arraycopy(wanted, 0, out, other.length, wanted.length);
        return out;
    }

    @Test
    public void encodersWriteTagLengthAndBody() throws Exception {
        assertArrayEquals(tlv(389, b(1, 7)), new BooleanFlagPacket().encode(7));
        assertArrayEquals(tlv(401, b(1)), new BooleanPacket().encode(true));
        assertArrayEquals(tlv(372, b(9, 8)), new ByteArrayPacket().encode(b(9, 8)));
        assertArrayEquals(tlv(403, b(9)), new BytesPacket().encode(b(9)));
        assertArrayEquals(tlv(256, b(0, 1, 0, 0, 0, 5, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 4)),
                new CompositePacket().encode(1L, 2L, 3, 4));
        assertArrayEquals(tlv(391, b(5, 6)), new FixedPayloadPacket().encode(b(5, 6)));
        assertArrayEquals(tlv(513, b(0, 1, 1, 0, 2, 2, 2, 0, 3, 3, 3, 3, 0, 4, 4, 4, 4, 4)),
                new FourBlobPacket().encode(b(1), b(2, 2), b(3, 3, 3), b(4, 4, 4, 4)));
        assertArrayEquals(tlv(392, b(5)), new KeyPayloadPacket().encode(b(5)));
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] salted = new byte[24];
        // The expected body is the MD5 of 24 bytes: the password's MD5 followed by 42 as eight
        // big-endian bytes.
        System.arraycopy(md5.digest("pw".getBytes("UTF-8")), 0, salted, 0, 16);
        salted[23] = 42;
        assertArrayEquals(tlv(388, md5.digest(salted)), new Md5SignedPacket().encode(42L, "pw"));
        // The body is a two-byte length, here 0, 3, ahead of the bytes.
        assertArrayEquals(tlv(380, b(0, 3, 1, 2, 3)), new PrefixedBytesPacket().encode(b(1, 2, 3)));
        assertArrayEquals(tlv(404, b(5)), new SecretPayloadPacket().encode(b(5)));
        assertArrayEquals(tlv(24, b(0, 1, 0, 0, 6, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 4, 0, 0)),
                new SessionHeaderPacket().encode(1L, 2, 3L, 4));
        assertArrayEquals(tlv(514, b(0, 2, 1, 2, 0, 1, 3)), new TwoBlobKeyPacket().encode(b(1, 2), b(3)));
        byte[] twoBlobs = new TwoBlobPacket().encode(b(1, 2, 3), b(4, 5, 6, 7));
        assertArrayEquals(tlv(2, b(0, 0, 0, 3, 1, 2, 3, 0, 4, 4, 5, 6, 7)), twoBlobs);
        // 13 = 4 + 3 bytes for the first blob and 2 + 4 for the second: its length prefixes are
        // four bytes and then two.
        assertEquals(13, twoBlobs.length - 4);
        // 0x100000102 is expected to keep only its low four bytes, 0, 0, 1, 2.
        assertArrayEquals(tlv(378, b(0, 0, 1, 2)), new UinPacket().encode(0x100000102L));
        // After the leading 1, 258 is written as four bytes, 0, 0, 1, 2, and "ab" follows with a
        // two-byte length.
        assertArrayEquals(tlv(375, b(1, 0, 0, 1, 2, 0, 2, 'a', 'b')), new UinStringPacket().encode(258L, "ab"));
    }

    @Test
    public void parsersReadTheirPacketFromAReply() {
        BlobPairParser blobs = new BlobPairParser();
        assertTrue(blobs.decode(reply(512, b(0, 1, 7, 0, 2, 8, 9))));
        assertArrayEquals(b(7), blobs.getFirstBlob());
        assertArrayEquals(b(8, 9), blobs.getSecondBlob());
        BytePairParser pair = new BytePairParser();
        assertTrue(pair.decode(reply(409, b(0, 0, 0, 1, 5))));
        assertArrayEquals(b(5), pair.getSecondBlob());
        FlagParser flag = new FlagParser();
        assertTrue(flag.decode(reply(390, b(0, 1))));
        assertTrue(flag.isFlagSet());
        FrameParser frame = new FrameParser();
        assertTrue(frame.decode(reply(376, b(0, 1, 7, 0, 2, 8, 9, 0, 0, 1, 0, 0, 3, 0, 4))));
        assertArrayEquals(b(7), frame.getFirstBlob());
        assertArrayEquals(b(8, 9), frame.getSecondBlob());
        // The bytes 0, 0, 1, 0 read big-endian give 256.
        assertEquals(256, frame.getChecksum());
        assertEquals(3, frame.getFlags());
        assertEquals(4, frame.getStatus());
        Int64Parser int64 = new Int64Parser();
        assertTrue(int64.decode(reply(387, b(1, 0, 0, 0, 0, 0, 0, 2))));
        assertEquals(0x0100000000000002L, int64.getValue());
        LengthPrefixedParser prefixed = new LengthPrefixedParser();
        // The trailing 99 lies past the two-byte prefix of 2 and is expected to be left out of the
        // body.
        assertTrue(prefixed.decode(reply(377, b(0, 2, 6, 7, 99))));
        assertArrayEquals(b(6, 7), prefixed.getBody());
        Md5SignedPacket signed = new Md5SignedPacket();
        assertTrue(signed.decode(reply(388, new byte[16])));
        ShortPairParser shorts = new ShortPairParser();
        assertTrue(shorts.decode(reply(379, b(0, 5, 1, 0))));
        assertEquals(5, shorts.getFirstShort());
        // 1, 0 read big-endian gives 256.
        assertEquals(256, shorts.getSecondShort());
        ShortRangeParser range = new ShortRangeParser();
        // The first byte, 9, is expected to be skipped, and the two shorts read after it.
        assertTrue(range.decode(reply(386, b(9, 0, 1, 0, 2))));
        assertEquals(1, range.getFirstValue());
        assertEquals(2, range.getSecondValue());
        StringBodyParser text = new StringBodyParser();
        assertTrue(text.decode(reply(402, "hello".getBytes())));
        assertEquals("hello", text.getText());
        StringPairParser strings = new StringPairParser();
        assertTrue(strings.decode(reply(406, b(3, 0, 1, 'k', 0, 2, 'v', 'w'))));
        assertEquals(3, strings.getType());
        assertEquals("k", strings.getName());
        assertEquals("vw", strings.getValue());
        TaggedPairParser tagged = new TaggedPairParser();
        assertTrue(tagged.decode(reply(381, b(0, 1, 0, 1, 7, 0, 2, 0, 1, 8))));
        assertEquals(1, tagged.getFirstShort());
        assertArrayEquals(b(7), tagged.getFirstBlob());
        assertEquals(2, tagged.getSecondShort());
        assertArrayEquals(b(8), tagged.getSecondBlob());
    }

    @Test
    public void shortBodiesAndMissingPacketsAreRefused() {
        BasePacket[] parsers = {new BlobPairParser(), new BytePairParser(), new FlagParser(), new FrameParser(),
            new Int64Parser(), new LengthPrefixedParser(), new Md5SignedPacket(), new ShortPairParser(),
            new ShortRangeParser(), new StringPairParser(), new TaggedPairParser()};
        // The minimum body length of each parser in the array above, in the same order; each
        // parser is given one zero byte fewer and must refuse it.
        int[] needed = {2, 2, 2, 12, 8, 2, 16, 4, 5, 5, 8};
        for (int i = 0; i < parsers.length; i++) {
            assertFalse(parsers[i].getClass().getSimpleName(),
                    parsers[i].decode(reply(parsers[i].command, new byte[needed[i] - 1])));
        }
        // The reply holds no frame with the parser's tag.
        assertFalse(new StringBodyParser().decode(tlv(999, b(1))));
        byte[] cut = tlv(402, b(1, 2, 3));
        // The header announces 3 body bytes but only 2 remain.
        assertFalse(new StringBodyParser().decode(java.util.Arrays.copyOf(cut, cut.length - 1)));
    }

    @Test
    public void lengthPrefixesPastTheBodyAreRefused() {
        // Each case has a length prefix larger than the bytes left; for example, a prefix of 5 is
        // followed by only 2 bytes.
        assertFalse(new LengthPrefixedParser().decode(reply(377, b(0, 5, 1, 2))));
        assertFalse(new BlobPairParser().decode(reply(512, b(0, 1, 7, 0, 3, 8))));
        assertFalse(new StringPairParser().decode(reply(406, b(3, 0, 4, 'k', 0, 0))));
        assertFalse(new TaggedPairParser().decode(reply(381, b(0, 1, 0, 1, 7, 0, 2, 0, 2, 8))));
        assertFalse(new FrameParser().decode(reply(376, b(0, 1, 7, 0, 3, 8, 9, 0, 0, 1, 0, 0, 3, 0, 4))));
    }

    @Test
    public void encodersReplaceNullAndCapLengths() {
        // A null payload becomes 16 zero bytes here, a null array an empty body, and a null string
        // a zero length.
        assertArrayEquals(tlv(391, new byte[16]), new FixedPayloadPacket().encode(null));
        assertArrayEquals(tlv(372, new byte[0]), new ByteArrayPacket().encode(null));
        assertArrayEquals(tlv(375, b(1, 0, 0, 0, 1, 0, 0)), new UinStringPacket().encode(1L, null));
        byte[] nullKey = new TwoBlobKeyPacket().encode(null, null);
        // 24 = 4 header bytes, a 2-byte prefix with 16 bytes for the null first blob, and a 2-byte
        // prefix with an empty second blob.
        assertEquals(4 + 2 + 16 + 2, nullKey.length);
        // The 20-byte first blob is expected to be cut to 16 and the 40-byte second blob to 32;
        // capped[5] and capped[23] are the low bytes of the two prefixes.
        byte[] capped = new TwoBlobKeyPacket().encode(new byte[20], new byte[40]);
        assertEquals(4 + 2 + 16 + 2 + 32, capped.length);
        assertEquals(16, capped[5]);
        assertEquals(32, capped[4 + 2 + 16 + 1]);
    }

    @Test
    public void lengthsAbove32767AreUnsigned() {
        byte[] body = new byte[0x8002];
        // The prefix 0x80, 0x00 is 32768, which a signed short read would give as -32768; the
        // 0x8000 bytes after it fill the body exactly.
        body[0] = (byte) 0x80;
        LengthPrefixedParser prefixed = new LengthPrefixedParser();
        assertTrue(prefixed.decode(reply(377, body)));
        assertEquals(0x8000, prefixed.getBody().length);
        byte[] big = new BytesPacket().encode(new byte[40000]);
        // 40000 is 0x9C40, and the header is expected to read back as that unsigned value.
        assertEquals(40000, ((big[2] & 0xff) << 8) | (big[3] & 0xff));
    }
}
