/*
 * Packs four byte arrays into one body, each as a two-byte length followed by its bytes in
 * argument order, then calls writeHeader, writeBody and finish.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class FourBlobPacket extends BasePacket {
    public FourBlobPacket() {
        this.command = 513;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    /**
     * Null first, second or fourth arrays become empty blocks, but third is used as given, so a
     * null third throws NullPointerException when its length is read.
     */
    public byte[] encode(byte[] first, byte[] second, byte[] third, byte[] fourth) {
        if (fourth == null) {
            fourth = new byte[0];
        }
        if (second == null) {
            second = new byte[0];
        }
        if (first == null) {
            first = new byte[0];
        }
        // Each block costs two length bytes plus its data, so arrays of 3, 0, 5 and 1 bytes give a
        // body of 8 + 9 = 17 bytes.
        int size = first.length + 2 + 2 + second.length + 2 + third.length + 2 + fourth.length;
        byte[] body = new byte[size];
        int firstLengthPos = 0;
        util.int16_to_buf(body, 0, first.length);
        int firstPos = firstLengthPos + 2;
        System.arraycopy(first, 0, body, firstLengthPos + 2, first.length);
        int secondLengthPos = firstPos + first.length;
        util.int16_to_buf(body, secondLengthPos, second.length);
        int secondPos = secondLengthPos + 2;
        System.arraycopy(second, 0, body, secondPos, second.length);
        int thirdLengthPos = secondPos + second.length;
        util.int16_to_buf(body, thirdLengthPos, third.length);
        int thirdPos = thirdLengthPos + 2;
        System.arraycopy(third, 0, body, thirdPos, third.length);
        int fourthLengthPos = thirdPos + third.length;
        util.int16_to_buf(body, fourthLengthPos, fourth.length);
        int fourthPos = fourthLengthPos + 2;
        System.arraycopy(fourth, 0, body, fourthPos, fourth.length);
        writeHeader(this.command);
        writeBody(body, size);
        finish();
        return toByteArray();
    }
}
