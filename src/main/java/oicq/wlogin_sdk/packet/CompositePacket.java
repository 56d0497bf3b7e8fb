/*
 * Encodes a fixed 22-byte body: a two-byte field holding 1, then five four-byte fields holding 5
 * and the four arguments in order.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class CompositePacket extends BasePacket {
    int firstField = 1;
    int secondField = 5;
    int bodySize = 22;

    public CompositePacket() {
        this.command = 256;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    /**
     * The long arguments are cast to int, so only their low 32 bits are written. Each position is
     * computed one step before its write, placing the fields at 0, 2, 6, 10, 14 and 18 and ending
     * at byte 22.
     */
    public byte[] encode(long firstValue, long secondValue, int thirdValue, int fourthValue) {
        byte[] body = new byte[this.bodySize];
        int secondFieldPos = 2;
        util.int16_to_buf(body, 0, this.firstField);
        int firstValuePos = secondFieldPos + 4;
        util.int32_to_buf(body, secondFieldPos, this.secondField);
        int secondValuePos = firstValuePos + 4;
        util.int32_to_buf(body, firstValuePos, (int) firstValue);
        int thirdValuePos = secondValuePos + 4;
        util.int32_to_buf(body, secondValuePos, (int) secondValue);
        int fourthValuePos = thirdValuePos + 4;
        util.int32_to_buf(body, thirdValuePos, thirdValue);
        util.int32_to_buf(body, fourthValuePos, fourthValue);
        writeHeader(this.command);
        writeBody(body, this.bodySize);
        finish();
        return toByteArray();
    }
}
