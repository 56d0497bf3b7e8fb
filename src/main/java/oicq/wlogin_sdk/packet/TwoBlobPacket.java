/*
 * Builds a body of a two-byte value taken from prefix, which starts at 0, followed by two
 * length-prefixed blocks; null arrays become empty blocks.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class TwoBlobPacket extends BasePacket {
    int bodySize = 0;
    int prefix = 0;

    public TwoBlobPacket() {
        this.command = 2;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(byte[] first, byte[] second) {
        if (first == null) {
            first = new byte[0];
        }
        if (second == null) {
            second = new byte[0];
        }
        // Six bytes cover the prefix and two lengths: blocks of 3 and 5 bytes give 14, with the
        // second length at index 7 and its data at 9.
        this.bodySize = first.length + 6 + second.length;
        byte[] body = new byte[this.bodySize];
        int firstLengthPos = 2;
        util.int16_to_buf(body, 0, this.prefix);
        int firstPos = firstLengthPos + 2;
        util.int16_to_buf(body, firstLengthPos, first.length);
        System.arraycopy(first, 0, body, firstPos, first.length);
        int secondLengthPos = firstPos + first.length;
        util.int16_to_buf(body, secondLengthPos, second.length);
        int secondPos = secondLengthPos + 2;
        System.arraycopy(second, 0, body, secondPos, second.length);
        writeHeader(this.command);
        writeBody(body, this.bodySize);
        finish();
        return toByteArray();
    }
}
