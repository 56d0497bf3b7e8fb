/*
 * Builds a request carrying a fresh copy of the caller's bytes; null is replaced by 16 zero bytes,
 * and dataLength stores the size passed on to writeBody.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public class SecretPayloadPacket extends BasePacket {
    int dataLength = 0;

    public SecretPayloadPacket() {
        this.command = 404;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(byte[] data) {
        if (data == null) {
            data = new byte[16];
        }
        this.dataLength = data.length;
        byte[] body = new byte[this.dataLength];
        System.arraycopy(data, 0, body, 0, data.length);
        writeHeader(this.command);
        writeBody(body, this.dataLength);
        finish();
        return toByteArray();
    }
}
