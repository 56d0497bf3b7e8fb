/*
 * Builds a request whose body is the caller's array handed straight to writeBody rather than a
 * copy; a null array becomes an empty body.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public class BytesPacket extends BasePacket {
    public BytesPacket() {
        this.command = 403;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(byte[] data) {
        if (data == null) {
            data = new byte[0];
        }
        writeHeader(this.command);
        writeBody(data, data.length);
        finish();
        return toByteArray();
    }
}
