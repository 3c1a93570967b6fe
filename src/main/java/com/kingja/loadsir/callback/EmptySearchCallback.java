package com.kingja.loadsir.callback;

import com.nornezo.cshd.R;

/**
 * The no-result state of a search (the no-data view).
 */
public class EmptySearchCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.wasu_lib_base_widget_empty_data;
    }
}
