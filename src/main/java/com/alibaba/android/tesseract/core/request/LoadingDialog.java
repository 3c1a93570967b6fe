/*
 * Wraps one Android Dialog that shows the tesseract_loading layout centered, full width and
 * without background dimming, built once by the constructor. show and dismiss act only when the
 * dialog exists and is in the opposite state, so repeated calls do nothing extra, and both log
 * errors instead of throwing. The back key cancels it unless cancelable(false) is called.
 */
package com.alibaba.android.tesseract.core.request;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.tesseract.R;
import com.alibaba.gov.android.foundation.utils.StatusBarUtil;

/**
 * @Desc 框架中的Loading页面
 */
public class LoadingDialog {

    private Context mContext;
    private Dialog mLoadingDialog;

    public LoadingDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Returns the display's portrait height: heightPixels in portrait, otherwise widthPixels,
     * since the axes swap on rotation; e.g. a 1080x2340 display gives 2340 either way. A null
     * context gives 0, which makes init skip the resize.
     */
    private int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration cf = context.getResources().getConfiguration();
        int ori = cf.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return metrics.heightPixels;
        } else {
            return metrics.widthPixels;
        }
    }

    private void init() {
        try {
            // Failures anywhere in building or sizing the dialog are caught and logged, so
            // construction never throws; a failure creating the Dialog leaves mLoadingDialog null.
            mLoadingDialog = new Dialog(mContext, R.style.Dialog_Status_Container);
            mLoadingDialog.setContentView(View.inflate(mContext, R.layout.tesseract_loading, null));
            Window window = mLoadingDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);

            //设置处理完header的状态栏
            int fullscreenHeight = getScreenHeight(mContext);
            int topHeight = StatusBarUtil.getStatusBarHeight(mContext);
            int bodyHeight = fullscreenHeight - topHeight;
            // Fits the dialog below the status bar, e.g. 2340 - 80 = 2260 pixels tall; if any of
            // the three values is not positive, the MATCH_PARENT height set above stays.
            if (fullscreenHeight > 0 && topHeight > 0 && bodyHeight > 0) {
                mLoadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, bodyHeight);
            }
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } catch (Throwable th) {
            Log.e("loading dialog", th.toString());
        }
    }

    // 是否可以点击返回键取消
    public void cancelable(boolean cancel) {
        // Needs a created dialog: unlike show and dismiss, it has no null check or catch.
        mLoadingDialog.setCancelable(cancel);
    }

    public void dismiss() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Throwable th) {
            Log.e("loading dialog", th.toString());
        }
    }

    public boolean isShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    public void show() {
        try {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Throwable th) {
            Log.e("loading dialog", th.toString());
        }
    }

}
