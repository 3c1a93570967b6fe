/*
 * Shows a centered confirm dialog whose background, title, content, close icon, button text and
 * click handler come from a Builder. Builder.show creates the fragment, hands it the builder and
 * adds it to the activity's support fragment manager. onCreateDialog inflates and binds the view
 * and wraps it in an AlertDialog, and onStart then sizes the window from the screen width. The
 * close icon and the confirm button both dismiss the dialog and then pass the click to the
 * builder's listener. The builder lives only in a field, so a fragment the system recreates has
 * none and shows the layout's defaults with no click handlers.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.DisplayUtils;

public class CommonConfirmDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Copied from the builder in initView and called after the dialog is dismissed.
     */
    private View.OnClickListener mOnClickListener;
    public ImageView mIvBg;
    public TextView mTvTitle;
    public TextView mTvContent;
    public ImageView mIvClose;
    public TextView mTvConfirm;
    /**
     * Set by Builder.show before the transaction commits; null if the fragment was created any
     * other way.
     */
    public CommonConfirmDialog.Builder mBuilder;

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    private void initWindow() {
        Dialog dialog = getDialog();
        if (null == dialog) return;
        // The builder's isCancelable defaults to false, so the dialog ignores back and outside
        // touches unless setCancelable(true) was called; with no builder the framework defaults
        // stay.
        if (mBuilder != null && !mBuilder.isCancelable) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        Window window = dialog.getWindow();
        if (null == window) return;
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the screen width minus 80dp, and height keeps a 59:48 ratio by integer
        // division: a 1080px screen at density 3 gives 1080 - 240 = 840 wide and 840 * 48 / 59 =
        // 683 high.
        lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(80F);
        lp.height = lp.width * 48 / 59;
        window.setAttributes(lp);
    }

    public void initView(View view) {
        mIvBg = view.findViewById(R.id.module_biz_iv_dialog_bg);
        mTvTitle = view.findViewById(R.id.module_biz_tv_dialog_title);
        mTvContent = view.findViewById(R.id.module_biz_tv_dialog_content);
        mIvClose = view.findViewById(R.id.module_biz_iv_dialog_close);
        mTvConfirm = view.findViewById(R.id.module_biz_tv_dialog_confirm);
        // The views are still looked up when there is no builder, but nothing is bound and no
        // clicks are handled.
        if (mBuilder == null) {
            return;
        }
        // bgResource starts at -1, so only a positive resource id replaces the layout's image.
        if (mBuilder.bgResource > 0) {
            mIvBg.setImageResource(mBuilder.bgResource);
        }
        // A null or empty title or button text keeps the layout's own text.
        if (!TextUtils.isEmpty(mBuilder.title)) {
            mTvTitle.setText(mBuilder.title);
        }
        // Missing content hides the text view entirely; gravity is applied only when positive, so
        // the default of -1 leaves the layout's gravity.
        if (!TextUtils.isEmpty(mBuilder.content)) {
            mTvContent.setText(mBuilder.content);
            if (mBuilder.messageGravity > 0) {
                mTvContent.setGravity(mBuilder.messageGravity);
            }
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        if (mBuilder.isShowCloseIcon) {
            mIvClose.setVisibility(View.VISIBLE);
            mIvClose.setOnClickListener(this);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBuilder.confirmText)) {
            mTvConfirm.setText(mBuilder.confirmText);
        }
        // The confirm button always gets the click handler once a builder is present.
        mTvConfirm.setOnClickListener(this);
        mOnClickListener = mBuilder.onClickListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, and the listener gets the clicked view, so it can tell
        // the close icon from the confirm button by id.
        dismissAllowingStateLoss();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CommonDialog);
        // The view is inflated with no parent and bound at once, so the builder's values are in
        // place before the dialog is shown.
        View view = View.inflate(getActivity(), R.layout.module_biz_dialog_common_confirm, null);
        initView(view);
        builder.setView(view);
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment has no content layout id, so super returns null and the dialog keeps the
        // view given to the AlertDialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Collects the dialog settings; the close icon is shown and cancelling is off unless the
     * setters change them.
     */
    public static class Builder {
        int bgResource = -1;
        String title;
        String content;
        String confirmText;
        boolean isShowCloseIcon = true;
        View.OnClickListener onClickListener;
        int messageGravity = -1;
        boolean isCancelable = false;
        /**
         * Must be a FragmentActivity, since show casts it to reach the support fragment manager.
         */
        Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBgResource(int bgResource) {
            this.bgResource = bgResource;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setShowCloseIcon(boolean showCloseIcon) {
            isShowCloseIcon = showCloseIcon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonConfirmDialog show() {
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.mBuilder = this;
            // The fragment keeps a reference to this builder rather than a copy, and every dialog
            // uses the builder's class name as its tag.
            FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, CommonConfirmDialog.Builder.class.getName());
            transaction.commitAllowingStateLoss();
            return dialog;
        }

    }
}
