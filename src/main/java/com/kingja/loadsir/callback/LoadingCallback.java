/*
 * Supplies the loading state's layout id, which LoadSir inflates when showing this state.
 */
package com.kingja.loadsir.callback;

import com.nornezo.cshd.R;

/**
 * The loading state.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.wasu_lib_base_widget_empty_loading;
    }
}
