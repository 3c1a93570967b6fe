/*
 * Shows a centered dialog where the user types a topic and submits it through TopicCreateRequest.
 * onViewCreated binds the views and the text watchers, onStart styles the window, and onClick
 * either closes the dialog or sends the trimmed text. The request button and the close icon share
 * this fragment as their click listener, which tells them apart by view id. A successful request
 * closes the dialog, while an error only shows a toast, so the user can edit the text and retry.
 */
package com.jalvimex.topic.choose.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.jalvimex.topic.choose.R;
import com.jalvimex.topic.choose.RegexTextWatcher;
import com.jalvimex.topic.choose.task.TopicCreateRequest;
import com.selrovel.core.utils.DisplayUtils;

import core.network.call.RequestCallManager;

import java.util.regex.Pattern;

public class TopicCreateDialog extends DialogFragment implements View.OnClickListener {

    EditText inputText;

    TextView requestButton;

    /**
     * Runs from onStart, after the dialog and its window exist. The attributes are read, changed
     * and written back through setAttributes so the new gravity and size take effect.
     */
    private void initWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //点击空白区域不取消dialog
        getDialog().setCanceledOnTouchOutside(false);
        // Padding of 52dp on the left and right of the decor view keeps the full-width window away
        // from the screen edges.
        int padding = DisplayUtils.dp(52.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // dismissAllowingStateLoss avoids the exception that a plain dismiss throws once the
            // fragment state has been saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_request) {
            // The text is trimmed so leading and trailing spaces are never sent, which matches the
            // enable check in afterTextChanged.
            String topic = inputText.getText().toString().trim();
            // The request is tagged with this fragment, the same key that onDestroy passes to
            // RequestCallManager.cancel. onError shows errCode only when it is non-empty and
            // leaves the dialog open.
            new TopicCreateRequest(new APICallBack<Void>() {
                @Override
                public void onError(String errCode, int errNo) {
                    ZBToast.showShort(getContext(), TextUtils.isEmpty(errCode) ? "" : errCode);
                }

                @Override
                public void onSuccess(Void result) {
                    ZBToast.showShort(getContext(), "");
                    dismissAllowingStateLoss();
                }
            }).setTag(this).exe(topic);
            // Tracked right after the request is issued, so the event is recorded whether or not
            // the request later succeeds.
            AnalyticsTracker.create("", "", false).setTopic(topic).click().track();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_topic_dialog_topic_create, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag that onClick set on the request, which ties pending requests to this
        // fragment's lifetime.
        RequestCallManager.get().cancel(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputText = view.findViewById(R.id.et_input);
        requestButton = view.findViewById(R.id.tv_request);
        requestButton.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        String regexStr = "";
        RegexTextWatcher watcher = new RegexTextWatcher(Pattern.compile(regexStr));
        inputText.addTextChangedListener(watcher);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the request button only when the text contains a non-whitespace
                // character; for example, three spaces leave it disabled.
                requestButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        inputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AnalyticsTracker.create("", "", false).click().track();
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor. Logging happens only on ACTION_DOWN, which gives one
                // event per gesture.
                return false;
            }
        });

    }
}
