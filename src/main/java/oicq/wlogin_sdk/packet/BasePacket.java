package oicq.wlogin_sdk.packet;

import oicq.wlogin_sdk.tools.util;

/**
 * A packet is a two-byte tag (the command), a two-byte body length and the body, big-endian.
 * Encoders build one with writeHeader, writeBody and finish; parsers read the body that
 * decode finds in a reply, at offset in buffer.
 */
public class BasePacket {
    int command = 0;
    byte[] buffer = new byte[0];
    int offset = 0;
    int bodyLength = 0;

    private byte[] packet = new byte[0];

    void writeHeader(int command) {
        // Four bytes hold the tag and the length; finish fills in the length later.
        packet = new byte[4];
        util.int16_to_buf(packet, 0, command);
    }

    void writeBody(byte[] body, int length) {
        // Each call copies the whole packet, so appending a body costs time linear in the packet's
        // size.
        byte[] grown = new byte[packet.length + length];
        System.arraycopy(packet, 0, grown, 0, packet.length);
        System.arraycopy(body, 0, grown, packet.length, length);
        packet = grown;
    }

    void finish() {
        // This must follow the last writeBody. A length above 65535 keeps only its low 16 bits.
        util.int16_to_buf(packet, 2, packet.length - 4);
    }

    public byte[] toByteArray() {
        return packet;
    }

    /** The length of data, at most max. */
    int limitLength(byte[] data, int max) {
        return Math.min(data.length, max);
    }

    public Boolean parse() {
        return false;
    }

    /**
     * Walks the packets in reply to the one tagged with this packet's command and parses its
     * body; false when there is none or its body runs past the end.
     */
    public Boolean decode(byte[] reply) {
        int pos = 0;
        while (pos + 4 <= reply.length) {
            int tag = util.buf_to_int16(reply, pos);
            int length = util.buf_to_int16(reply, pos + 2);
            if (tag == command) {
                // A matching tag whose body runs past the end of the reply fails instead of
                // reading out of bounds.
                if (pos + 4 + length > reply.length) {
                    return false;
                }
                buffer = reply;
                offset = pos + 4;
                bodyLength = length;
                return parse();
            }
            // Packets that don't match are skipped by their length, and the first match wins.
            pos += 4 + length;
        }
        return false;
    }
}
