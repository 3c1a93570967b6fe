/*
 * Shows a page with a title, an icon and a back button, filled from optional arguments.
 * newInstance(title, iconResId) stores both values under the keys "title" and "icon".
 * onViewCreated reads them back and applies only non-empty values, then moves the back button
 * below the status bar and wires it to the activity's back handling.
 */
package cn.com.jalvimex.biz.core.ui.dialog.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentCancelDraftBinding;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

public class CancelDraftFragment extends DailyFragment {

    private ModuleBizFragmentCancelDraftBinding mBinding;

    /**
     * Without arguments the layout's own title and icon are shown.
     */
    public static CancelDraftFragment newInstance() {
        return new CancelDraftFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in a field so onViewCreated can reach the views; attachToRoot is false because the
        // fragment manager attaches the returned root itself.
        mBinding = ModuleBizFragmentCancelDraftBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("title");
            // A missing or empty title keeps the layout's text.
            if (!TextUtils.isEmpty(title)) {
                mBinding.moduleBizTvTitle.setText(title);
            }
            // 0 is both the default and the "no icon" value, so the layout's image stays when no
            // icon was passed.
            int iconResId = args.getInt("icon", 0);
            if (iconResId != 0) {
                mBinding.moduleBizIvIcon.setImageResource(iconResId);
            }

        }

        // The top margin equals the status bar height so the back icon sits below it; the cast
        // requires the icon's layout params to be margin params.
        int topMargin = DisplayUtils.getStatusBarHeight();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.ivTopBack.getLayoutParams();
        lp.topMargin = topMargin;
        mBinding.ivTopBack.setLayoutParams(lp);
        mBinding.ivTopBack.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Hands the tap to the host activity's back handling; when the fragment has no
            // activity, the tap does nothing.
            if (getActivity() != null) getActivity().onBackPressed();
        });
    }


    public static CancelDraftFragment newInstance(String title, @DrawableRes int iconResId) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("icon", iconResId);
        CancelDraftFragment fragment = new CancelDraftFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
