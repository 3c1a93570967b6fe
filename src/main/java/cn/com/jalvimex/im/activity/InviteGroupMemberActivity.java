/*
 * Lets the user pick friends, followed accounts or fans and bring them into an instant-messaging
 * group whose id comes from the launching intent. Each load asks a friend/follow/fan task, or a
 * search task when the search box has text. An empty or failed answer falls back to a
 * recommendation task, and any non-empty result is checked against the group's member list before
 * the adapter shows it. Tapped rows collect in selectedItems, which decides whether the confirm
 * button or one of two share icons is shown. Confirm either invites the selection straight into a
 * "Community" group or sends each person a chat message with a join link, then follows selected
 * accounts not yet followed.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.KeyboardStateMonitor;
import cn.com.jalvimex.biz.core.model.BatchFollowBean;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.network.task.BatchFollowTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.adapter.SearchUserAdapter;
import cn.com.jalvimex.im.bean.FriendFollowFanBean;
import cn.com.jalvimex.im.nav.ImNavigator;
import cn.com.jalvimex.im.task.FriendFollowFanTask;
import cn.com.jalvimex.im.task.SearchFriendTask;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.ShareTextImageWithDescMessageBean;
import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;
import cn.com.jalvimex.im.tencent.tuicore.util.ErrorMessageUtils;
import cn.com.jalvimex.im.widget.InviteFriendDecoration;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.obribex.adapter.click.OnItemClickListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click, radio, item-click and keyboard listener, so every UI event on this screen
 * lands in the methods below.
 */
