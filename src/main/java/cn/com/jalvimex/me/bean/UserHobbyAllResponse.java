/*
 * Wraps a code and a list of hobbies, each with an int id, a name and a selected flag.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class UserHobbyAllResponse implements Serializable {
    /**
     * A fixed serialVersionUID; the nested HobbysBean declares none, so Java derives its own.
     */
    private static final long serialVersionUID = 1409796618305217589L;
    public List<HobbysBean> hobbys;
    public int code;

    public static class HobbysBean implements Serializable {
        /**
         * id : 0
         * name : 首页推荐
         * selected : false
         */

        public int id;
        public String name;
        public boolean selected;
    }
}
