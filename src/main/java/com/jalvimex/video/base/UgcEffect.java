/*
 * Builds a fixed list of effects and gives each one a color taken from resources. The colors array
 * is a field initializer, and field initializers run before the constructor body, so applyColors
 * can read the array. Each Effect turns its suffix into an asset directory path and a GIF icon
 * path.
 */
package com.jalvimex.video.base;

import com.jalvimex.video.R;
import com.selrovel.core.utils.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class UgcEffect {

    /**
     * Resolved once for each UgcEffect instance, so DisplayUtils must hold a context at
     * construction time.
     */
    int[] colors = {
            DisplayUtils.getContext().getColor(R.color.color_44fe5353),
            DisplayUtils.getContext().getColor(R.color.color_44ffcc01) ,
            DisplayUtils.getContext().getColor(R.color.color_44bf17d8),
            DisplayUtils.getContext().getColor(R.color.color_44fe933d),
            DisplayUtils.getContext().getColor(R.color.color_4456d7),
            DisplayUtils.getContext().getColor(R.color.color_443198f6),
            DisplayUtils.getContext().getColor(R.color.color_4453d768),
            DisplayUtils.getContext().getColor(R.color.color_445856d7),
            DisplayUtils.getContext().getColor(R.color.color_44feaea8),
            DisplayUtils.getContext().getColor(R.color.color_44a08853)
    };
    public List<Effect> effects;

    public UgcEffect() {
        effects = new ArrayList<>(5);
        effects.add(new Effect("", ""));
        effects.add(new Effect("", "hengxiangbimu"));
        effects.add(new Effect("", "bianqingxi"));
        effects.add(new Effect("", "kaca"));
        effects.add(new Effect("", ""));
        applyColors();
    }

    private void applyColors() {
        for (int i = 0; i < effects.size(); i++) {
            Effect effect = effects.get(i);
            // The modulo wraps around if there are more effects than colors. With the current five
            // effects and ten colors, effect i simply gets colors[i].
            effect.color = colors[i % colors.length];
        }
    }

    public static class Effect implements Serializable {
        private static final String PATH_FORMAT = "/Effect/%s/%s";
        private static final String ICON_PATH_FORMAT = "/Effect/%s/%s.gif";

        public String name;
        private String suffix;
        /**
         * Set only by UgcEffect.applyColors, so it stays 0 for an Effect built anywhere else.
         */
        private int color;

        public Effect(String name, String suffix) {
            this.name = name;
            this.suffix = suffix;
        }

        public int getColor() {
            return color;
        }

        /**
         * Returns null only for a null suffix. Otherwise the suffix fills both placeholders; for
         * example, "kaca" gives "/Effect/kaca/kaca".
         */
        public String getEffectDirPath() {
            if (suffix == null) {
                return null;
            }
            return String.format(PATH_FORMAT, suffix,suffix);
        }

        /**
         * Uses the suffix for both the folder and the file name; for example, "kaca" gives
         * "/Effect/kaca/kaca.gif".
         */
        public String getIconPath() {
            return String.format(ICON_PATH_FORMAT, suffix, suffix);
        }
    }

}
