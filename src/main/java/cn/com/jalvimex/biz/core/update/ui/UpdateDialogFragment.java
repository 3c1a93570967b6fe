/*
 * Prompts for an app update and either installs an already downloaded package or starts a
 * download, depending on the state it finds. onCreate reads the version bean from "update_info".
 * onViewCreated then picks between a "downloaded, install" layout and a release-notes layout, and
 * hides the close button for forced upgrades. Taps on the update button or the failure tip go
 * through updateApk. A non-forced upgrade closes the dialog straight away. A forced one keeps it
 * open and follows the download through onSuccess and onFail, which replace a loading animation
 * with either an install button or a tappable failure tip. Delayed UI steps check that the
 * fragment is still alive before they touch views.
 */
package cn.com.jalvimex.biz.core.update.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.update.UpdateManager;
import cn.com.jalvimex.biz.core.update.listenter.OnOperateListener;
import cn.com.jalvimex.biz.core.update.notify.NotifyDownloadManager;
import cn.com.jalvimex.biz.core.utils.download.callback.OnDownloadCallback;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener, OnDownloadCallback {
    private TextView mUpdateButtonView, mMsgView, mVersionView, mTitleView;
    private View mCloseView;
    /**
     * Notified at the end of every click that reaches onClick, whichever of the three views was
     * tapped.
     */
    private OnOperateListener mOnOperateListener;
    private ImageView mLoadingView;
    private ResourceBiz.LatestVersionBean mLatestBean;
    private View mDownloadFailTipView;
    private View mTvDownloaded;

    /**
     * Shows the loading view and plays the download GIF in it through Glide.
     */
    private void startLoadingAnimation() {
        mLoadingView.setVisibility(View.VISIBLE);
        GlideApp.with(mLoadingView).asGif().load(R.mipmap.module_biz_ic_download_loading).into(mLoadingView);
    }

    /**
     * On failure, the loader and button are hidden and the failure tip is shown. Its click
     * listener routes back to updateApk, so tapping it retries the download. On success, the
     * completion image shows for 2000 ms before the install state appears.
     */
    private void stopLoadingAnimation(boolean isSuccess) {
        if (!isSuccess) {
            mLoadingView.setVisibility(View.GONE);
            mUpdateButtonView.setVisibility(View.GONE);
            mDownloadFailTipView.setVisibility(View.VISIBLE);
            return;
        }
        GlideApp.with(mLoadingView).load(R.mipmap.module_biz_ic_download_complete).into(mLoadingView);
        UIUtils.getHandler().postDelayed(() -> {
            // The fragment may have been dismissed or destroyed during the 2000 ms delay, so the
            // views are touched only while it is still alive.
            if (!UIExtKt.isFragmentAlive(this)) return;
            mLoadingView.setVisibility(View.GONE);
            mUpdateButtonView.setVisibility(View.VISIBLE);
            // Re-enables the button that updateApk disabled. A further tap now finds the preloaded
            // package in updateApk and installs it.
            mUpdateButtonView.setEnabled(true);
            mUpdateButtonView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_main));
            mTitleView.setVisibility(View.GONE);
            mMsgView.setVisibility(View.GONE);
            mTvDownloaded.setVisibility(View.VISIBLE);
            mUpdateButtonView.setText(getString(R.string.update_install));
        }, 2000);
    }

    /**
     * If a downloaded package already exists, it is installed at once. Otherwise a download starts
     * with this fragment as the callback. The "click update" event is reported only when the tap
     * came from update_ok, so retries from the failure tip are not reported.
     */
    private void updateApk(int viewId) {
        if (UpdateManager.isHasPreloadApk(getActivity(), mLatestBean.pkg_url)) {
            UpdateManager.installApk(getContext(), SPHelper.ofContextAndName(getActivity(), "update").getString(mLatestBean.pkg_url, ""));
            Analytics.createBuilderWithPageAndTrack("320008", "引导页", Boolean.FALSE)
                    .eventName("点击立即安装")
                    .build()
                    .report();
        } else {
            if (viewId == R.id.update_ok) {
                Analytics.createBuilderWithPageAndTrack("320006", "引导页", Boolean.FALSE)
                        .eventName("点击立即更新")
                        .build()
                        .report();
            }

            NotifyDownloadManager manager = new NotifyDownloadManager(getActivity(), this, mLatestBean, false);
            manager.startDownloadApk();

            // For a forced upgrade, any earlier failure tip is cleared and the button shows a
            // greyed-out, disabled tip. After 1000 ms the button gives way to the loading
            // animation.
            if (mLatestBean.force_upgraded) { // 若为强制升级，则显示download进度条
                mDownloadFailTipView.setVisibility(View.GONE);
                mUpdateButtonView.setVisibility(View.VISIBLE);

                mUpdateButtonView.setEnabled(false);
                mUpdateButtonView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_p60333333));
                mUpdateButtonView.setText(getString(R.string.force_update_tip));

                UIUtils.getHandler().postDelayed(() -> {
                    if (!UIExtKt.isFragmentAlive(this)) return;
                    mUpdateButtonView.setVisibility(View.GONE);
                    // If onFail arrived within that second, the failure tip is already showing,
                    // and starting the animation would cover it.
                    if (mDownloadFailTipView.getVisibility() != View.VISIBLE) {
                        startLoadingAnimation();
                    }
                }, 1000);
            }
        }
    }

    public void cancelUpdate() {
        // The close event is labelled "安装" when a downloaded package exists and "下载" otherwise,
        // matching what the dialog was offering.
        String eventAction = UpdateManager.isHasPreloadApk(getActivity(), mLatestBean.pkg_url) ? "安装" : "下载";
        Analytics.createBuilderWithPageAndTrack("320007", "引导页", Boolean.FALSE)
                .eventName("点击关闭弹窗")
                .eventAction(eventAction)
                .build()
                .report();
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.update_ok || viewId == R.id.cl_download_fail) {
            updateApk(viewId);
            // For a non-forced upgrade the dialog closes right after updateApk. The toast appears
            // only when no package was found after the call, meaning a download was just started.
            if (!mLatestBean.force_upgraded) {
                if (!UpdateManager.isHasPreloadApk(getActivity(), mLatestBean.pkg_url)) {
                    ZBToast.showShortTextToast(getContext(), getString(R.string.toast_update_download_tip));
                }
                dismissAllowingStateLoss();
            }

        } else if (viewId == R.id.update_cancel) {
            cancelUpdate();
        }
        // Runs for cancel taps as well as update taps, after any dismissal above.
        if (mOnOperateListener != null) {
            mOnOperateListener.onOperate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLatestBean = SerializableCompat.getSerializableFromBundle(bundle, "update_info", ResourceBiz.LatestVersionBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_check_update, container, false);
    }

    @Override
    public void onFail(String msg) {
        // Only a forced upgrade changes the UI here, because a non-forced dialog has already
        // closed by the time the download reports back.
        if (mLatestBean.force_upgraded) {
            stopLoadingAnimation(false);
        }
    }

    @Override
    public void onLoading(int progress) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Cancelling through back or an outside touch is disabled, so for forced upgrades, where
        // the close view is hidden, the dialog cannot be left at all.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onSuccess(String savePath) {
        if (mLatestBean.force_upgraded) {
            stopLoadingAnimation(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mVersionView = view.findViewById(R.id.update_version);
        mTitleView = view.findViewById(R.id.update_title);
        mMsgView = view.findViewById(R.id.update_content);
        // Lets a long release note scroll inside its TextView.
        mMsgView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvDownloaded = view.findViewById(R.id.tv_has_downloaded);

        mUpdateButtonView = view.findViewById(R.id.update_ok);
        mDownloadFailTipView = view.findViewById(R.id.cl_download_fail);
        mCloseView = view.findViewById(R.id.update_cancel);
        mLoadingView = view.findViewById(R.id.loading_anim);

        mUpdateButtonView.setOnClickListener(this);
        mDownloadFailTipView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);

        // With no bean, no text is set and the close view keeps whatever visibility the layout
        // gives it.
        if (mLatestBean != null) {
            mVersionView.setText(mLatestBean.version);

            if (UpdateManager.isHasPreloadApk(getActivity(), mLatestBean.pkg_url)) {
                mTitleView.setVisibility(View.GONE);
                mMsgView.setVisibility(View.GONE);
                mTvDownloaded.setVisibility(View.VISIBLE);
                mUpdateButtonView.setText(getString(R.string.update_install));
            } else {
                mTitleView.setVisibility(View.VISIBLE);
                mMsgView.setVisibility(View.VISIBLE);
                mTvDownloaded.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mLatestBean.remark)) {
                    // The remark is rendered as HTML; an empty or null remark falls back to the
                    // default string.
                    mMsgView.setText(Html.fromHtml(mLatestBean.remark));
                } else {
                    mMsgView.setText(getString(R.string.text_default_remark));
                }
            }

            // A forced upgrade hides the only close control.
            mCloseView.setVisibility(mLatestBean.force_upgraded ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnOperateListener(OnOperateListener listener) {
        mOnOperateListener = listener;
    }
}
