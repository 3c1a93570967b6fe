/*
 * Full-width dialog fragment that shows a title and a rule text whose links can be tapped.
 * newFragment stores title and content in arguments, which survive recreation. initView reads them
 * back and dismisses at once if there are none. onCreate picks a frameless style, and onStart
 * makes the window transparent, full width, wrap-height and drawn behind the system bars.
 * showDialog adds the fragment without a back-stack entry, allowing state loss.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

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
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;

public class CommonRuleDialogFragment extends DialogFragment implements View.OnClickListener {

    TextView mTvTitle;
    TextView mTvDesc;


    /**
     * 在宿主activity或者fragment初始化
     */
    public static CommonRuleDialogFragment newFragment(String title, String content) {
        CommonRuleDialogFragment fragment = new CommonRuleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_common_rule_dialog_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Returns early when no dialog was created, since there is no window to style.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lets the window lay out behind the system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            SystemBarUtils.setNavigationBarLightMode(window, false);
        }
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDesc = view.findViewById(R.id.tv_desc);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTvTitle.setText(bundle.getString("title"));
            String desc = bundle.getString("content");
            // Empty or missing content keeps the layout's text and sets no link handling.
            // Otherwise the movement method makes the link spans from parseLink respond to taps.
            if (!TextUtils.isEmpty(desc)) {
                mTvDesc.setMovementMethod(LinkMovementMethodCompat.getInstance());
                mTvDesc.setText(HtmlUtils.parseLink(getActivity(), desc));
            }
        } else {
            // With no arguments there is nothing to show, which happens when the fragment is built
            // directly rather than through newFragment.
            dismissAllowingStateLoss();
        }
    }

    /**
     * 展示弹窗
     */

    public void showDialog(FragmentManager manager) {
        // The tag is the simple class name. commitAllowingStateLoss lets the add run even after
        // state is saved, but the dialog may then be lost on recreation.
        manager.beginTransaction()
                .add(this, CommonRuleDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored.
        if (ClickTracker.isFastClick()) return;
        if (v.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

}
