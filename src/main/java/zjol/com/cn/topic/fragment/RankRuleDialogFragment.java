/*
 * Shows a rank-rules dialog. Its title and description come from the arguments set by newInstance,
 * and the description is turned into linked text by HtmlUtils.parseLink. setCancelable(false)
 * means the dialog closes only through the close icon. onStart gives the window a transparent
 * background, full width, and the screen height minus the status bar. showDialog adds the fragment
 * through a state-loss-tolerant transaction.
 */
package zjol.com.cn.topic.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.utils.HtmlUtils;

import com.selrovel.core.utils.DisplayUtils;
import zjol.com.cn.topic.R;

/**
 * 描述：排行榜规则弹窗
 */
public class RankRuleDialogFragment extends DialogFragment implements View.OnClickListener {

    //标题
    TextView titleView;
    //描述
    TextView descView;

    /**
     * Keys in the argument Bundle, written by newInstance and read in onViewCreated.
     */
    static final String KEY_TITLE = "key_title";
    static final String KEY_DESC = "key_desc";


    /**
     * 创建一个实例对象
     *
     * @return 返回一个实例
     */
    public static RankRuleDialogFragment newInstance(String title, String desc) {
        RankRuleDialogFragment adFragment = new RankRuleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESC, desc);
        adFragment.setArguments(bundle);
        return adFragment;
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss does not throw if the host state has already been saved.
        if (v.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_topic_rank_rule_dialog_fragment, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window sizing is done in onStart because the dialog and its window exist by then, after
        // view creation.
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // For example, a 1920 px screen with a 60 px status bar gives a height of 1860. If the
        // difference is 0, the height falls back to MATCH_PARENT.
        int height = DisplayUtils.getScreenHeight(getActivity()) - DisplayUtils.getStatusBarHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tv_title);
        descView = view.findViewById(R.id.tv_desc);

        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // Back presses and taps outside the dialog no longer dismiss it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle argument = getArguments();
        // With no arguments the dialog closes at once. A null or empty description leaves descView
        // with the text from its layout.
        if (argument != null) {
            titleView.setText(argument.getString(KEY_TITLE));
            String desc = argument.getString(KEY_DESC);
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(HtmlUtils.parseLink(descView.getContext(), desc));
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Added under the tag "ad_popup". Committing with state loss lets the call succeed after
     * onSaveInstanceState, but then the dialog is not restored.
     */
    public void showDialog(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .add(RankRuleDialogFragment.this, "ad_popup")
                .commitAllowingStateLoss();
    }
}
