/*
 * Dialog with a text label and a progress bar inflated from dialog_loading. show(text, showRound)
 * updates both views and opens the dialog only if it is not already visible.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.jupiter.plugin.R;

public class LoadingDialog extends Dialog {

    TextView mTextView;

    ProgressBar mProgressBar;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        mTextView = findViewById(R.id.tv_text);
        mProgressBar = findViewById(R.id.pb_load);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    public void show(String text,boolean showRound) {
        mTextView.setText(text);
        // When showRound is false the bar is set to GONE, so it takes no layout space instead of
        // only being hidden.
        if(showRound){
            mProgressBar.setVisibility(View.VISIBLE);
        }else {
            mProgressBar.setVisibility(View.GONE);
        }
        // This guard lets callers change the text of an open dialog without calling show again.
        if(!isShowing()){
            show();
        }
    }


}
