/*
 * Builds a request whose four-byte body comes from uin via int64_to_buf32, so only 32 bits of the
 * long fit in it.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import oicq.wlogin_sdk.tools.util;

public class UinPacket extends BasePacket {
    public UinPacket() {
        this.command = 378;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }

    public byte[] encode(long uin) {
        byte[] body = new byte[4];
        util.int64_to_buf32(body, 0, uin);
        writeHeader(this.command);
        writeBody(body, 4);
        finish();
        return toByteArray();
    }
}
