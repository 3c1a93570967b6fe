/*
 * Renders one group's join-request row and lets the user accept every pending request at once.
 * bindView counts applications with status 0 into pendingCount, draws the row through refreshView,
 * then asks ContactProvider for the group's face and name asynchronously. The accept button sends
 * one request per pending application, and each result calls refreshView again. pendingCount is
 * therefore the state shared between binding, the accept callbacks and the redraw.
 */
package cn.com.jalvimex.im.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.databinding.ItemGroupNotifyBinding;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import cn.com.jalvimex.im.tencent.tuicontact.model.ContactProvider;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.GroupNotifyActivity;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("all")
public class GroupNotifyHolder extends BaseRecyclerViewHolder<GroupApplyInfo> {
    public ItemGroupNotifyBinding binding;
    /**
     * Number of applications in mData with status 0; it is recomputed on every bind and
     * decremented by each successful accept.
     */
    public int pendingCount;

    public GroupNotifyHolder(View itemView) {
        super(itemView);
        binding = ItemGroupNotifyBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        // Reset first because a recycled holder still carries the count from its previous item.
        pendingCount = 0;
        for (GroupApplyInfo info : mData.getApplicationList()) {
            if (info.getStatus() == 0)
                pendingCount++;
        }
        refreshView();
        List<String> lis = new ArrayList<String>();
        // Only this item's group ID is requested, so the first entry of the result is taken as
        // this group.
        lis.add(mData.getGroupApplication().getGroupID());
        ContactProvider provider = new ContactProvider();
        provider.getGroupInfo(lis, new IUIKitCallback<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                super.onSuccess(data);
                GroupInfo groupInfo = data.get(0);
                GlideApp.with(itemView.getContext())
                        .load(groupInfo.getFaceUrl())
                        .apply(AppGlideOptions.defaultAvatar())
                        .into(binding.groupHead);
                binding.title.setText(groupInfo.getGroupName());

            }
        });

        // The handler reads mData when clicked, so it acts on whichever item is bound at that
        // moment.
        binding.btnNext.setOnClickListener(this::acceptAllApplications);

    }

    /**
     * Sends one accept request per pending application, skipping those handled already. Each
     * success marks it status 1 and lowers the count.
     */
    private void acceptAllApplications(View view) {
        for (GroupApplyInfo info : mData.getApplicationList()) {
            if (info.getStatus() != 0)
                continue;

            V2TIMManager.getGroupManager().acceptGroupApplication(info.getGroupApplication(), "", new V2TIMCallback() {
                @Override
                public void onError(int code, @Nullable String desc) {
                    // On failure the status stays 0 and the count is unchanged, so the application
                    // is still pending and a later tap sends it again.
                    ZBToast.showShortTextToast(view.getContext(), desc);
                    refreshView();
                }

                @Override
                public void onSuccess() {
                    info.setStatus(1);
                    // Each callback decrements on its own; when the last one succeeds, the count
                    // reaches 0 and refreshView hides the button.
                    pendingCount--;
                    refreshView();
                }
            });
        }
    }

    public final void setHighlightedText(String content, TextView textView) {
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);
        // Colors only the character at index 1: for content 有3个用户申请加入群聊 that is the 3.
        spannableBuilder.setSpan(highlightSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableBuilder);
    }

    public void refreshView() {
        // The unread marker is hidden first and shown again only when requests are pending and
        // GroupNotifyActivity.hasUnreadApplication is set.
        binding.unReadView.setVisibility(View.GONE);
        if (pendingCount == 0) {
            binding.content.setText("暂无用户申请加入群聊");
            binding.btnNext.setVisibility(View.GONE);
        } else {
            setHighlightedText("有" + pendingCount + "个用户申请加入群聊", binding.content);
            binding.btnNext.setVisibility(View.VISIBLE);
            if (GroupNotifyActivity.hasUnreadApplication) {
                binding.unReadView.setVisibility(View.VISIBLE);
            }
        }
    }
}
