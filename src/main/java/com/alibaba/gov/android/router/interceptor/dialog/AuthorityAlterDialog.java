package com.alibaba.gov.android.router.interceptor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.router.R;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class AuthorityAlterDialog extends AlertDialog {

    TextView tvDialogContent;
    TextView tvOk;
    TextView tvCancel;

    public AuthorityAlterDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtbase_dialog_authority);

        // These views exist only after onCreate runs, which happens when the dialog is first
        // shown.
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router is looked up at click time. If none is registered, OK still closes
                // the dialog without navigating.
                IRouterService routerService = (IRouterService)ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (routerService != null) {
                    routerService.goToUri(getContext(),"epgov://authForLevel");
                }
                dismiss();
            }
        });
    }

    /**
     * Call only after the dialog has been shown, because tvDialogContent is assigned in onCreate
     * and is null before that.
     */
    public void setContent(String content) {
        tvDialogContent.setText(content);
    }
}
