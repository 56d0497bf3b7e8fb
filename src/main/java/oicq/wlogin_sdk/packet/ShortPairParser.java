/*
 * Treats a body of at least four bytes as two two-byte values read on demand; parse only checks
 * the size, and each getter returns 0 when bodyLength is under 4 instead of reading.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class ShortPairParser extends BasePacket {
    public ShortPairParser() {
        this.command = 379;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        if (this.bodyLength < 4) {
            return false;
        }
        return true;
    }

    public int getFirstShort() {
        return this.bodyLength < 4 ? 0 : util.buf_to_int16(this.buffer, this.offset);
    }

    public int getSecondShort() {
        return this.bodyLength < 4 ? 0 : util.buf_to_int16(this.buffer, this.offset + 2);
    }
}
