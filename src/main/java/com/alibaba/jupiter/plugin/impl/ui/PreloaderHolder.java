/*
 * Process-wide holder for one loading dialog reference, created lazily through getInstance.
 * showPreloader opens a new dialog unless one is already showing, and hidePreloader dismisses it.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.content.Context;

public class PreloaderHolder {
    private static PreloaderHolder instance = null;

    private volatile LoadingDialog loadingDialog;

    private PreloaderHolder() {

    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static PreloaderHolder getInstance() {
        if (instance == null) {
            synchronized (PreloaderHolder.class) {
                if (instance == null) {
                    instance = new PreloaderHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when no dialog exists or the dialog is already hidden.
     */
    public void hidePreloader(){
        if(null!=loadingDialog&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public void showPreloader(Context context,String text,boolean showRound){
        // While a dialog is showing, new calls are ignored, so its text and progress mode stay as
        // first set.
        if(null!=loadingDialog&&loadingDialog.isShowing()){
           return;
        }
        // Each show builds a fresh dialog on the given context and replaces the reference to the
        // previous one.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show(text,showRound);
    }
}
