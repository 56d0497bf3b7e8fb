/*
 * Skips the first body byte and reads the next two two-byte values into first and second, so at
 * least five bytes are needed.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class ShortRangeParser extends BasePacket {
    int first = 0;
    int second = 0;

    public ShortRangeParser() {
        this.command = 386;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        // Failing here leaves first and second untouched, so the getters return 0 or the values
        // from an earlier parse.
        if (this.bodyLength < 5) {
            return false;
        }
        this.first = util.buf_to_int16(this.buffer, this.offset + 1);
        this.second = util.buf_to_int16(this.buffer, this.offset + 1 + 2);
        return true;
    }

    public int getFirstValue() {
        return this.first;
    }

    public int getSecondValue() {
        return this.second;
    }
}
