/*
 * Shows frameless dialog with rule text passed in at creation, rendered through
 * HtmlUtils.parseLink with tappable links, and a close icon that dismisses it.
 */
package cn.com.jalvimex.me.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.method.LinkMovementMethodCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.utils.HtmlUtils;
import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;

public class RuleDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Read from the "data" argument in onCreate, before onViewCreated uses it; a null or empty
     * value leaves the tips view as the layout defines it.
     */
    public String ruleText;

    /**
     * Keeping the text in the arguments bundle rather than setting the field lets it come back
     * when the fragment is recreated.
     */
    public static RuleDialogFragment newInstance(String ruleText) {
        Bundle args = new Bundle();
        args.putString("data", ruleText);
        RuleDialogFragment fragment = new RuleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickTracker.isFastClick flags as too quick are dropped before the id check.
        if (ClickTracker.isFastClick()) return;
        if (v.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
        Bundle args = getArguments();
        if (args != null) {
            ruleText = args.getString("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_me_fragment_dialog_rule, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Outside touches no longer dismiss the dialog, but cancelable keeps its default, so the
        // back key still does.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // allow content to draw over the status bar and navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView tvTips = view.findViewById(R.id.tv_tips);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // The link movement method lets spans in the parsed text respond to taps; both steps are
        // skipped when the text is empty.
        if (!TextUtils.isEmpty(ruleText)) {
            tvTips.setMovementMethod(LinkMovementMethodCompat.getInstance());
            tvTips.setText(HtmlUtils.parseLink(getActivity(), ruleText));
        }
    }
}
