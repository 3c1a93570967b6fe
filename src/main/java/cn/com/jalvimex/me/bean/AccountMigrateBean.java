/*
 * Holds an ArrayList of ArticleMigrate entries. Each entry is a Serializable bean with five
 * strings, a selection flag and an int status, all reached through plain getters and setters that
 * make no checks.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountMigrateBean implements Serializable {

    /**
     * It is null until setMigrate_list is called. The getter returns this same list, so changes
     * made through it change this bean.
     */
    private ArrayList<ArticleMigrate> migrate_list;

    public ArrayList<ArticleMigrate> getMigrate_list() {
        return migrate_list;
    }

    public void setMigrate_list(ArrayList<ArticleMigrate> migrate_list) {
        this.migrate_list = migrate_list;
    }

    /**
     * Being static and nested, it can be created and serialized without an outer
     * AccountMigrateBean instance.
     */
    public static class ArticleMigrate implements Serializable {

        private String category;
        private String description;
        private String protocol_title;
        private String protocol_url;
        private String title;
        /**
         * The field name keeps the is prefix while the accessors are isSelected and setSelected.
         * Tools that derive names from accessors see a property called selected, while tools that
         * read fields see isSelected.
         */
        private boolean isSelected;
        /**
         * Any int is accepted, and no range is checked here.
         */
        private int status;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProtocol_title() {
            return protocol_title;
        }

        public void setProtocol_title(String protocol_title) {
            this.protocol_title = protocol_title;
        }

        public String getProtocol_url() {
            return protocol_url;
        }

        public void setProtocol_url(String protocol_url) {
            this.protocol_url = protocol_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
