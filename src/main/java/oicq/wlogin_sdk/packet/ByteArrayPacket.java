/*
 * Builds a request whose body is a fresh copy of the caller's bytes, with a null array sent as an
 * empty body.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public class ByteArrayPacket extends BasePacket {

    int dataLength = 0;

    public ByteArrayPacket() {
        this.command = 372;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(byte[] data) {
        if (data == null) {
            data = new byte[0];
        }
        // dataLength keeps the size of the most recent body and is also the count handed to
        // writeBody.
        this.dataLength = data.length;
        byte[] body = new byte[this.dataLength];
        System.arraycopy(data, 0, body, 0, data.length);
        writeHeader(this.command);
        writeBody(body, this.dataLength);
        finish();
        return toByteArray();
    }
}
