/*
 * Copies the whole body, of any length including zero, and getText decodes it with the platform
 * default charset; parse never returns false.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public class StringBodyParser extends BasePacket {
    byte[] textBytes = new byte[0];

    public StringBodyParser() {
        this.command = 402;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        this.textBytes = new byte[this.bodyLength];
        System.arraycopy(this.buffer, this.offset, this.textBytes, 0, this.bodyLength);
        return true;
    }

    public String getText() {
        return new String(this.textBytes);
    }
}
