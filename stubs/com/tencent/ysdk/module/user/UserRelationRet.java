package com.tencent.ysdk.module.user;

import java.util.Vector;

/**
 * Stand-in for the sign-in service's user info answer; info_type 1 is the signed-in user.
 */
public class UserRelationRet {
    public int ret;
    public int info_type;
    public Vector<PersonInfo> persons = new Vector<PersonInfo>();
}
