/*
 * Sets command 773 and adds no encoding or parsing.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public class NoBodyPacket extends BasePacket {
    public NoBodyPacket() {
        this.command = 773;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }
}
