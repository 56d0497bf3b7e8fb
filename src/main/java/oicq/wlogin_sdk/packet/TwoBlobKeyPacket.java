/*
 * Builds a body of two length-prefixed blocks, key then extra, where a null key becomes 16 zero
 * bytes and a null extra becomes empty.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class TwoBlobKeyPacket extends BasePacket {
    public TwoBlobKeyPacket() {
        this.command = 514;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(byte[] key, byte[] extra) {
        if (key == null) {
            key = new byte[16];
        }
        if (extra == null) {
            extra = new byte[0];
        }
        // Only the counts returned by limitLength for 16 and 32 are copied and written as
        // prefixes, so each prefix always matches the bytes that follow it.
        int keyLength = limitLength(key, 16);
        int extraLength = limitLength(extra, 32);
        int size = keyLength + 2 + 2 + extraLength;
        byte[] body = new byte[size];
        int keyLengthPos = 0;
        util.int16_to_buf(body, 0, keyLength);
        int keyPos = keyLengthPos + 2;
        System.arraycopy(key, 0, body, keyLengthPos + 2, keyLength);
        int extraLengthPos = keyPos + keyLength;
        int extraPos = extraLengthPos + 2;
        util.int16_to_buf(body, extraLengthPos, extraLength);
        System.arraycopy(extra, 0, body, extraPos, extraLength);
        writeHeader(this.command);
        writeBody(body, body.length);
        finish();
        return toByteArray();
    }
}
