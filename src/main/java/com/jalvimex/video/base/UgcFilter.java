/*
 * Builds a fixed list of filters whose first entry is a NonFilter with no path. Each Filter turns
 * its suffix into an asset directory path and a PNG icon path.
 */
package com.jalvimex.video.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class UgcFilter {
    public List<Filter> filters;

    public UgcFilter() {
        filters = new ArrayList<>(10);
        filters.add(new NonFilter());
        filters.add(new Filter("", ""));
        filters.add(new Filter("", ""));
        filters.add(new Filter("", ""));
        filters.add(new Filter("", ""));
        filters.add(new Filter("", "16_13"));
        filters.add(new Filter("", ""));
        filters.add(new Filter("", "20_05"));
        filters.add(new Filter("", "22_16"));
        filters.add(new Filter("", "15_07"));
        filters.add(new Filter("", "18_18"));
    }


    public static class Filter implements Serializable {
        public String name;
        private String suffix;
        private static final String ICON_PATH_FORMAT = "/Filter/Filter_%s/%s.PNG";
        private static final String PATH_FORMAT = "/Filter/Filter_%s";

        public Filter(String name, String suffix) {
            this.name = name;
            this.suffix = suffix;
        }

        /**
         * Fills both placeholders with the suffix; for example, "16_13" gives
         * "/Filter/Filter_16_13/16_13.PNG".
         */
        public String getIconPath() {
            return String.format(ICON_PATH_FORMAT, suffix,suffix);
        }

        /**
         * Returns null when suffix is null, which is how NonFilter reports that it has no filter
         * directory. For example, "20_05" gives "/Filter/Filter_20_05".
         */
        public String getPath() {
            if (suffix == null) {
                return null;
            }
            return String.format(PATH_FORMAT, suffix);
        }
    }

    /**
     * The null suffix makes the inherited getPath return null. getIconPath returns a fixed
     * relative path instead of formatting the suffix.
     */
    public static final class NonFilter extends Filter {
        public NonFilter() {
            super("", null);
        }

        @Override
        public String getPath() {
            return super.getPath();
        }

        @Override
        public String getIconPath() {
            return "Filter/sample_icon.PNG";
        }

    }
}
