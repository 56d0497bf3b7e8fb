/*
 * Encodes a fixed 22-byte body: a two-byte 1, a four-byte 1536, three four-byte argument fields, a
 * two-byte fourth argument and two zero bytes.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class SessionHeaderPacket extends BasePacket {
    int bodySize = 22;
    int firstField = 1;
    int secondField = 1536;

    public SessionHeaderPacket() {
        this.command = 24;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    /**
     * Long arguments are cast to int, keeping their low 32 bits. Writes land at 0, 2, 6, 10, 14,
     * 18 and 20, so fourthValue gets only two bytes and the zero padding fills the last two bytes
     * of the 22.
     */
    public byte[] encode(long firstValue, int secondValue, long thirdValue, int fourthValue) {
        byte[] body = new byte[this.bodySize];
        int secondFieldPos = 2;
        util.int16_to_buf(body, 0, this.firstField);
        int firstValuePos = secondFieldPos + 4;
        util.int32_to_buf(body, secondFieldPos, this.secondField);
        int secondValuePos = firstValuePos + 4;
        util.int32_to_buf(body, firstValuePos, (int) firstValue);
        int thirdValuePos = secondValuePos + 4;
        util.int32_to_buf(body, secondValuePos, secondValue);
        int fourthValuePos = thirdValuePos + 4;
        util.int32_to_buf(body, thirdValuePos, (int) thirdValue);
        int paddingPos = fourthValuePos + 2;
        util.int16_to_buf(body, fourthValuePos, fourthValue);
        util.int16_to_buf(body, paddingPos, 0);
        writeHeader(this.command);
        writeBody(body, this.bodySize);
        finish();
        return toByteArray();
    }
}
