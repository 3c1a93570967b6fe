/*
 * Holds a flat list of areas, each with an id, parent id, code and name, usable directly as wheel
 * picker entries.
 */
package cn.com.jalvimex.me.bean;

import com.selrovel.core.ui.widget.wheel.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class UserCityResponse implements Serializable {
    private static final long serialVersionUID = -2461421908143837946L;

    public List<AreasBean> areas;

    public static class AreasBean implements IPickerViewData {

        /**
         * id : 110000
         * parent_id : -1
         * code : beijing
         * name : 北京市
         */

        public long id;
        public int parent_id;
        public String code;
        public String name;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
