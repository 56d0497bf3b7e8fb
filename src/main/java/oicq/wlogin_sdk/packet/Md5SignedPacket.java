/*
 * Encodes a 16-byte MD5 digest derived from a string and a number, and parses a body back into the
 * 16-byte digest field.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.MD5;
import oicq.wlogin_sdk.tools.util;

public class Md5SignedPacket extends BasePacket {
    byte[] digest = new byte[0];

    public Md5SignedPacket() {
        this.command = 388;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    /**
     * The string's digest is followed by id written as eight bytes, and that 24-byte array is
     * hashed again, so the body is the digest of digest plus id rather than of the raw string.
     */
    public byte[] encode(long id, String value) {
        byte[] valueDigest = MD5.toMD5Byte(value);
        byte[] salted = new byte[valueDigest.length + 8];
        System.arraycopy(valueDigest, 0, salted, 0, valueDigest.length);
        int idPos = valueDigest.length;
        util.int64_to_buf(salted, idPos, id);
        byte[] saltedDigest = MD5.toMD5Byte(salted);
        writeHeader(this.command);
        writeBody(saltedDigest, saltedDigest.length);
        finish();
        return toByteArray();
    }

    @Override
    public Boolean parse() {
        // Anything shorter than one full digest is rejected and digest keeps its earlier value.
        if (this.bodyLength < 16) {
            return false;
        }
        this.digest = new byte[16];
        System.arraycopy(this.buffer, this.offset, this.digest, 0, 16);
        return true;
    }
}