public class InviteGroupMemberActivity extends DailyActivity implements View.OnClickListener,
        KeyboardStateMonitor.KeyboardListener, RadioGroup.OnCheckedChangeListener, OnItemClickListener, MakeLogin{

    /**
     * Views are looked up in initView, which must run before any load because loads touch
     * memberList and searchEdit.
     */
    private ImageView backButton;
    private ImageView shareGroupView;
    private ImageView shareWechatView;
    private TextView confirmView;

    private EditText searchEdit;
    private ImageView clearSearchView;
    private TextView hideKeyboardView;
    private TextView myFriendsView;
    private TextView inviteAndFocusView;
    private RadioGroup inviteRadioGroup;
    private RecyclerView memberList;

    /**
     * Created in initView and destroyed in onDestroy; its only callback toggles hideKeyboardView.
     */
    private KeyboardStateMonitor keyboardMonitor;
    /**
     * Built by the first updateList call; later loads reuse it through setup() instead of making a
     * new adapter.
     */
    private SearchUserAdapter userAdapter;

    /**
     * Read from the "group_id" intent extra and used by every list task, IM SDK call and share
     * link.
     */
    private String groupId;
    /**
     * 1 means search mode across friends, follows and fans; updateSearchMode sets the value from
     * whether the search text is empty.
     */
    private int searchMode = 0; // 默认
    /**
     * One of "FRIEND", "FOLLOW" or "FANS", set by the radio group; picks the default-mode task
     * argument, the header label and the empty-list text.
     */
    private String listType = "FRIEND";

    /**
     * Given to the adapter when it is built; this class never adds to it.
     */
    private List<String> memberIds = new ArrayList<>();
    /**
     * Holds only RecommendPersonBean or FriendFollowFanBean.ListBean rows that are ticked; cleared
     * on each loadList and shrunk as invites or messages succeed.
     */
    private List<Object> selectedItems = new ArrayList<>();

    /**
     * Made fresh by each loadList and finished, then nulled, by whichever callback ends that load,
     * so the finish runs once per load.
     */
    private LoadViewHolder loadHolder;
    /**
     * The list task in flight; loadRecommend replaces it, and the next loadList cancels whatever
     * it holds.
     */
    private com.core.network.api.ApiCall currentRequest;
    /**
     * Bumped by each loadList; checkGroupMembers callbacks compare it with the value they captured
     * and drop results from older loads.
     */
    private int loadGeneration = 0;

    /**
     * Set in initView and nulled by its own consumer; while it is non-null and nothing is
     * selected, the plain share icon shows instead of the WeChat one.
     */
    private Disposable timerDisposable;
    /**
     * Zoom animation for the WeChat share icon; cancelled whenever a selection hides that icon and
     * cleared in onDestroy.
     */
    private Animation zoomAnimation;

    /**
     * Never changed here, so the adapter always receives 0.
     */
    private int pageType = 0;

    /**
     * Shows a list result, or null for an empty list, and picks the empty-list text for the
     * current mode and tab.
     */
    private void updateList(Object result){
        String emptyText = "";
        // For example, searchMode 0 with listType "FOLLOW" gives "暂无关注", while searchMode 1 always
        // gives the combined text.
        if(searchMode == 0){
            switch (listType){
                case "FRIEND":
                    emptyText = "暂无好友";
                    break;
                case "FOLLOW":
                    emptyText = "暂无关注";
                    break;
                case "FANS":
                    emptyText = "暂无粉丝";
                    break;
            }
        }else{
            emptyText = "暂无好友/关注/粉丝";
        }

        // The first call sets up the layout manager, divider decoration, empty view and click
        // listener; doing this again would stack more decorations.
        if (userAdapter == null) {
            memberList.setLayoutManager(new LinearLayoutManager(this));
            memberList.addItemDecoration(new InviteFriendDecoration(0.5, R.color.color_e6e7e8,
                    55.0F, 0.0F, true, false, true));
            userAdapter = new SearchUserAdapter(result, memberList, searchEdit.getText().toString(),
                    listType, memberIds, groupId, searchMode, pageType);
            // The empty view is built once with the text of the first load, which is why the
            // branch below rewrites its tv_content text.
            com.obribex.adapter.page.a.a_2 emptyHolder = com.obribex.adapter.page.a.a_2.e().f(R.mipmap.module_im_ic_no_friend)
                    .d(emptyText);
            userAdapter.setEmptyView(new com.obribex.adapter.page.a(memberList, emptyHolder).itemView);
            userAdapter.setOnItemClickListener(this);
            memberList.setAdapter(userAdapter);
        } else {
            // Reuse path: jump back to the top, hand the new data and mode to the adapter, then
            // refresh the empty-view text so a tab switch shows the matching message.
            memberList.scrollToPosition(0);
            userAdapter.setup(result, searchEdit.getText().toString(), listType, searchMode,
                    pageType);

            View emptyView = userAdapter.getEmptyView();
            if(emptyView != null){
                TextView noFriendText = emptyView.findViewById(com.obribex.adapter.R.id.tv_content);
                if(noFriendText != null){
                    noFriendText.setText(emptyText);
                }
            }

            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows every selected person whose follow_status is 0, in one batch request; people already
     * followed are left out.
     */
    private void batchFollowSelected(){
        List<BatchFollowBean> followList = new ArrayList<>();
        for(Object object : selectedItems){
            if(object instanceof RecommendPersonBean){
                RecommendPersonBean bean = (RecommendPersonBean) object;
                if(bean.getFollow_status() == 0){
                    BatchFollowBean followBean = new BatchFollowBean();
                    followBean.setAccountId(bean.getId());
                    followBean.setType(bean.getType());
                    followList.add(followBean);
                }
            }else if(object instanceof FriendFollowFanBean.ListBean){
                FriendFollowFanBean.ListBean bean = (FriendFollowFanBean.ListBean) object;
                if(bean.getFollow_status() == 0){
                    BatchFollowBean followBean = new BatchFollowBean();
                    followBean.setAccountId(bean.getMember_id());
                    // Rows from the friend/follow/fan list are always sent with type 1, while
                    // recommendation rows carry their own type.
                    followBean.setType(1);
                    followList.add(followBean);
                }
            }
        }

        // With nothing to follow, no request is sent.
        if(followList.size() == 0){
            return;
        }
        // A snapshot is taken because invite and message callbacks remove items from
        // selectedItems; the success handler still flips the rows that were selected at click
        // time.
        List<Object> followItems = new ArrayList<>(selectedItems);

        // Errors only go to the base callback; no row changes state.
        BatchFollowTask task = new BatchFollowTask(new AbsCallback<Void>() {
            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
            }

            @Override
            public void onSuccess(Void result) {
                // Marks as followed only the rows still at status 0, so rows that changed
                // meanwhile are not touched.
                for(Object object : followItems){
                    if(object instanceof RecommendPersonBean){
                        RecommendPersonBean bean = (RecommendPersonBean) object;
                        if(bean.getFollow_status() == 0){
                            bean.setFollow_status(1);
                        }
                    }else if(object instanceof FriendFollowFanBean.ListBean){
                        FriendFollowFanBean.ListBean bean = (FriendFollowFanBean.ListBean) object;
                        if(bean.getFollow_status() == 0){
                            bean.setFollow_status(1);
                        }
                    }
                }
            }
        });

        // The list is sent as JSON, one entry per account with its id and type.
        task.exe(JsonUtils.toJson(followList));
    }

    /**
     * Collects the ids in a list result, asks the IM SDK which of them are already in the group,
     * marks those rows, then shows the list.
     */
    private void checkGroupMembers(Object result){
        List<String> userIds = new ArrayList<>();
        if(result instanceof FriendFollowFanBean){
            FriendFollowFanBean friendFollowFanBean = (FriendFollowFanBean) result;
            for(FriendFollowFanBean.ListBean bean : friendFollowFanBean.getList()){
                userIds.add(bean.getMember_id());
            }
        }else if(result instanceof RecommendBean){
            RecommendBean recommendBean = (RecommendBean) result;
            for(RecommendPersonBean bean : recommendBean.getPc_list()){
                userIds.add(bean.getId());
            }
        }
        // Captures the load number so that a reply arriving after a newer loadList is ignored and
        // cannot overwrite the newer list.
        int generation = loadGeneration;
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, userIds, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // A stale reply is dropped; the newer load owns loadHolder and the list.
                if(generation != loadGeneration){
                    return;
                }
                // Each returned member is matched against the rows by user id; a match sets the
                // row's member flag so tapping it does nothing.
                for(V2TIMGroupMemberFullInfo memberFullInfo : v2TIMGroupMemberFullInfos){
                    if(result instanceof FriendFollowFanBean){
                        FriendFollowFanBean friendFollowFanBean = (FriendFollowFanBean) result;
                        for(FriendFollowFanBean.ListBean bean : friendFollowFanBean.getList()){
                            if(TextUtils.equals(memberFullInfo.getUserID(), bean.getMember_id())){
                                bean.setJoin_group(true);
                                break;
                            }
                        }
                    }else if(result instanceof RecommendBean){
                        RecommendBean recommendBean = (RecommendBean) result;
                        for(RecommendPersonBean bean : recommendBean.getPc_list()){
                            if(TextUtils.equals(memberFullInfo.getUserID(), bean.getId())){
                                bean.setGroupMember(true);
                                break;
                            }
                        }
                    }
                }

                // Only now is the loading state finished, so the list never appears before its
                // member flags are set.
                if(loadHolder != null){
                    loadHolder.finishLoad();
                    loadHolder = null;
                }

                updateList(result);
            }

            // On failure the list is still shown, just without member marks.
            @Override
            public void onError(int i, String s) {
                if(generation != loadGeneration){
                    return;
                }
                if(loadHolder != null){
                    loadHolder.finishLoad();
                    loadHolder = null;
                }

                updateList(result);
            }
        });
    }

    /**
     * Last fallback when the friend or search task gives nothing; an empty or failed
     * recommendation ends in the empty view.
     */
    private void loadRecommend(){
        // Stored in currentRequest so a later loadList can cancel this fallback as well.
        currentRequest = new RecommendTask(new APIExpandCallBack<RecommendBean>() {
            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                if(loadHolder != null){
                    loadHolder.finishLoad();
                    loadHolder = null;
                }

                updateList(null);
            }

            @Override
            public void onSuccess(RecommendBean result) {
                // Null, missing or empty pc_list ends the load and shows the empty view through
                // updateList(null).
                if(result == null || result.getPc_list() == null || result.getPc_list().size() <= 0){
                    if(loadHolder != null){
                        loadHolder.finishLoad();
                        loadHolder = null;
                    }
                    updateList(null);
                    return;
                }
                checkGroupMembers(result);
            }
        }).setTag(this).exe("shareRecommend", 1);
    }

    /**
     * Starts a new list load for the current mode and tab; isFirst only controls whether the
     * loading state is shown.
     */
    private void loadList(boolean isFirst){
        // Invalidates any group-member check still running for an earlier load.
        loadGeneration++;
        loadHolder = new LoadViewHolder(memberList);
        if(isFirst){
            loadHolder.showLoading();
        }

        // Cancels the earlier task before starting a new one, so only one list request is tracked
        // at a time.
        if(currentRequest != null){
            currentRequest.cancel();
            currentRequest = null;
        }

        // The rows are about to be replaced, so the old selection is dropped and
        // updateViewVisibility hides the confirm button.
        selectedItems.clear();

        updateViewVisibility();
        // Default mode sends groupId and listType to the friend/follow/fan task.
        if(searchMode == 0){ // 默认
            currentRequest = new FriendFollowFanTask(new APICallBack<FriendFollowFanBean>() {
                @Override
                public void onSuccess(FriendFollowFanBean result) {
                    // An empty or failed answer falls back to recommendations instead of showing
                    // an empty list.
                    if(result == null || result.getList() == null || result.getList().size() <= 0){
                        loadRecommend();
                        return;
                    }

                    checkGroupMembers(result);
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    loadRecommend();
                }
            }).setTag(this).exe(groupId, listType);
        }else{ // 搜索
            // Search mode sends groupId and the current search text; it uses the same fallback as
            // the default mode.
            currentRequest = new SearchFriendTask(new APICallBack<FriendFollowFanBean>() {
                @Override
                public void onSuccess(FriendFollowFanBean result) {
                    if(result == null || result.getList() == null || result.getList().size() <= 0){
                        loadRecommend();
                        return;
                    }

                    checkGroupMembers(result);
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    loadRecommend();
                }
            }).setTag(this).exe(groupId, searchEdit.getText().toString());
        }
    }

    /**
     * Must run before loadGroupInfo and loadList, which both use groupId.
     */
    private void readGroupId(){
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
    }

    /**
     * Null until loadGroupInfo succeeds; sharing and confirming do nothing while it is null.
     */
    private V2TIMGroupInfo groupInfo;
    /**
     * Fetches this one group's info from the IM SDK and keeps the first entry of the result.
     */
    private void loadGroupInfo(){
        List<String> groupIds = new ArrayList<>();
        groupIds.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if(v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0){
                    groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                }
            }

            // Errors are ignored, which leaves groupInfo null.
            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Invites the selected people straight into the group and updates each row from the per-member
     * result.
     */
    private void inviteToGroup(){
        List<String> users = new ArrayList<>();
        for(Object object : selectedItems){
            if(object instanceof RecommendPersonBean){
                RecommendPersonBean bean = (RecommendPersonBean) object;
                users.add(bean.getId());
            }else if(object instanceof FriendFollowFanBean.ListBean){
                FriendFollowFanBean.ListBean bean = (FriendFollowFanBean.ListBean) object;
                users.add(bean.getMember_id());
            }
        }

        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, users, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                // An empty result returns without a toast or refresh.
                if(v2TIMGroupMemberOperationResults == null || v2TIMGroupMemberOperationResults.size() == 0){
                    return;
                }

                int failCount = 0;
                int superCount = 0;
                // Each per-member result is matched to its selected row by id; the inner break
                // stops at the first match.
                for(V2TIMGroupMemberOperationResult result : v2TIMGroupMemberOperationResults){

                    for(Object object : selectedItems){
                        if (object instanceof RecommendPersonBean) {
                            RecommendPersonBean bean = (RecommendPersonBean) object;
                            if(TextUtils.equals(bean.getId(), result.getMemberID())){
                                int tag = result.getResult();
                                // Results 1 and 2 mark the row as a member and shared and remove
                                // it from the selection, which the break right after the remove
                                // keeps from disturbing the loop.
                                if (tag == 1 || tag == 2) {
                                    bean.setGroupMember(true);
                                    bean.setShared(true);
                                    selectedItems.remove(object);
                                } else if (tag == 3) {
                                    bean.setShared(true);
                                } else if (tag == 4) { // 被邀请者加入的群总数超限
                                    superCount += 1;
                                } else {
                                    failCount += 1;
                                }
                                break;
                            }
                        } else if(object instanceof FriendFollowFanBean.ListBean){
                            FriendFollowFanBean.ListBean bean = (FriendFollowFanBean.ListBean) object;
                            if(TextUtils.equals(bean.getMember_id(), result.getMemberID())){
                                int tag = result.getResult();
                                if (tag == 1 || tag == 2) {
                                    bean.setJoin_group(true);
                                    bean.setShared(true);
                                    selectedItems.remove(object);
                                } else if (tag == 3) {
                                    bean.setShared(true);
                                } else if (tag == 4) { // 被邀请者加入的群总数超限
                                    superCount += 1;
                                } else {
                                    failCount += 1;
                                }
                                break;
                            }
                        }
                    }
                }

                // Example: three results that are all failures show "邀请失败" and skip the refresh;
                // one failure and one over-limit out of two fits neither branch, so the list
                // refreshes.
                if(failCount == v2TIMGroupMemberOperationResults.size()){
                    ZBToast.showShort(InviteGroupMemberActivity.this, "邀请失败");
                    return;
                }else if(superCount == v2TIMGroupMemberOperationResults.size()){
                    ZBToast.showShort(InviteGroupMemberActivity.this, "被邀请者加入的群总数超限");
                    return;
                }

                // Redraws the changed rows, updates the buttons for the smaller selection and
                // reports RESULT_OK to the caller.
                userAdapter.notifyDataSetChanged();
                updateViewVisibility();
                setResult(RESULT_OK);
            }

            @Override
            public void onError(int code, String desc) {
                // Code 6017 gets a fixed message; every other code is turned into text by
                // ErrorMessageUtils.
                if(code == 6017){
                    ZBToast.showShort(InviteGroupMemberActivity.this, "用户不存在");
                }else{
                    ZBToast.showShort(InviteGroupMemberActivity.this, ErrorMessageUtils.getMessage(code, desc));
                }
            }
        });
    }

    /**
     * Shares a join link for the group, built from the API scheme, host, join-group route and
     * group_id, with the group's face URL as image.
     */
    private void shareGroupLink(boolean isWeChat){
        // Group info is needed for the image and title, so nothing happens until it has loaded.
        if(groupInfo == null){
            return;
        }

        // isWeChat chooses a single WeChat share; otherwise the platform is left null.
        UmengShareUtils.getInstance().startShare(UmengShareBean.getInstance()
                .setSingle(isWeChat)
                .setImgUri(groupInfo.getFaceUrl())
                .setTitle("“" + UserBiz.get().getAccount().getNick_name() + "”邀请你一起探索")
                .setInnerTitle("“" + UserBiz.get().getAccount().getNick_name() + "”邀请你加入群聊“"
                        + groupInfo.getGroupName() +"”")
                .setPlatform(isWeChat ? SHARE_MEDIA.WEIXIN : null)
                .setTargetUrl(APIManager.scheme() + "://" + APIManager.tmHost() + getString(R.string.router_path_native_apply_join_group) + "?group_id=" +groupId));
    }

    /**
     * Sends each selected person a chat message whose link opens the join-group route for this
     * group; used for groups that are not "Community" type.
     */
    private void sendGroupInviteMessages(){
        // The count is captured first because successful callbacks remove items from
        // selectedItems.
        int messageCount = selectedItems.size();
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for(Object object : selectedItems) {
            String peer = "";
            if(object instanceof RecommendPersonBean){
                RecommendPersonBean bean = (RecommendPersonBean) object;
                peer = bean.getId();
            }else if(object instanceof FriendFollowFanBean.ListBean){
                FriendFollowFanBean.ListBean bean = (FriendFollowFanBean.ListBean) object;
                peer = bean.getMember_id();
            }

            ShareTextImageWithDescMessageBean textImageWithDescMessageBean = new ShareTextImageWithDescMessageBean();
            textImageWithDescMessageBean.setTitle("“" + UserBiz.get().getAccount().getNick_name() + "”邀请你加入群聊“"
                    + groupInfo.getGroupName() +"”");
            textImageWithDescMessageBean.setHeaderUrl(groupInfo.getFaceUrl());
            textImageWithDescMessageBean.setLink(APIManager.scheme() + "://" + APIManager.tmHost() + getString(R.string.router_path_native_apply_join_group) + "?group_id=" +groupId);
            // The business id tags the message as the shared text-image type.
            textImageWithDescMessageBean.setBusinessID("share_text_image");

            String finalPeer = peer;
            ImNavigator.sendMessage(textImageWithDescMessageBean, false, finalPeer, new ActionCallback<TUIMessageBean>() {
                @Override
                public void onSuccess(TUIMessageBean tuiMessageBean) {
                    super.onSuccess(tuiMessageBean);

                    if(object instanceof RecommendPersonBean){
                        RecommendPersonBean bean = (RecommendPersonBean) object;
                        bean.setShared(true);
                    }else if(object instanceof FriendFollowFanBean.ListBean){
                        FriendFollowFanBean.ListBean bean = (FriendFollowFanBean.ListBean) object;
                        bean.setShared(true);
                    }

                    // A sent message marks the row shared and removes it from the selection, so it
                    // cannot be chosen again.
                    selectedItems.remove(object);

                    success.add("1");
                    // The screen refreshes once, after the last reply, and only if at least one
                    // message went out; for example two successes and one failure out of three
                    // refresh on the third reply.
                    if (success.size() > 0 && success.size() + failed.size() == messageCount) {
                        userAdapter.notifyDataSetChanged();
                        updateViewVisibility();
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    super.onError(module, errCode, errMsg);

                    // If every message fails, no refresh happens and the rows stay selected.
                    failed.add("0");

                    if (success.size() > 0 && success.size() + failed.size() == messageCount) {
                        userAdapter.notifyDataSetChanged();
                        updateViewVisibility();
                    }

                    // The error text is shown only when a single person was selected.
                    if (messageCount == 1) {
                        ZBToast.showShort(InviteGroupMemberActivity.this, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Switches between search and default mode from the search text and updates the header label
     * and the visibility of inviteAndFocusView.
     */
    private void updateSearchMode(){
        if(!TextUtils.isEmpty(searchEdit.getText().toString())){ // 搜索
            // Entering search mode only relabels; the caller starts the search load.
            if(searchMode != 1){
                searchMode = 1;
                myFriendsView.setText("好友/关注/粉丝");
                inviteAndFocusView.setVisibility(View.VISIBLE);
            }
        }else{ // 默认
            // Default mode relabels for the tab and reloads the list itself; only the "FANS" tab
            // keeps inviteAndFocusView visible.
            searchMode = 0;
            switch (listType){
                case "FRIEND":
                    myFriendsView.setText("我的好友");
                    inviteAndFocusView.setVisibility(View.GONE);
                    break;
                case "FOLLOW":
                    myFriendsView.setText("我的关注");
                    inviteAndFocusView.setVisibility(View.GONE);
                    break;
                case "FANS":
                    myFriendsView.setText("我的粉丝");
                    inviteAndFocusView.setVisibility(View.VISIBLE);
                    break;
            }
            loadList(false);
        }
    }

    /**
     * Picks one of three button states: confirm when anything is selected, the plain share icon
     * while timerDisposable is pending, otherwise the animated WeChat share icon.
     */
    private void updateViewVisibility(){
        if(selectedItems.size() > 0){
            confirmView.setVisibility(View.VISIBLE);

            shareGroupView.setVisibility(View.GONE);
            shareWechatView.setVisibility(View.GONE);

            // The zoom animation stops while the WeChat icon is hidden by a selection.
            if(zoomAnimation != null){
                zoomAnimation.cancel();
            }

            shareWechatView.setAnimation(null);
        }else{
            confirmView.setVisibility(View.GONE);

            if(timerDisposable != null){
                shareGroupView.setVisibility(View.VISIBLE);
                shareWechatView.setVisibility(View.GONE);
                shareWechatView.setAnimation(null);
            }else{
                shareGroupView.setVisibility(View.GONE);

                // With nothing selected after the consumer has run, the WeChat icon reappears and
                // its zoom animation restarts.
                if(zoomAnimation != null){
                    shareWechatView.setAnimation(zoomAnimation);
                    zoomAnimation.start();
                }
                shareWechatView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hooks two streams on the search box: text changes and the keyboard editor action.
     */
    private void bindSearchEvents(){
        RxTextView.n(searchEdit)
                .T0(500, TimeUnit.MILLISECONDS)
                .J4(1)
                .g5(io.reactivex.r0.a.c())
                .y3(io.reactivex.l0.e.a.b())
                .b5(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Each emitted text sets the mode and reloads; with empty text
                        // updateSearchMode has already started a load, and this second loadList
                        // supersedes it.
                        updateSearchMode();
                        loadList(false);
                    }
                });

        RxTextView.f(searchEdit).b5(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Only the search action reloads and closes the keyboard; other editor actions are
                // ignored.
                if(integer == EditorInfo.IME_ACTION_SEARCH){
                    updateSearchMode();
                    loadList(false);
                    DisplayUtils.hideSoftInput(searchEdit);
                }
            }
        });
    }

    /**
     * Finds the views, wires every listener to this activity, hooks the search streams and loads
     * the share animation.
     */
    private void initView(){
        backButton = findViewById(R.id.module_im_iv_invite_member_back);
        shareGroupView = findViewById(R.id.module_im_iv_share_group);
        shareWechatView = findViewById(R.id.module_im_iv_share_group_wechat);
        confirmView = findViewById(R.id.module_im_tv_invite_member_confirm);

        searchEdit = findViewById(R.id.module_im_et_search_user);
        clearSearchView = findViewById(R.id.module_im_iv_clear_search_user);
        hideKeyboardView = findViewById(R.id.module_im_tv_hide_soft_keyboard);

        myFriendsView = findViewById(R.id.module_im_tv_my_friends);
        inviteAndFocusView = findViewById(R.id.module_im_tv_invite_and_focus);
        inviteRadioGroup = findViewById(R.id.module_im_rg_invite_member);
        memberList = findViewById(R.id.module_im_rv_invite_member);

        backButton.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        shareGroupView.setOnClickListener(this);
        shareWechatView.setOnClickListener(this);

        clearSearchView.setOnClickListener(this);
        hideKeyboardView.setOnClickListener(this);
        inviteRadioGroup.setOnCheckedChangeListener(this);

        keyboardMonitor = KeyboardStateMonitor.create(this);
        keyboardMonitor.setKeyboardListener(this);

        bindSearchEvents();

        zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.module_im_anim_wechat_zoom_in);

        // The consumer below runs once and switches the share area from the plain icon to the
        // WeChat icon.
        timerDisposable = w.e6(10, TimeUnit.SECONDS)
                .y3(io.reactivex.l0.e.a.b())
                .b5(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Nulled first so later updateViewVisibility calls take the WeChat-icon
                        // branch.
                        timerDisposable = null;

                        shareGroupView.setVisibility(View.GONE);

                        // If rows are selected the WeChat icon stays hidden; updateViewVisibility
                        // shows it once the selection empties.
                        if(selectedItems.size() == 0){
                            if(zoomAnimation != null){
                                shareWechatView.setAnimation(zoomAnimation);
                                zoomAnimation.start();
                            }
                            shareWechatView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Maps the checked radio id to listType; any id other than follow or fans means "FRIEND".
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if(id == R.id.module_im_rb_invite_follow){
            listType = "FOLLOW";
        }else if(id == R.id.module_im_rb_invite_fans){
            listType = "FANS";
        }else{
            listType = "FRIEND";
        }

        updateSearchMode();

        // In search mode the tab change only updates labels; the search result list stays as it
        // is.
        if(searchMode == 0){
            loadList(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick() reports as too quick are dropped.
        if(ClickUtils.isFastClick()){
            return;
        }

        int id = v.getId();
        if(id == R.id.module_im_iv_invite_member_back){
            finish();
        }else if(id == R.id.module_im_iv_clear_search_user){
            DisplayUtils.hideSoftInput(searchEdit);
            searchEdit.setText(null);
            clearSearchView.setVisibility(View.GONE);
        }else if(id == R.id.module_im_et_search_user){
            searchEdit.setText(null);
            clearSearchView.setVisibility(View.GONE);
        }else if(id == R.id.module_im_iv_share_group){
            shareGroupLink(false);
        }else if(id == R.id.module_im_iv_share_group_wechat){
            shareGroupLink(true);
        }else if(id == R.id.module_im_tv_invite_member_confirm){
            // Confirm needs the group type and name, so it does nothing until loadGroupInfo has
            // succeeded.
            if(groupInfo == null){
                return;
            }

            // A "Community" group gets direct invites; any other type gets a chat message with the
            // join link.
            if(TextUtils.equals(groupInfo.getGroupType(), "Community")){
                inviteToGroup();
            }else{
                sendGroupInviteMessages();
            }

            // Runs right after the invite or messages are started and reads selectedItems itself,
            // so it follows the people selected at click time.
            batchFollowSelected();
        }
    }

    /**
     * Order matters: groupId must be read before initView and the loads, and the views must exist
     * before loadList touches memberList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_im_activity_invite_group_member);
        StatusBarManager.getInstance().apply(this);

        readGroupId();
        initView();
        loadGroupInfo();
        loadList(true);
    }

    /**
     * Stops the keyboard monitor, disposes the share-icon subscription if it has not fired and
     * cancels the zoom animation before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if(keyboardMonitor != null){
            keyboardMonitor.destroy();
        }

        if(timerDisposable != null && !timerDisposable.isDisposed()){
            timerDisposable.dispose();
            timerDisposable = null;
        }

        if(zoomAnimation != null){
            zoomAnimation.cancel();
            zoomAnimation = null;
        }

        super.onDestroy();
    }

    /**
     * Toggles selection for a person row; other row types are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        Object object = userAdapter.getData().get(position);
        if((object instanceof RecommendPersonBean)
                || (object instanceof FriendFollowFanBean.ListBean)){
            boolean isGroupMember = false;
            boolean isShared = false;
            boolean isSelected = false;
            if (object instanceof RecommendPersonBean) {
                RecommendPersonBean bean = (RecommendPersonBean) object;
                isGroupMember = bean.isGroupMember();
                isShared = bean.isShared();
                isSelected = bean.isSelected();

                // Rows already in the group or already shared cannot be toggled.
                if(isGroupMember || isShared){
                    return;
                }

                bean.setSelected(!isSelected);
            } else {
                FriendFollowFanBean.ListBean bean = (FriendFollowFanBean.ListBean) object;
                isGroupMember = bean.isJoin_group();
                isShared = bean.isShared();
                isSelected = bean.isSelected();

                if(isGroupMember || isShared){
                    return;
                }

                bean.setSelected(!isSelected);
            }

            // isSelected still holds the state before the toggle, so a row that was selected is
            // removed and one that was not is added.
            if(isSelected){ // 已选中
                selectedItems.remove(object);
            }else{
                selectedItems.add(object);
            }

            // Only the tapped row is redrawn, then the confirm and share buttons follow the new
            // selection size.
            userAdapter.notifyItemChanged(position);

            updateViewVisibility();
        }
    }

    /**
     * The hide-keyboard button is shown only while the soft keyboard is open.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        hideKeyboardView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
