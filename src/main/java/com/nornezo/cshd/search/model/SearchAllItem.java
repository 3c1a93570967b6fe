/*
 * Bundles a list of items with an integer type tag, both set once in the constructor.
 */
package com.nornezo.cshd.search.model;

import java.util.List;

public class SearchAllItem<T> {
    List<T>mList;
    int type;

    public SearchAllItem(int type,List<T> mList) {
        this.type = type;
        this.mList = mList;
    }
}
