/*
 * Serializable description of one text style choice: icon, name, asset path and an optional
 * TextStyle, plus an isSelected flag stored alongside the data. Each TextStyle color is held as a
 * list of floats.
 */
package com.jalvimex.video.base;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class UgcTextStyle implements Serializable {

    @Nullable
    public String icon;
    @Nullable
    public String name;
    @Nullable
    public String path;
    @Nullable
    public TextStyle style;

    public boolean isSelected;

    public static class TextStyle implements Serializable {
        public List<Float> outlineColor;
        public List<Float> backgroundColor;
        public List<Float> textColor;
        public List<Float> shadowColor;

        /**
         * Prints the four color lists for logging; a null list prints as null.
         */
        @Override
        public String toString() {
            return "TextStyle{" +
                    "outlineColor=" + outlineColor +
                    ", backgroundColor=" + backgroundColor +
                    ", textColor=" + textColor +
                    ", shadowColor=" + shadowColor +
                    '}';
        }
    }
}
