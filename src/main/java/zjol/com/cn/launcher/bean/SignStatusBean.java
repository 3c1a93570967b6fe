/*
 * Serializable holder for one sign flag, read through is_sign() and written through setSign().
 */
package zjol.com.cn.launcher.bean;

import java.io.Serializable;

public class SignStatusBean implements Serializable {

    private boolean is_sign;

    public boolean is_sign() {
        return is_sign;
    }

    public void setSign(boolean sign) {
        is_sign = sign;
    }
}
