/*
 * Validates a body laid out as a length and block, a second length and block, then a four-byte
 * value and two two-byte values, recording both block lengths. The getters read the buffer
 * directly at offsets built from length1 and length2, so they rely on a successful parse of the
 * same buffer.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class FrameParser extends BasePacket {
    public int length1 = 0;
    public int length2 = 0;

    public FrameParser() {
        this.command = 376;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        // Twelve bytes is the fixed overhead: two lengths, the four-byte value and the two
        // trailing shorts.
        if (this.bodyLength < 12) {
            return false;
        }
        int firstLength = util.buf_to_int16(this.buffer, this.offset);
        if (this.bodyLength < firstLength + 12) {
            return false;
        }
        this.length1 = firstLength;
        int secondLength = util.buf_to_int16(this.buffer, this.offset + 2 + this.length1);
        // With length1 3 and secondLength 4 the body needs 19 bytes; getChecksum reads index 11,
        // getFlags 15 and getStatus 17.
        if (this.bodyLength < this.length1 + 12 + secondLength) {
            return false;
        }
        this.length2 = secondLength;
        return true;
    }

    public byte[] getFirstBlob() {
        byte[] blob = new byte[this.length1];
        System.arraycopy(this.buffer, this.offset + 2, blob, 0, this.length1);
        return blob;
    }

    public byte[] getSecondBlob() {
        byte[] blob = new byte[this.length2];
        System.arraycopy(this.buffer, this.offset + 2 + this.length1 + 2, blob, 0, this.length2);
        return blob;
    }

    public int getChecksum() {
        return util.buf_to_int32(this.buffer, this.offset + 2 + this.length1 + 2 + this.length2);
    }

    public int getFlags() {
        return util.buf_to_int16(this.buffer, this.offset + 2 + this.length1 + 2 + this.length2 + 4);
    }

    public int getStatus() {
        return util.buf_to_int16(this.buffer, this.offset + 2 + this.length1 + 2 + this.length2 + 4 + 2);
    }
}
