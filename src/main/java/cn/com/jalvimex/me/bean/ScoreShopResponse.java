/*
 * Serializable holder for a single public url string.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class ScoreShopResponse implements Serializable {

    private static final long serialVersionUID = 3980969338103353849L;

    public String url;
}
