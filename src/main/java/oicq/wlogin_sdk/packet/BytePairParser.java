/*
 * Reads a body of two blocks, each a two-byte length and then its bytes, into firstBlob and
 * secondBlob. Each read is preceded by a check against bodyLength, and a failed check makes parse
 * return false.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class BytePairParser extends BasePacket {
    /**
     * Holds the previous result when parse fails on the second block, since firstBlob is replaced
     * before that check runs.
     */
    byte[] firstBlob = new byte[0];
    byte[] secondBlob = new byte[0];

    public BytePairParser() {
        this.command = 409;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        if (this.bodyLength < 2) {
            return false;
        }
        int firstLength = util.buf_to_int16(this.buffer, this.offset);
        if (this.bodyLength < firstLength + 2) {
            return false;
        }
        this.firstBlob = new byte[firstLength];
        System.arraycopy(this.buffer, this.offset + 2, this.firstBlob, 0, firstLength);
        int secondLengthPos = firstLength + 2;
        if (this.bodyLength < secondLengthPos + 2) {
            return false;
        }
        int secondLength = util.buf_to_int16(this.buffer, this.offset + secondLengthPos);
        int secondPos = secondLengthPos + 2;
        // With a first length of 2 the second length sits at index 4 and its data at 6, so a
        // second length of 3 needs bodyLength 9.
        if (this.bodyLength < secondPos + secondLength) {
            return false;
        }
        this.secondBlob = new byte[secondLength];
        System.arraycopy(this.buffer, this.offset + secondPos, this.secondBlob, 0, secondLength);
        return true;
    }

    public byte[] getFirstBlob() {
        return this.firstBlob;
    }

    public byte[] getSecondBlob() {
        return this.secondBlob;
    }
}
