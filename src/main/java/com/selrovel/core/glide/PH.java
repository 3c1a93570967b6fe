package com.selrovel.core.glide;

import com.selrovel.core.R;

/**
 * 占位图
 */
public class PH {
    /**
     * The resource ids are fixed constants, and the getters below return the same values.
     */
    public static final int placeHolderLarge = R.mipmap.module_core_logo_place_holder_large;
    public static final int loadingLogo = R.mipmap.module_core_loading_logo;

    /**
     * 默认占位图
     */
    public static int getPlaceHolderLarge(){
        return placeHolderLarge;
    }

    /**
     * loading占位图
     */
    public static int getLoadingLogo(){
        return  loadingLogo;
    }

    /** Placeholder of a news picture in a big card. */
    public static int newsBig() {
        return placeHolderLarge;
    }

    /** Placeholder of a news picture in a small card (the same logo, scaled down). */
    public static int newsSmall() {
        return placeHolderLarge;
    }
}
