/*
 * Builds a request whose body is a two-byte length followed by the caller's bytes, with a null
 * array counted as empty.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class PrefixedBytesPacket extends BasePacket {
    int dataLength = 0;

    public PrefixedBytesPacket() {
        this.command = 380;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(byte[] data) {
        if (data == null) {
            data = new byte[0];
        }
        // The two extra bytes hold the length prefix, so a 5-byte input gives a 7-byte body whose
        // data starts at index 2.
        this.dataLength = data.length + 2;
        byte[] body = new byte[this.dataLength];
        int dataPos = 2;
        util.int16_to_buf(body, 0, data.length);
        System.arraycopy(data, 0, body, dataPos, data.length);
        writeHeader(this.command);
        writeBody(body, this.dataLength);
        finish();
        return toByteArray();
    }
}
