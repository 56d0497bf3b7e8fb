/*
 * One shared instance holds the login record. login swaps in a whole new record under the object's
 * lock, and logout resets it to a fresh UserLoginRet with flag 3100. Readers only get copies,
 * through copyTo. The game listener and the static list of inner listeners are notified from a
 * posted task that reads the record on the UI thread, so the notice may already reflect a later
 * logout or login.
 */
package com.tencent.ysdk.module.user;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.common.ePlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the sign-in service: login signs a user in on the platform with ids and tokens it
 * makes up, keeps that record until logout and tells the listeners on the UI thread. A profile's
 * picture is served by the stand-in server at the "ysdk.server" address.
 */
public class UserApi {

    private static final UserApi instance = new UserApi();

    private static final List<UserInnerLoginListener> innerListeners = new ArrayList<UserInnerLoginListener>();

    private UserListener userListener;

    private UserLoginRet record = new UserLoginRet();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UserApi getInstance() {
        return instance;
    }

    public static void setUserInnerLoginListener(UserInnerLoginListener listener) {
        synchronized (innerListeners) {
            innerListeners.add(listener);
        }
    }

    public void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public synchronized UserLoginRet getLoginRecord() {
        UserLoginRet copy = new UserLoginRet();
        copyTo(copy);
        return copy;
    }

    public synchronized void copyTo(UserLoginRet out) {
        out.ret = record.ret;
        out.flag = record.flag;
        out.msg = record.msg;
        out.platform = record.platform;
        out.open_id = record.open_id;
        out.pf = record.pf;
        out.pf_key = record.pf_key;
        out.nick_name = record.nick_name;
        out.access_token = record.access_token;
        out.pay_token = record.pay_token;
        out.reg_channel = record.reg_channel;
    }

    public void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 0;
        ret.msg = "success";
        ret.platform = platform.val();
        ret.open_id = newId();
        ret.access_token = newId();
        ret.pay_token = newId();
        ret.pf = platform.name().toLowerCase() + "-stub";
        ret.pf_key = newId();
        ret.nick_name = platform.name() + " player " + ret.open_id.substring(0, 6);
        ret.reg_channel = "stub";
        synchronized (this) {
            record = ret;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UserLoginRet notice = getLoginRecord();
                if (userListener != null) {
                    userListener.OnLoginNotify(notice);
                }
                List<UserInnerLoginListener> listeners;
                synchronized (innerListeners) {
                    listeners = new ArrayList<UserInnerLoginListener>(innerListeners);
                }
                for (UserInnerLoginListener listener : listeners) {
                    listener.onInnerLogin(getLoginRecord());
                }
            }
        });
    }

    public synchronized void logout() {
        record = new UserLoginRet();
    }

    /**
     * Answers on the UI thread with the signed-in user's profile, or ret 1 when nobody is.
     */
    public void queryUserInfo(ePlatform platform, final UserRelationListener listener) {
        final UserLoginRet login = getLoginRecord();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UserRelationRet relation = new UserRelationRet();
                relation.info_type = 1;
                if (login.flag == 0) {
                    PersonInfo person = new PersonInfo();
                    person.openId = login.open_id;
                    person.nickName = login.nick_name;
                    person.pictureMiddle = FrameworkContext.getInstance().getMetaData("ysdk.server") + "/avatar/" + login.open_id;
                    relation.persons.add(person);
                } else {
                    relation.ret = 1;
                }
                listener.OnRelationNotify(relation);
            }
        });
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
