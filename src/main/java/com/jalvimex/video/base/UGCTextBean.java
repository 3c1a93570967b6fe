/*
 * Serializable wrapper whose resource holds the list of UgcTextStyle entries; either level may be
 * null until it is filled.
 */
package com.jalvimex.video.base;

import java.io.Serializable;
import java.util.ArrayList;

public class UGCTextBean implements Serializable {

    public UGCTextResource resource;

    public static class UGCTextResource implements Serializable {
        public ArrayList<UgcTextStyle> list;
    }

}
