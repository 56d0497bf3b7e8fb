/*
 * Checks that a body starts with a two-byte length and holds at least that many bytes after it,
 * storing the length in a public field for getBody.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class LengthPrefixedParser extends BasePacket {
    public int length = 0;

    public LengthPrefixedParser() {
        this.command = 377;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        if (this.bodyLength < 2) {
            return false;
        }
        int prefixedLength = util.buf_to_int16(this.buffer, this.offset);
        if (this.bodyLength < prefixedLength + 2) {
            return false;
        }
        this.length = prefixedLength;
        return true;
    }

    /**
     * Copies length bytes starting just after the prefix; length is 0 before any successful parse,
     * giving an empty array.
     */
    public byte[] getBody() {
        byte[] body = new byte[this.length];
        System.arraycopy(this.buffer, this.offset + 2, body, 0, this.length);
        return body;
    }
}
