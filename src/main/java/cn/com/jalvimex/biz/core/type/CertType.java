/*
 * Integer constants for an account's certification kind: none, personal or organization.
 */
package cn.com.jalvimex.biz.core.type;

public class CertType {
    /**
     * 无认证
     */
    public static final int NONE = 0;
    /**
     * 个人认证
     */
    public static final int PERSONAL = 1;
    /**
     * 机构认证
     */
    public static final int ORGANIZATION = 2;
}
