/*
 * Holds integer result codes for network calls: zero for success, minus one for cancel, server
 * business codes in the nested error class, and network and parsing failure codes in the nested
 * code class. code2Msg draws on both groups, turning a code into user-facing text only when no
 * message was supplied.
 */
package cn.com.jalvimex.biz.core.constant;

import android.text.TextUtils;

/**
 * 网络接口返回码和网络状态码
 */

public final class APICode {

    public static final int SUCCEED = 0;

    public static final int CANCEL = -1;

    /**
     * 服务器业务异常返回码
     */
    public final static class error {
        /**
         * 账号已注销
         */
        public static final int ACCOUNT_NO_USE = 408;
        public static final int CHECK_SIGN_ERROR = 401;//签名验证错误
        public static final int INVALID_SESSION = 402;//sessionId无效
        public static final int CHECK_LOGIN_ERROR = 403;//登录验证错误
        public static final int PHONE_NO_EXIST = 404;//查询手机号不存在
        public static final int LOGIN_IN_OTHER = 405;//在其他设备登陆，被挤下线
        public static final int PARAMS_LOSS_ILLEGAL = 400;//参数缺失或非法

        public static final int SERVER_ERROR = 500;//服务器错误

        public static final int VERIFY_CODE_NO_MATCH = 501;//验证码不匹配
        public static final int LOGIN_REQUIRED = 50500;//登录失效，需要重新登录

        public static final int ZJXW_INVALID_SESSION = 50101;//sessionId无效

        public static final int REAL_NAME_AUTH = 10403;//实名认证
        public static final int CANCEL_DRAFT  = 10010; //投稿方式转为草稿

        public static final int PARAMS_LOSS = 10100;//参数缺失
        public static final int HANDLE_FAIL = 10300;//处理失败

        /**
         * 未绑定手机号
         */
        public static final int LOGIN_UNBIND = 52002;

        public static final int CODE_YEAR_LOGOFF = 52026;//年购业务已下架
        public static final int CODE_MONTH_LOGOFF = 52025;//月购业务已下架
        public static final int CODE_ALREADY_OFF_THE_SHELF = 50604;//业务已下架
    }

    /**
     * Returns msg unchanged when it has text; otherwise it picks a fallback by code, so
     * code2Msg(501, null) gives the verification-code mismatch text while code2Msg(501, "Bad
     * code") returns "Bad code".
     */
    public static String code2Msg(int code, String msg) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one triggers the
        // fallback lookup.
        if (TextUtils.isEmpty(msg)) {
            switch (code) {
                case error.VERIFY_CODE_NO_MATCH:
                    msg = "验证码不匹配";
                    break;
                case error.CHECK_LOGIN_ERROR:
                    msg = "登录验证失败";
                    break;
                case error.PARAMS_LOSS:
                    msg = "请求失败";
                    break;
                case error.HANDLE_FAIL:
                    msg = "处理失败";
                    break;
                // Codes from the nested code class share this switch with server codes; every case
                // value must stay distinct or the switch will not compile.
                case APICode.code.CONNECT_EXCEPTION:
                    msg = "网络连接失败";
                    break;
                case APICode.code.TIME_OUT:
                    msg = "网络连接超时";
                    break;
                // Any code without its own case, including SUCCEED, 400 and 500, ends here with
                // the generic server-failure text.
                default:
                    msg = "服务器处理失败";
            }
        }
        return msg;
    }

    /**
     * Codes for network and parsing failures, as each constant's comment says; only
     * CONNECT_EXCEPTION and TIME_OUT have their own text in code2Msg.
     */
    public static class code {
        /**
         * 网络连接异常
         */
        public static final int CONNECT_EXCEPTION = 400502;

        /**
         * 网络连接超时
         */
        public static final int TIME_OUT = 400504;

        /**
         * 未知主机
         */
        public static final int UNKNOWN_HOST = 400503;


        /**
         * 未知异常
         */
        public static final int UNKNOWN_ERROR = 300404;

        /**
         * 视频观看时长错误码
         */
        public static final int VIDEO_WATCH_DURATION_ERROR = 300408;

        /**
         * session过期，需要重新请求
         */
        public static final int SESSION_FAILURE = 300401;

        /**
         * 网络请求 response body 获取异常
         */
        public static final int HANDLE_BODY_ERROR = 200103;

        /**
         * json解析异常
         */
        public static final int PARSE_JSON_EXCEPTION = 200101;
        public static final int OUTER_BEAN_ERROR = 200104;
    }
}
