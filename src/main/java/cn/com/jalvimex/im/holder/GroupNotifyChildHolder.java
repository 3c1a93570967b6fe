/*
 * Shows one request to join a group: the requester's name, message and avatar, plus either a
 * status label or the accept and reject buttons. Accepting or rejecting goes through this holder's
 * GroupApplyHandler. On success it stores the new status in the record, redraws the row, sets
 * GroupNotifyActivity.needRefresh, and tells TUIChatService a group application was processed.
 */
package cn.com.jalvimex.im.holder;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.GroupNotifyActivity;
import cn.com.jalvimex.im.databinding.ItemGroupNotifyChildBinding;
import cn.com.jalvimex.im.util.ImNavigator;
import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;
import cn.com.jalvimex.im.tencent.tuigroup.handler.GroupApplyHandler;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.tencent.qcloud.tuicore.TUICore;
import com.selrovel.core.glide.GlideApp;

import java.util.HashMap;

@SuppressLint("all")
public class GroupNotifyChildHolder extends BaseRecyclerViewHolder<GroupApplyInfo> {

    ItemGroupNotifyChildBinding binding;
    GroupApplyHandler applyHandler;

    public GroupNotifyChildHolder(View itemView) {
        super(itemView);
        binding = ItemGroupNotifyChildBinding.bind(itemView);
        // Each holder gets its own handler and keeps it for every record it binds.
        applyHandler = new GroupApplyHandler();
    }

    @Override
    public void bindView() {
        // The display name comes from ImNavigator.formatName, given both the nickname and the user
        // id.
        binding.title.setText(ImNavigator.formatName(mData.getFromUserNickName(), mData.getFromUser()));
        binding.content.setText(mData.getRequestMsg());

        GlideApp.with(itemView.getContext())
                .load(mData.getGroupApplication().getFromUserFaceUrl())
                .apply(AppGlideOptions.circleOptions())
                .into(binding.groupHead);
        // Both areas are hidden first and only one is shown again, so a recycled row never shows
        // both.
        binding.group.setVisibility(View.GONE);
        binding.btnState.setVisibility(View.GONE);
        // Reject sets status -1 and accept sets 1, and each shows the label. Status 0 and any
        // unknown value show the accept and reject buttons.
        switch (mData.getStatus()) {
            case -1:
                binding.btnState.setVisibility(View.VISIBLE);
                binding.btnState.setText("");
                break;
            case 1:
                binding.btnState.setVisibility(View.VISIBLE);
                binding.btnState.setText("");
                break;
            case 0:
            default:
                binding.group.setVisibility(View.VISIBLE);
                break;
        }

        // The listeners read the mData field when clicked, so they act on whatever record the
        // holder is bound to at that moment.
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyHandler.accept(mData, new ActionCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        super.onSuccess(aVoid);
                        // The status is stored before the row is refreshed, so the rebind shows
                        // the accepted label instead of the buttons.
                        mData.setStatus(1);
                        notifyApplicationProcessed();
                    }

                    @Override
                    public void onError(String errorCode, int errorMessage, String module) {
                        super.onError(errorCode, errorMessage, module);
                        // The toast shows the callback's third argument.
                        ZBToast.showShort(itemView.getContext(), module);
                    }
                });
            }
        });
        binding.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyHandler.reject(mData, new ActionCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        super.onSuccess(aVoid);
                        // With status -1 the rebind shows the rejected label.
                        mData.setStatus(-1);
                        notifyApplicationProcessed();
                    }

                    @Override
                    public void onError(String errorCode, int errorMessage, String module) {
                        ZBToast.showShort(itemView.getContext(), module);
                    }
                });
            }
        });
    }

    /**
     * Redraws this row and sets the activity's static needRefresh flag. It then sends the
     * adapter's item count minus one to TUIChatService, so an adapter with 5 rows reports 4.
     */
    public void notifyApplicationProcessed(){
        if(getBindingAdapter()!=null){
            getBindingAdapter().notifyItemChanged(getLayoutPosition());
        }
        GroupNotifyActivity.needRefresh = true;

        HashMap<String, Object> param = new HashMap<>();
        param.put("isGroupChat", true);
        param.put("groupApplicaitonNumber", getBindingAdapter().getItemCount() - 1);
        TUICore.callService("TUIChatService", "groupApplicationProcessed", param);

    }
}
