/*
 * Reads the first eight bytes of a body as a 64-bit value for getValue; a shorter body makes parse
 * return false and leaves value at 0 or its earlier result.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class Int64Parser extends BasePacket {
    long value = 0;

    public Int64Parser() {
        this.command = 387;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        if (this.bodyLength < 8) {
            return false;
        }
        this.value = util.buf_to_int64(this.buffer, this.offset);
        return true;
    }

    public long getValue() {
        return this.value;
    }
}
