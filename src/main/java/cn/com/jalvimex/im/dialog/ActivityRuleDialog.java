/*
 * Shows an activity's rule text in a full-width panel anchored to the bottom of the screen, and a
 * back button closes it. onCreate applies a frameless translucent style. onStart makes the window
 * background transparent, sets a right-in/out animation style, and sizes the window to the full
 * width and 362 dp high. onViewCreated binds the views, makes the text scrollable, and fills in
 * the rule string that was given to the constructor.
 */
package cn.com.jalvimex.im.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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

import cn.com.jalvimex.im.R;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

public class ActivityRuleDialog extends DialogFragment {

    private TextView ruleText;
    private ImageView backButton;
    private String rule;


    public ActivityRuleDialog(String rule) {
        this.rule = rule;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_im_dialog_activity_rule, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only after the dialog is created, so the whole window
        // setup is skipped if either is missing. Taps outside the panel do not close it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            final Dialog dialog = getDialog();
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialogAnimRightInOut;

            // Full screen width, 362 dp high, pinned to the bottom edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DisplayUtils.dp2px(362.0F);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View v) {
        backButton = v.findViewById(R.id.module_im_activity_rule_back);
        ruleText = v.findViewById(R.id.module_im_activity_rule);
        // ScrollingMovementMethod lets long rule text scroll inside the TextView itself.
        ruleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        ruleText.setText(rule);
        backButton.setOnClickListener(view -> {
            // Fast repeated taps on the back button are ignored.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            dismissAllowingStateLoss();
        });
    }

}
