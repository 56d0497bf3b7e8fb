/*
 * Validates a body of a two-byte value, a length and block, another two-byte value, a second
 * length and block, recording both lengths. The getters read the buffer directly using length1, so
 * they rely on a prior successful parse.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class TaggedPairParser extends BasePacket {
    public int length1 = 0;
    public int length2 = 0;

    public TaggedPairParser() {
        this.command = 381;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        if (this.bodyLength < 8) {
            return false;
        }
        int firstLength = util.buf_to_int16(this.buffer, this.offset + 2);
        if (this.bodyLength < firstLength + 8) {
            return false;
        }
        this.length1 = firstLength;
        // With length1 4 the second length sits at body index 10 and its block starts at 12, so a
        // second length of 3 needs bodyLength 15.
        int secondLength = util.buf_to_int16(this.buffer, this.offset + 2 + 2 + this.length1 + 2);
        if (this.bodyLength < this.length1 + 8 + secondLength) {
            return false;
        }
        this.length2 = secondLength;
        return true;
    }

    public int getFirstShort() {
        return util.buf_to_int16(this.buffer, this.offset);
    }

    public byte[] getFirstBlob() {
        byte[] blob = new byte[this.length1];
        System.arraycopy(this.buffer, this.offset + 2 + 2, blob, 0, this.length1);
        return blob;
    }

    public int getSecondShort() {
        return util.buf_to_int16(this.buffer, this.offset + 2 + 2 + this.length1);
    }

    public byte[] getSecondBlob() {
        byte[] blob = new byte[this.length2];
        System.arraycopy(this.buffer, this.offset + 2 + 2 + this.length1 + 2 + 2, blob, 0, this.length2);
        return blob;
    }
}
