/*
 * Shows a frameless, full-width dialog that cannot be cancelled from outside, telling the user
 * that commenting is forbidden. newInstance puts the message into the fragment arguments, and
 * onViewCreated reads it back into the message view. onStart adjusts the dialog window after the
 * dialog exists. onViewCreated also makes one phrase of the feedback line tappable, which opens
 * the feedback route, and wires the close button to dismiss the dialog.
 */
package cn.com.jalvimex.comment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.method.LinkMovementMethodCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.comment.R;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;

/**
 * 禁止评论弹窗
 */
public class ForbidCommentDialog extends DialogFragment {

    public ImageView closeButton;

    public TextView feedbackText;

    public TextView msgText;

    /**
     * The message is kept under the "message" key in the arguments, so it survives fragment
     * recreation. onViewCreated reads the same key.
     */
    public static ForbidCommentDialog newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("message", msg);
        ForbidCommentDialog fragment = new ForbidCommentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, because the dialog is built from it later in the
        // lifecycle.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_comment_dialog_forbid_comment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment can run without a dialog, in which case there is no window to configure.
        if (getDialog() == null) {
            return;
        }
        // setCancelable(false) also stops the back key from dismissing. The next call separately
        // blocks touches outside the dialog.
        getDialog().setCancelable(false);//点击外部不可dismiss
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The window becomes full width and only as tall as its content. The transparent
        // background lets the layout draw its own shape, and the last two calls draw behind the
        // system bars.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        closeButton = view.findViewById(R.id.btn_close);
        feedbackText = view.findViewById(R.id.forbid_jump_feedback);
        msgText = view.findViewById(R.id.tv_forbid_msg);

        Bundle bundle = this.getArguments();
        String msg = null;
        if (bundle != null) {
            msg = bundle.getString("message");
        }
        // A null or empty message leaves the layout's default text in place.
        if(!TextUtils.isEmpty(msg)){
            msgText.setText(msg);
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // A tap is ignored when ClickTracker.isFastClick() returns true.
                if (ClickTracker.isFastClick()) {
                    return;
                }
                Nav.with(view.getContext()).to(getString(R.string.router_path_native_feedback));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
                // The link is drawn in color_main without the default underline.
                tp.setColor(ContextCompat.getColor(getActivity(), R.color.color_main));
                tp.setUnderlineText(false);
            }
        };
        final SpannableString spannableString = new SpannableString("如有疑问，点击这里，进行意见反馈。");
        // Characters 7 up to 9 of the sentence are "这里" ("here"), so only that word responds to
        // taps.
        spannableString.setSpan(clickableSpan, 7, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without a movement method the TextView does not pass taps to the ClickableSpan.
        feedbackText.setMovementMethod(LinkMovementMethodCompat.getInstance());
        feedbackText.setText(spannableString);

        closeButton.setOnClickListener(v -> {
            if (ClickTracker.isFastClick()) {
                return;
            }
            // dismissAllowingStateLoss lets the close still work after the host has saved its
            // state.
            dismissAllowingStateLoss();
        });
    }
}
