/*
 * Builds a body of a constant 1 byte, uin in four bytes, then the string as a two-byte length and
 * its bytes.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class UinStringPacket extends BasePacket {
    int dataLength = 0;

    public UinStringPacket() {
        this.command = 375;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    /**
     * A null value is sent with length 0; otherwise getBytes uses the platform default charset,
     * and with 7 fixed bytes a 3-byte string starts at index 7 of a 10-byte body.
     */
    public byte[] encode(long uin, String value) {
        byte[] valueBytes = new byte[0];
        if (value != null) {
            valueBytes = value.getBytes();
        }
        this.dataLength = valueBytes.length + 7;
        byte[] body = new byte[this.dataLength];
        int uinPos = 1;
        util.int8_to_buf(body, 0, 1);
        int lengthPos = uinPos + 4;
        util.int64_to_buf32(body, uinPos, uin);
        int valuePos = lengthPos + 2;
        util.int16_to_buf(body, lengthPos, valueBytes.length);
        System.arraycopy(valueBytes, 0, body, valuePos, valueBytes.length);
        writeHeader(this.command);
        writeBody(body, this.dataLength);
        finish();
        return toByteArray();
    }
}
