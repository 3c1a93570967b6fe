/*
 * Serializable calendar cell with a name, a Date and five boolean flags, all public and false
 * until set.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.Date;

public class Day implements Serializable {

    private static final long serialVersionUID = 8143852285021277642L;

    public String name;
    public Date date;
    public boolean isCurMoth;
    public boolean isToday;
    public boolean isSelected;
    public boolean isFuture;
    public boolean isHasHistory;
}
