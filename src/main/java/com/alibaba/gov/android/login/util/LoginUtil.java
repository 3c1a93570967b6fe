/*
 * Static helpers for a login flow: they load JSON view models from app assets, read values out of
 * DinamicX events, show or hide a password field found in a view tree, validate and mask ID and
 * phone numbers, and read or clear the current user through the service bus. Password toggling
 * first looks up a field by tag and only walks the tree when that fails, tagging the match so
 * later lookups go straight to it. The token and user-type getters each fetch the user-manager
 * service anew and return fixed defaults when it is absent. Logout broadcasts a local intent and
 * clears user data only after LoginByFaceHelper.logout reports success.
 */
package com.alibaba.gov.android.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXCheckBoxEvent;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginUtil {

    /**
     * Tag that findPWV puts on the password field it finds, so getPasswordView can later find it
     * with findViewWithTag instead of walking the tree again.
     */
    private static final String TAG_PASSWORD_VIEW = "tag_password_view";

    /**
     * Reads the whole asset file as text and hands it to fastjson; when the asset cannot be
     * opened, the text parsed is the empty string from readAssertResource.
     */
    public static JSONObject createJsonModel(Activity activity, String fileName) {
        String data = readAssertResource(activity, fileName);
        return JSON.parseObject(data);
    }

    /**
     * Depth-first search that returns the first EditText whose hint contains the Chinese word for
     * password, or null when the view is not a ViewGroup or holds no such field.
     */
    private static EditText findPWV(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // Nested groups are searched before the child itself is checked; an EditText is
                // not a ViewGroup, so the two branches never both apply.
                if (child instanceof ViewGroup) {
                    EditText editText = findPWV(child);
                    if (editText != null) {return editText;}
                }
                if (child instanceof EditText) {
                    EditText editText = (EditText) child;
                    if (editText.getHint() != null && editText.getHint().toString().contains("密码")) {
                        // Tagging the match lets the next getPasswordView call skip this recursive
                        // walk.
                        editText.setTag(TAG_PASSWORD_VIEW);
                        return editText;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For a checkbox event, returns its a() value; any other event type, including null, yields
     * true.
     */
    public static boolean getChecked(DXEvent event) {
        if (event instanceof DXCheckBoxEvent) {
            return ((DXCheckBoxEvent) event).a();
        } else {
            return true;
        }
    }

    /**
     * Tries the cached tag first and falls back to the recursive hint search, which may return
     * null.
     */
    private static EditText getPasswordView(View view) {
        EditText editText = view.findViewWithTag(TAG_PASSWORD_VIEW);
        if (editText != null) {
            return editText;
        }
        return findPWV(view);
    }

    /**
     * Lines are joined with no separators, so line breaks are dropped; on an IOException the text
     * read so far is returned, and closing the reader also closes the wrapped stream.
     */
    private static String getStringFromInputStream(InputStream inputStream) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return builder.toString();
    }

    /**
     * For a text-input event, returns a().toString(); any other event type, including null, gives
     * the empty string.
     */
    public static String getText(DXEvent event) {
        if (event instanceof DXTextInputEvent) {
            return ((DXTextInputEvent) event).a().toString();
        }
        return "";
    }

    /**
     * Returns the current user's token, or "" when the service is not registered or the token is
     * empty.
     */
    public static String getToken() {
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        String token = "";
        if (userManagerService != null && !TextUtils.isEmpty(userManagerService.getUserInfo().getToken())) {
            token = userManagerService.getUserInfo().getToken();
        }
        return token;
    }

    /**
     * Maps the numeric user type to a string: 1 and 4 give "person", 2 gives "legal", any other
     * value gives "". When the service is missing, the initial "person" is returned.
     */
    public static String getUserType() {
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        String userType = "person";
        if (userManagerService != null) {
            switch (userManagerService.getUserInfo().getUserType()) {
                case 1:
                    userType = "person";
                    break;
                case 2:
                    userType = "legal";
                    break;
                case 4:
                    userType = "person";
                    break;
                default:
                    userType = "";
            }
        }
        return userType;
    }

    /**
     * Sets the password bit (InputType.TYPE_TEXT_VARIATION_PASSWORD, 128) so the field hides its
     * text. A missing field, which causes a null dereference, is caught and only printed.
     */
    public static void hidePassWord(View view) {
        try {
            TextView textView = getPasswordView(view);
            textView.setInputType(textView.getInputType() | 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First checks the 18- or 15-character format with the regex, then verifies the check
     * character for 18-character input only; a 15-character match is returned as is.
     */
    public static boolean isIDNumber(String IDNumber) {
        if (IDNumber == null || "".equals(IDNumber)) {
            return false;
        }
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))"
                + "(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])"
                + "|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";

        //18位身份证号码:
        //^开头
        //[1-9] 第一位1-9中的一个
        //\\d{5} 五位数字           （前六位省、市、县地区）
        //(18|19|20)                （现阶段可能取值范围18xx-20xx年）
        //\\d{2}                    （年份）
        //((0[1-9])|(10|11|12))     （月份）
        //(([0-2][1-9])|10|20|30|31)（日期）
        //\\d{3} 三位数字            （第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 （第十八位为校验值）
        //$结尾

        //15位身份证号码:
        //^开头
        //[1-9] 第一位1-9中的一个
        //\\d{5} 五位数字           （前六位省、市、县地区）
        //\\d{2}                    （年份）
        //((0[1-9])|(10|11|12))     （月份）
        //(([0-2][1-9])|10|20|30|31)（日期）
        //\\d{3} 三位数字            （第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾

        boolean matches = IDNumber.matches(regularExpression);

        //判断第18位校验值
        if (matches) {

            // Weighted checksum: each of the first 17 digits is multiplied by its weight, the
            // products are summed, and sum % 11 indexes idCardY. For example, a remainder of 2
            // selects "X" and a remainder of 0 selects "1".
            if (IDNumber.length() == 18) {
                try {
                    char[] charArray = IDNumber.toCharArray();
                    //前17位的加权因子
                    int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    // Check characters indexed by sum % 11, so all 11 remainders from 0 to 10 have
                    // an entry.
                    String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    int sum = 0;
                    for (int i = 0; i < idCardWi.length; i++) {
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi[i];
                        sum += count;
                    }
                    //获取第十八位数字
                    char idCardLast = charArray[17];
                    //计算出的校验位
                    String idCardY1 = idCardY[sum % 11].toUpperCase();

                    // Both sides are upper-cased, so a lowercase x matches the computed "X".
                    if (idCardY1.equals(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        return false;
                    }

                } catch (Exception e) {
                    // The regex guarantees the first 17 characters are digits before this point,
                    // so the catch covers only unexpected failures and reports them as invalid.
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return matches;
    }

    /**
     * Accepts exactly 11 digits starting with 1; null or empty input is false.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        String regex = "^(1)\\d{10}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * The broadcast and the clearing of user info run only in the success callback; failure only
     * shows a toast and keeps the user data.
     */
    public static void logout() {
        LoginByFaceHelper.logout(new LoginByFaceHelper.CallBack() {
            @Override
            public void onFailed() {
                ToastUtil.showToast("登出失败");
            }

            @Override
            public void onSuccessed(JSONObject jsonObject) {
                // Sent through LocalBroadcastManager, so only receivers inside this app registered
                // for this action get it.
                Intent intent = new Intent("com.alibaba.gov.sdk.logout.broadcast");
                LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).sendBroadcast(intent);
                IUserManagerService service = (IUserManagerService) ServiceManager.getInstance()
                        .getService(IUserManagerService.class.getName());
                if (service != null) {
                    service.clearUserInfo();
                }
            }
        });
    }

    /**
     * Strings longer than 14 characters keep their first and last 4; for example
     * "123456789012345678" becomes "1234 *** *** 5678". Shorter strings and null are returned
     * unchanged.
     */
    public static String maskIdendityId(String identityId) {
        if (identityId != null && identityId.length() > 14) {
            return identityId.substring(0, 4) + " *** *** " + identityId.substring(identityId.length() - 4, identityId.length());
        } else {
            return identityId;
        }
    }

    /**
     * Only strings of exactly 11 characters are masked, hiding characters 4 to 7; for example
     * "12345678901" becomes "123****8901". Null and other lengths pass through unchanged.
     */
    public static String maskPhoneNum(String phoneNum) {
        if (phoneNum != null && phoneNum.length() == 11) {
            return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
        } else {
            return phoneNum;
        }
    }

    /**
     * Returns "" when the asset cannot be opened; read errors after opening are absorbed by
     * getStringFromInputStream.
     */
    public static String readAssertResource(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        String response = "";
        try {
            InputStream in = assetManager.open(fileName);
            response = getStringFromInputStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    public static void showPassWord(View view) {
        try {
            TextView textView = getPasswordView(view);
            // AND with -129 (that is, ~128) clears only the password bit, so the text shows and
            // the other input-type flags stay set.
            textView.setInputType(textView.getInputType() & -129);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
