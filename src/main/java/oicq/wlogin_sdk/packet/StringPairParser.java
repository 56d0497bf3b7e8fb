/*
 * Parses a one-byte type followed by two length-prefixed strings, name then value, which the
 * getters decode with the platform default charset.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class StringPairParser extends BasePacket {
    int type = 0;
    byte[] nameBytes = new byte[0];
    byte[] valueBytes = new byte[0];

    public StringPairParser() {
        this.command = 406;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public Boolean parse() {
        // Five bytes is the smallest valid body: the type byte plus two zero length fields.
        if (this.bodyLength < 5) {
            return false;
        }
        int start = this.offset;
        int nameLengthPos = start + 1;
        this.type = util.buf_to_int8(this.buffer, start);
        int namePos = nameLengthPos + 2;
        int nameLength = util.buf_to_int16(this.buffer, nameLengthPos);
        // Positions are made relative to this.offset here so they compare with bodyLength; the
        // name must leave room for the two-byte value length.
        if ((namePos - this.offset) + nameLength + 2 > this.bodyLength) {
            return false;
        }
        // If the value check then fails, nameBytes already holds this name while valueBytes keeps
        // its earlier contents.
        this.nameBytes = new byte[nameLength];
        System.arraycopy(this.buffer, namePos, this.nameBytes, 0, nameLength);
        int valueLengthPos = namePos + nameLength;
        int valuePos = valueLengthPos + 2;
        int valueLength = util.buf_to_int16(this.buffer, valueLengthPos);
        // Example: a 3-byte name puts the value length at body index 6 and the value at 8, so a
        // 2-byte value needs bodyLength 10.
        if ((valuePos - this.offset) + valueLength > this.bodyLength) {
            return false;
        }
        this.valueBytes = new byte[valueLength];
        System.arraycopy(this.buffer, valuePos, this.valueBytes, 0, valueLength);
        return true;
    }

    public int getType() {
        return this.type;
    }

    public String getName() {
        return new String(this.nameBytes);
    }

    public String getValue() {
        return new String(this.valueBytes);
    }
}
