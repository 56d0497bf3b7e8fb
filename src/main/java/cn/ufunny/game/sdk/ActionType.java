package cn.ufunny.game.sdk;

/**
 * The "type" of every result the bridge hands to the game's scripts.
 */
public class ActionType {
    /**
     * Each constant is a value of the type argument passed to ISdkCallback.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_LOGINQUERY = 3;
    public static final int TYPE_INIT = 4;
}
