/*
 * Builds a request with a one-byte body, 1 when enabled and 0 otherwise, which passes through
 * writeHeader, writeBody and finish before toByteArray returns it.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public class BooleanPacket extends BasePacket {
    public BooleanPacket() {
        this.command = 401;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(boolean enabled) {
        byte[] body = new byte[1];
        body[0] = (byte) (enabled ? 1 : 0);
        writeHeader(this.command);
        writeBody(body, 1);
        finish();
        return toByteArray();
    }
}
