/*
 * Serializable holder of a result code, description, auth type and description.
 */
package cn.com.jalvimex.quick_login.entity;

import java.io.Serializable;

public class ErrorEntity implements Serializable {
    public String resultCode;
    public String resultDesc;
    public String authType;
    public String authTypeDes;
}
