/*
 * Data for a three-level school picker: schools holds SchoolsBean entries, each holding CitiesBean
 * entries, each holding UniversitiesBean entries. Each level implements IPickerViewData by
 * returning its own name as the picker text. The top-level code, province_name, city_name and
 * university fields sit beside the tree.
 */
package cn.com.jalvimex.me.bean;

import com.selrovel.core.ui.widget.wheel.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class UserCollegeAllResponse implements Serializable {

    private static final long serialVersionUID = 6184621895795873793L;

    public int code;
    public String province_name;
    public String city_name;
    public String university;
    public List<SchoolsBean> schools;

    public static class SchoolsBean implements Serializable, IPickerViewData {

        private static final long serialVersionUID = -6963829324445019699L;

        public String province_name;
        public List<CitiesBean> cities;

        @Override
        public String getPickerViewText() {
            // Returns province_name as it is, null included.
            return province_name;
        }
    }


    public static class CitiesBean implements Serializable, IPickerViewData {

        private static final long serialVersionUID = 3475066713554048420L;

        public String city_name;
        public List<UniversitiesBean> universities;

        @Override
        public String getPickerViewText() {
            return city_name;
        }
    }


    public static class UniversitiesBean implements Serializable, IPickerViewData {

        private static final long serialVersionUID = -2376577691234157661L;

        public String university;
        public int id;
        /**
         * Carried as data only; nothing here sorts by it.
         */
        public int sort_number;

        @Override
        public String getPickerViewText() {
            return university;
        }
    }

}
