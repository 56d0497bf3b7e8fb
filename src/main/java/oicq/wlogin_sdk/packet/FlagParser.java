/*
 * Requires a body of at least two bytes and keeps its second byte as the flag; isFlagSet is true
 * only when that byte equals 1, and the first byte is not examined.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class FlagParser extends BasePacket {
    private int flag;

    public FlagParser() {
        this.command = 390;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        if (this.bodyLength < 2) {
            return false;
        }
        this.flag = util.buf_to_int8(this.buffer, this.offset + 1);
        return true;
    }

    public boolean isFlagSet() {
        return this.flag == 1;
    }
}
