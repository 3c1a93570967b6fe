package com.common.bridge.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Preview of the page's pictures: the list and the index shown first. Public fields, as the bridge
 * reads them.
 */
public class ZBJTPreviewImageBean implements Serializable {
    private static final long serialVersionUID = 2963018557734920141L;
    public ArrayList<String> imageList;
    public int target;
}
