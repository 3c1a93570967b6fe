package com.kingja.loadsir.callback;

import com.nornezo.cshd.R;

/**
 * The network-error state: its retry button is btn_refresh.
 */
public class EmptyNetCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.wasu_lib_base_widget_empty_net;
    }
}
