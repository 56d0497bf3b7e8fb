/*
 * Builds a request whose two-byte body is a constant 1 followed by the caller's flag byte, then
 * calls writeHeader, writeBody and finish before returning toByteArray.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class BooleanFlagPacket extends BasePacket {
    public BooleanFlagPacket() {
        this.command = 389;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(int flag) {
        byte[] body = new byte[2];
        int flagPos = 1;
        util.int8_to_buf(body, 0, 1);
        util.int8_to_buf(body, flagPos, flag);
        writeHeader(this.command);
        writeBody(body, body.length);
        finish();
        return toByteArray();
    }
}
