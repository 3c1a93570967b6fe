/*
 * Holds a list of country entries, each carrying an English and a Chinese country name, a short
 * country code, an international code and a spelled name, all as plain strings. The wrapper and
 * the nested entry class both implement Serializable, so the whole list can be serialized in one
 * piece. Each toString prints every field, and the wrapper's toString prints the list through the
 * entries' own toString.
 */
package com.selrovel.passport.Entity;

import java.io.Serializable;
import java.util.List;

public class InternationInfo implements Serializable {
    /**
     * Fixed serialization id. Changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5085838627616199558L;

    /**
     * Public and never initialized here, so it stays null until a caller or a deserializer fills
     * it; toString then prints list=null.
     */
    public List<InternationCodeBean> list;

    @Override
    public String toString() {
        return "InternationInfo{" +
                "list=" + list +
                '}';
    }

    /**
     * Static nested class, so entries can be created and serialized without an enclosing
     * InternationInfo instance. Its serialVersionUID is kept separately from the wrapper's.
     */
    public static class InternationCodeBean implements Serializable {
        private static final long serialVersionUID = 6486029537575279809L;
        /**
         * country_english : China
         * country_chinese : 中国
         * country_short : CH
         * international_code : 86
         * country_spell : zhongguo
         */

        private String country_english;
        /**
         * Field names stay in snake_case, so any mapping done by field name must use exactly these
         * keys.
         */
        private String country_chinese;
        private String country_short;
        /**
         * Kept as a String rather than a number, so leading zeros or other characters survive
         * exactly as supplied.
         */
        private String international_code;
        private String country_spell;

        public String getCountry_chinese() {
            return country_chinese;
        }

        public String getCountry_english() {
            return country_english;
        }

        public String getCountry_short() {
            return country_short;
        }

        public String getCountry_spell() {
            return country_spell;
        }

        public String getInternational_code() {
            return international_code;
        }

        public void setCountry_chinese(String country_chinese) {
            this.country_chinese = country_chinese;
        }

        public void setCountry_english(String country_english) {
            this.country_english = country_english;
        }

        public void setCountry_short(String country_short) {
            this.country_short = country_short;
        }

        public void setCountry_spell(String country_spell) {
            this.country_spell = country_spell;
        }

        public void setInternational_code(String international_code) {
            this.international_code = international_code;
        }

        @Override
        public String toString() {
            return "InternationCodeBean{" +
                    "country_english='" + country_english + '\'' +
                    ", country_chinese='" + country_chinese + '\'' +
                    ", country_short='" + country_short + '\'' +
                    ", international_code='" + international_code + '\'' +
                    ", country_spell='" + country_spell + '\'' +
                    '}';
        }
    }


}
