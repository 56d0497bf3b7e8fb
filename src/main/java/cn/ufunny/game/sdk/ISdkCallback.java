package cn.ufunny.game.sdk;

/**
 * Receives an SDK result: its ActionType, a status code and JSON content.
 */
public interface ISdkCallback {
    void onSuccess(int type, int code, String content);

    /**
     * Reports a failed action with the same type, code and content as onSuccess.
     */
    void onFailure(int type, int code, String content);
}
