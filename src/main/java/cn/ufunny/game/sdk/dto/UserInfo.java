/*
 * Holds the gamer a payment is for: channel, gamer id, server id and app name, all filled by
 * setters; only the server id has a getter.
 */
package cn.ufunny.game.sdk.dto;

/**
 * The gamer a payment is made for.
 */
public class UserInfo {
    private String channel;
    private long gamerId;
    private int serverId;
    private String appName;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGamerId(long gamerId) {
        this.gamerId = gamerId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
