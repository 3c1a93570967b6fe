package com.obribex.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout of the detail pages, which find and scroll to their rows through the
 * LinearLayoutManager position methods.
 */
public class DetailLayoutManager extends LinearLayoutManager {

    public DetailLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
