/*
 * Holds the list of navigation icon configurations, with one NavIconConfigListBean per entry. Each
 * entry carries creation and update stamps and authors, a selected and an unselected icon, colour
 * and JSON file URL, plus status, type, id and position values. The accessors store and return
 * references directly, so callers share the same list and entries. Only the nested entry class is
 * Serializable; the outer holder is not.
 */
package zjol.com.cn.launcher.bean;

import java.io.Serializable;
import java.util.List;

public class NavIconBean {

    private List<NavIconConfigListBean> nav_icon_config_list;

    /**
     * Returns the stored list itself, not a copy; it is null until the setter is called.
     */
    public List<NavIconConfigListBean> getNav_icon_config_list() {
        return nav_icon_config_list;
    }

    public void setNav_icon_config_list(List<NavIconConfigListBean> nav_icon_config_list) {
        this.nav_icon_config_list = nav_icon_config_list;
    }

    /**
     * One configuration entry. Fields come in selected/unselected pairs, so code that renders both
     * states reads matching getters from the same entry.
     */
    public static class NavIconConfigListBean implements Serializable {

        /**
         * created_at and updated_at are longs whose unit is not set here.
         */
        private long created_at;
        private String created_by;
        /**
         * file_json_url pairs with unselect_file_json_url, as select_icon/select_color pair with
         * unselect_icon/unselect_color.
         */
        private String file_json_url;
        private int id;
        private String nav_position;
        private String select_color;
        private String select_icon;
        private int status;
        private int type;
        private String unselect_color;
        private String unselect_file_json_url;
        private String unselect_icon;
        private long updated_at;
        private String updated_by;
        /**
         * Defaults to false when never set.
         */
        private boolean max_size;

        /**
         * Starts at -1, unlike the other ints, which default to 0. A reader can therefore tell an
         * entry whose config_type was never assigned from one explicitly set to 0.
         */
        private int config_type = -1;

        public int getConfig_type() {
            return config_type;
        }

        public void setConfig_type(int config_type) {
            this.config_type = config_type;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getFile_json_url() {
            return file_json_url;
        }

        public void setFile_json_url(String file_json_url) {
            this.file_json_url = file_json_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNav_position() {
            return nav_position;
        }

        public void setNav_position(String nav_position) {
            this.nav_position = nav_position;
        }

        public String getSelect_color() {
            return select_color;
        }

        public void setSelect_color(String select_color) {
            this.select_color = select_color;
        }

        public String getSelect_icon() {
            return select_icon;
        }

        public void setSelect_icon(String select_icon) {
            this.select_icon = select_icon;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUnselect_color() {
            return unselect_color;
        }

        public void setUnselect_color(String unselect_color) {
            this.unselect_color = unselect_color;
        }

        public String getUnselect_file_json_url() {
            return unselect_file_json_url;
        }

        public void setUnselect_file_json_url(String unselect_file_json_url) {
            this.unselect_file_json_url = unselect_file_json_url;
        }

        public String getUnselect_icon() {
            return unselect_icon;
        }

        public void setUnselect_icon(String unselect_icon) {
            this.unselect_icon = unselect_icon;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }

        public boolean isMax_size() {
            return max_size;
        }

        public void setMax_size(boolean max_size) {
            this.max_size = max_size;
        }
    }
}
