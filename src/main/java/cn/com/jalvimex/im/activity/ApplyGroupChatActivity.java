/*
 * Lets a user who is not yet in an IM group view that group and send a join request. onCreate
 * reads the group ID and calls loadGroupInfo, which closes the screen if the group is missing or
 * flagged off. Members go straight to the group chat; for anyone else loadOwnerInfo fetches the
 * owner, and only then does initView fill the screen and wire the apply button. groupInfo and
 * ownerInfo are set by these callbacks in that order and read later by joinGroup. The apply button
 * gets its listener only after both are set.
 */
package cn.com.jalvimex.im.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.adapter.ApplyGroupHeadAdapter;
import cn.com.jalvimex.im.databinding.ActivityGourpChatApplyBinding;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.android.statusbar.StatusBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyGroupChatActivity extends DailyActivity implements MakeLogin {
    /**
     * View binding inflated in onCreate; every view access below goes through it, so it must be
     * set before loadGroupInfo runs.
     */
    ActivityGourpChatApplyBinding binding;
    private String groupId;
    /**
     * Null until the group lookup returns; set by loadGroupInfo's success callback and read by
     * initView and joinGroup.
     */
    private V2TIMGroupInfo groupInfo;
    /**
     * The group owner's profile from loadOwnerInfo, shown in the member list and passed as the
     * "owner" extra when joining needs approval.
     */
    private V2TIMUserFullInfo ownerInfo;
    private LoadViewHolder loadViewHolder;

    /**
     * Sends the join request, using the trimmed text of the reason field as the request message.
     * The add option decides the outcome: 0 stops with a toast before any request is sent. After
     * success, option 2 opens the group chat, option 1 opens the apply result screen, and for any
     * value the screen then closes. On error only a toast is shown and the screen stays open, so
     * the user can tap again.
     */
    private void joinGroup() {
        if (groupInfo == null) {
            return;
        }
        if (groupInfo.getGroupAddOpt() == 0) {
            ZBToast.showShort(this, "该群禁止加入");
            return;
        }
        V2TIMManager.getInstance().joinGroup(groupId, binding.reasonEditText.getText().toString().trim(), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                ZBToast.showShort(ApplyGroupChatActivity.this, ErrorMessageConverter.convertIMError(i, s));
            }

            @Override
            public void onSuccess() {
                if (groupInfo.getGroupAddOpt() == 2) {
                    // 无需审批
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId", groupInfo.getGroupID());
                    bundle.putString("chatName", groupInfo.getGroupName());
                    Nav.with(ApplyGroupChatActivity.this)
                            .setExtras(bundle)
                            .toPath(getString(R.string.router_path_native_im_chat_group));
                } else if (groupInfo.getGroupAddOpt() == 1) {
                    // 需要审批
                    Bundle bundle = new Bundle();
                    // ownerInfo is set here because initView, which attaches the apply button,
                    // runs only after loadOwnerInfo stored it.
                    bundle.putSerializable("owner", ownerInfo);

                    Nav.with(ApplyGroupChatActivity.this)
                            .setExtras(bundle)
                            .toPath(getString(R.string.router_path_native_im_apply_join_group_result));
                }

                // Runs after either branch, so once the request succeeds back navigation does not
                // return to this form.
                finish();
            }
        });
    }

    /**
     * 获取群信息
     */
    private void loadGroupInfo() {
        // The loading state covers contentLayout until initView calls finishLoad; on the
        // early-exit paths the activity finishes instead.
        loadViewHolder = new LoadViewHolder(binding.contentLayout);
        loadViewHolder.showLoading();
        // getGroupsInfo takes a list, so the single ID is wrapped; only the first result is read
        // below.
        List<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // A null list, an empty list or a null first entry are all treated as a missing
                // group.
                if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0 && v2TIMGroupInfoResults.get(0).getGroupInfo() != null) {
                    groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();

                    // 判断群是否有效
                    Map<String, byte[]> customInfo = groupInfo.getCustomInfo();
                    // A group whose custom "isOn" value reads as the string "0" is treated as
                    // gone; a missing key or any other value lets it through.
                    if (customInfo != null && customInfo.containsKey("isOn")) {
                        byte[] value = customInfo.get("isOn");
                        String isOn = new String(value);
                        if (TextUtils.equals(isOn, "0")) {
                            ZBToast.showShort(ApplyGroupChatActivity.this, "该群不存在");
                            finish();
                            return;
                        }
                    }

                    // Only a role of 0 goes on to the owner lookup and the apply form; any other
                    // role skips it.
                    if (groupInfo.getRole() != 0) {
                        // 已是群成员，直接进入群聊
                        Bundle bundle = new Bundle();
                        bundle.putString("chatId", groupInfo.getGroupID());
                        bundle.putString("chatName", groupInfo.getGroupName());
                        Nav.with(ApplyGroupChatActivity.this)
                                .setExtras(bundle)
                                .toPath(getString(R.string.router_path_native_im_chat_group));
                        finish();
                    } else {
                        loadOwnerInfo();
                    }
                } else {
                    ZBToast.showShort(ApplyGroupChatActivity.this, "该群不存在");
                    finish();
                }
            }

            @Override
            public void onError(int i, String s) {
                ZBToast.showShort(ApplyGroupChatActivity.this, ErrorMessageConverter.convertIMError(i, s));
                // Without groupInfo nothing can be shown, so a failed lookup closes the screen.
                finish();
            }
        });
    }

    /**
     * Fetches the owner's profile by the owner ID stored in groupInfo, so loadGroupInfo must have
     * set groupInfo first. The view is built only when the first returned entry is non-null;
     * otherwise the screen toasts and closes.
     */
    private void loadOwnerInfo() {
        List<String> ownerList = new ArrayList<>();
        ownerList.add(groupInfo.getOwner());
        V2TIMManager.getInstance().getUsersInfo(ownerList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0 && v2TIMUserFullInfos.get(0) != null) {
                    ownerInfo = v2TIMUserFullInfos.get(0);
                    initView();
                } else {
                    ZBToast.showShort(ApplyGroupChatActivity.this, "群主不存在");
                    finish();
                }
            }

            @Override
            public void onError(int i, String s) {
                ZBToast.showShort(ApplyGroupChatActivity.this, ErrorMessageConverter.convertIMError(i, s));
                finish();
            }
        });
    }

    /**
     * Null when the starting intent has no "group_id" extra, which onCreate then rejects.
     */
    private void readGroupId() {
        groupId = getIntent().getStringExtra("group_id");
    }

    /**
     * Fills the header from groupInfo, puts the owner into a horizontal list, and attaches the
     * apply button and reason counter; it needs both groupInfo and ownerInfo set.
     */
    private void initView() {
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
        }

        // 群头像
        GlideApp.with(binding.avatarImage)
                .load(groupInfo.getFaceUrl())
                .apply(AppGlideOptions.circleOptions())
                .into(binding.avatarImage);

        // 群名称
        binding.nameText.setText(groupInfo.getGroupName());

        // 群简介
        binding.introductionText.setText(groupInfo.getIntroduction());

        // 群主
        List<V2TIMUserFullInfo> group = new ArrayList<>();
        // The list holds only the owner, so the horizontal strip shows a single avatar.
        group.add(ownerInfo);
        ApplyGroupHeadAdapter adapter = new ApplyGroupHeadAdapter(group);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setStackFromEnd(false);
        binding.memberList.setLayoutManager(linearLayoutManager);
        binding.memberList.setAdapter(adapter);


        binding.applyGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastClick flags are dropped, so a quick double tap does
                // not send two join requests.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                joinGroup();
            }
        });

        // 输入申请原因输入监听
        binding.reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 30; for example, 12 typed characters display
                // "12/30". The label changes only after an edit.
                binding.reasonLengthText.setText(s.length() + "/30");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGourpChatApplyBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // An empty or absent ID ends the screen before any network call is made.
        readGroupId();
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        loadGroupInfo();
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        DailyWhiteTopBarHolder toolbar = BIZTopBarFactory.createDefaultWhite(container, this, "加入群聊申请");
        toolbar.setDividerVisiable(true);
        StatusBarManager.getInstance().apply(this);
        return toolbar.getView();
    }
}
