package cn.com.jalvimex.im.util;

import android.text.TextUtils;

/**
 * IM display helpers.
 */
public class ImNavigator {

    /**
     * The name shown for a user: the nickname, or the user id when the nickname is empty.
     */
    public static String formatName(String nickName, String userId) {
        return TextUtils.isEmpty(nickName) ? userId : nickName;
    }
}
