/*
 * Writes and reads big-endian integers at a position in a byte array. Each wider value is built
 * from two halves of the next smaller size, high half first.
 */
package oicq.wlogin_sdk.tools;

/**
 * Big-endian integers in byte arrays. The 8- and 16-bit reads are unsigned, since they are
 * lengths.
 */
public class util {

    public static void int8_to_buf(byte[] buf, int pos, int v) {
        // Only the low 8 bits of v are kept.
        buf[pos] = (byte) v;
    }

    public static void int16_to_buf(byte[] buf, int pos, int v) {
        buf[pos] = (byte) (v >>> 8);
        buf[pos + 1] = (byte) v;
    }

    public static void int32_to_buf(byte[] buf, int pos, int v) {
        // High half first: 0x01020304 is written as bytes 01 02 03 04.
        int16_to_buf(buf, pos, v >>> 16);
        int16_to_buf(buf, pos + 2, v);
    }

    /** The low four bytes of v. */
    public static void int64_to_buf32(byte[] buf, int pos, long v) {
        int32_to_buf(buf, pos, (int) v);
    }

    public static void int64_to_buf(byte[] buf, int pos, long v) {
        int32_to_buf(buf, pos, (int) (v >>> 32));
        int32_to_buf(buf, pos + 4, (int) v);
    }

    public static int buf_to_int8(byte[] buf, int pos) {
        return buf[pos] & 0xff;
    }

    public static int buf_to_int16(byte[] buf, int pos) {
        return (buf_to_int8(buf, pos) << 8) | buf_to_int8(buf, pos + 1);
    }

    public static int buf_to_int32(byte[] buf, int pos) {
        // A top half of 0x8000 or more reaches the sign bit, so 32-bit reads come back signed.
        return (buf_to_int16(buf, pos) << 16) | buf_to_int16(buf, pos + 2);
    }

    public static long buf_to_int64(byte[] buf, int pos) {
        // The low half is masked so that its sign does not spread over the high 32 bits.
        return ((long) buf_to_int32(buf, pos) << 32) | (buf_to_int32(buf, pos + 4) & 0xffffffffL);
    }
}
