/*
 * Serializable holder for one integer personal recommendation switch value.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class RecommendSwitchBean implements Serializable {
    private static final long serialVersionUID = 7622476402425870409L;

    public int personal_recommend_switch;

}
