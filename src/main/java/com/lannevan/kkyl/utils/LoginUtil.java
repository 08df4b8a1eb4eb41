package com.lannevan.kkyl.utils;

import android.content.Context;

/**
 * Ends the stored login; the caller opens the login screen itself.
 */
public class LoginUtil {

    /**
     * Clears what login stored and the family and member chosen by this user, and clears the push
     * alias flag so the next user sets their own alias.
     */
    public static void quiteUser(Context context) {
        // Values are overwritten with "" and 0, not removed, so readers treat those values as
        // logged out.
        DataUtil.setStringData("token", "");
        DataUtil.setIntData(context, "userId", 0);
        DataUtil.setStringData("userPhone", "");
        DataUtil.setStringData("selectedFamily", "");
        DataUtil.setStringData("selectedMember", "");
        // Here the file is "pushAlias" and the key "push", separate from kkyl_data.
        DataUtil.setBooleanData(context, "pushAlias", "push", false);
    }
}
