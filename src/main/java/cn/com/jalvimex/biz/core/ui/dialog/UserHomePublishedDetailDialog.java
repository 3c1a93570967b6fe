/*
 * Shows a frameless dialog that lists UserHomePublishedBean entries in a vertical RecyclerView and
 * opens an entry's URL through Nav when it is tapped. newInstance packs the list into the "data"
 * argument, and onCreate reads it back into mChannelList. onViewCreated then finds the close
 * button and list and calls initData, which builds the adapter over that same list. onStart makes
 * the window full width, transparent and non-cancelable, so the close button is the only way out.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.UserHomePublishedListBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.adapter.UserHomePublishedAdapter;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;

/*

 用户主页 发布列表 详情弹窗

*/
public class UserHomePublishedDetailDialog extends DialogFragment {

    private TextView mClose;
    private RecyclerView mPublishedListView;

    /**
     * Filled in onCreate from the "data" argument; the adapter and the click handler both read
     * this one list, so adapter positions index it directly.
     */
    private ArrayList<UserHomePublishedListBean.UserHomePublishedBean> mChannelList;

    private void initData() {
        UserHomePublishedAdapter adapter = new UserHomePublishedAdapter(mChannelList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by lines R.dimen.dp_0_5 thick in color_ececec, inset by R.dimen.dp_15
        // at the start and end.
        mPublishedListView.addItemDecoration(
                new ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_0_5))
                        .setStartOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15))
                        .setEndOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15))
                        .setColor(getActivity().getColor(R.color.color_ececec))
                        .build()
        );
        mPublishedListView.setLayoutManager(manager);
        mPublishedListView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> {
            // A tap that ClickTracker.isFastClick() flags is dropped, so a quick double tap opens
            // the URL once.
            if (ClickTracker.isFastClick()) {
                return;
            }
            UserHomePublishedListBean.UserHomePublishedBean channel = mChannelList.get(position);
            //这里进行跳转
            Nav.with(getContext()).to(channel.getUrl());
        });
    }


    public static UserHomePublishedDetailDialog newInstance(ArrayList<UserHomePublishedListBean.UserHomePublishedBean> channelList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", channelList);
        UserHomePublishedDetailDialog dialog = new UserHomePublishedDetailDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate ahead of onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
        Bundle args = getArguments();
        if (null != args) {
            // BundleCompat reads the list with the element class given, matching the
            // putParcelableArrayList call in newInstance under the same "data" key.
            mChannelList = BundleCompat.getParcelableArrayList(args, "data", UserHomePublishedListBean.UserHomePublishedBean.class);
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_article_published_detail, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Both back presses and outside taps are ignored; the close button in onViewCreated
        // dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible,
        // spanning the screen width at its own height.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Passing false lets the window draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        mClose = view.findViewById(R.id.module_biz_published_list_close);
        mPublishedListView = view.findViewById(R.id.module_biz_published_list);

        mClose.setOnClickListener(v -> {
            // dismissAllowingStateLoss still closes the dialog if the tap lands after the host's
            // state has been saved.
            dismissAllowingStateLoss();
        });

        // Must run after both findViewById calls, since initData uses mPublishedListView.
        initData();
    }
}
