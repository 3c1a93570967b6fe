/*
 * A dialog showing a title and a scrollable description passed in as arguments, closed only by its
 * close icon. newInstance stores both strings in the argument bundle. onViewCreated reads them
 * back into the text views, or dismisses at once if no arguments were set. onCreate removes the
 * title bar. onStart makes the window transparent and sizes it to full width and the screen height
 * minus the status bar. showDialog adds the fragment under a fixed tag with a commit that
 * tolerates state loss.
 */
package zjol.com.cn.topic.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zjol.com.cn.player.utils.TimeUtils;
import zjol.com.cn.topic.R;

public class RankRuleDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read in onViewCreated; both sides must use the same
     * constants.
     */
    static final String KEY_TITLE = "key_title";
    static final String KEY_DESC = "key_desc";

    TextView tvTitle;
    TextView tvDesc;

    /**
     * Passing the strings as arguments instead of constructor parameters lets them survive
     * fragment recreation.
     */
    public static RankRuleDialogFragment newInstance(String title, String desc) {
        RankRuleDialogFragment fragment =
                new RankRuleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESC, desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, in onViewCreated, so any other
        // view id is ignored.
        if (v.getId() == R.id.iv_close) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 as the theme keeps the default dialog theme while dropping the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.module_topic_rank_rule_dialog_fragment, container, false);
    }

    @Override
    public void onStart() {
        // The window is adjusted here because the dialog and its window exist by onStart.
        super.onStart();
        // 获取window
        Window window = getDialog().getWindow();
        // 设置Dialog的背景为透明
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取窗体的布局属性参数
        WindowManager.LayoutParams lp = window.getAttributes();
        // 对齐方式
        int gravity = Gravity.CENTER;
        lp.gravity = gravity;
        //设置宽高
        int with = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a screen height of 2340 px and a status bar of 80 px give a dialog height of
        // 2260 px.
        int height = TimeUtils.getScreenHeight(getActivity()) - TimeUtils.getStatusBarHeight(getContext());
        lp.width = with;
        // A computed height of exactly 0 falls back to MATCH_PARENT.
        lp.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        // Writing the params back applies the gravity and size to the window.
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_desc);
        View iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        // Lets a long description scroll inside the TextView itself.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Back presses and outside taps do not dismiss the dialog, so the close icon is the only
        // way out.
        setCancelable(false);
        if (getArguments() != null) {
            String title = getArguments().getString(KEY_TITLE);
            String desc = getArguments().getString(KEY_DESC);

            tvTitle.setText(title);
            tvDesc.setText(desc);
        } else {
            // With no arguments there is nothing to show, so the dialog closes right away.
            this.dismissAllowingStateLoss();
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = RankRuleDialogFragment.this;
        // Adds the fragment with no container under the tag "ad_popup"; commitAllowingStateLoss
        // avoids an exception after the host has saved state.
        transaction.add(prev, "ad_popup");
        transaction.commitAllowingStateLoss();
    }
}
