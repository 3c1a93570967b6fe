/*
 * Identity verification state codes; AUTH_WITH_LISCENCE is 3, after the 0 to 2 basic states.
 */
package cn.com.jalvimex.biz.core.model.type;

public class FaceType {
    // 0:未认证, 1:认证中, 2:实名认证
    public static final int AUTH_WITH_LISCENCE = 3;

    public static final int NONE = 0;

    public static final int IS_AUTHING = 1;

    public static final int AUTH_SUCCESS = 2;
}
