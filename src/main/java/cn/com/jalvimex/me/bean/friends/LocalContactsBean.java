/*
 * Pairs one contact name with a list of mobile numbers, so a single contact can hold several
 * numbers.
 */
package cn.com.jalvimex.me.bean.friends;

import java.io.Serializable;
import java.util.List;

public class LocalContactsBean implements Serializable {
    public List<String> mobile;
    public String name;
}
