/*
 * Dialog that shows a message given to the constructor plus a fixed line whose word "这里" links to
 * the native feedback page. The layout is inflated in onCreateView and filled in onViewCreated,
 * outside touches are disabled in onStart, and the close button dismisses it.
 */
package cn.com.jalvimex.comment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.nav.Nav;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForbidCommentDialog extends DialogFragment {

    private TextView messageView;
    private ImageView closeButton;
    private TextView feedbackView;

    private String message;

    public ForbidCommentDialog(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, styled by dialog_fragment_style.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_forbid_comment, container, false);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog exists by then; outside taps do not close it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        closeButton = view.findViewById(R.id.btn_close);
        feedbackView = view.findViewById(R.id.forbid_jump_feedback);
        messageView = view.findViewById(R.id.tv_forbid_msg);

        messageView.setText(message);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the route named by router_path_native_feedback from the widget's context.
                Nav.with(widget.getContext())
                        .toPath(getString(R.string.router_path_native_feedback));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the main color without the default underline.
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(false);
            }
        };

        String text = "如有疑问，点击这里，进行意见反馈。";
        Pattern pattern = Pattern.compile("这里");
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);

        // find() takes the first occurrence of "这里" and only that range becomes clickable; without
        // a match the line shows as plain text.
        if (matcher.find()) {
            spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        feedbackView.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        feedbackView.setMovementMethod(LinkMovementMethod.getInstance());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids an exception if the state was already saved.
                dismissAllowingStateLoss();
            }
        });
    }
}
