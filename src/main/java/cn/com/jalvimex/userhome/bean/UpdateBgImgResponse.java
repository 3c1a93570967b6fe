/*
 * Carries a single public url string with no accessors.
 */
package cn.com.jalvimex.userhome.bean;

import java.io.Serializable;

public class UpdateBgImgResponse implements Serializable {
    public String url;
}
