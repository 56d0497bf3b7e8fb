/*
 * Declares a packet type that sets command 382 and adds no encoding or parsing.
 */
package oicq.wlogin_sdk.packet;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

public class EmptyRequestPacket extends BasePacket {
    public EmptyRequestPacket() {
        this.command = 382;
        // hotfix marker reference
        Class<Fix> hotfixClass = Fix.class;
    }
}
