/*
 * Fragment for the find-friends screen, showing contact recommendations and hot recommendations
 * with a header row for search and contacts access. The first time it becomes visible,
 * requestContactsAndLoad branches on the result of d.c for CONTACTS_READ: it syncs contacts before
 * loading, asks through d.k, or loads directly. requestFriends sends a FindFriendsRequest whose
 * success stores contacts_timestamp and hands the response to updateList. updateList builds the
 * FriendsAdapter, header and follow listener once per view, and afterwards only replaces the rows.
 * onDestroyView clears the adapter and the loaded flag, so a recreated view rebuilds everything.
 */
package cn.com.jalvimex.me.adapter.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ContactsBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.dialog.CommonConfirmDialog;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.FriendsAdapter;
import cn.com.jalvimex.me.adapter.model.SectionBean;
import cn.com.jalvimex.me.callback.ContactsCallback;
import cn.com.jalvimex.me.bean.friends.FindFriendsResponse;
import cn.com.jalvimex.me.task.FindFriendsRequest;
import cn.com.jalvimex.me.util.ContactsUtils;

import com.obribex.adapter.c;
import com.obribex.adapter.d;
import com.obribex.adapter.page.b;
import com.obribex.permission.Permission;
import com.obribex.permission.e;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Section 0:通讯录推荐
 * Section 1:热门推荐
 */
public class FindFriendsFragment extends DailyFragment implements b.e {

    /**
     * Null until the first successful response for the current view, and updateList uses that null
     * to choose between building and refreshing.
     */
    private FriendsAdapter adapter;
    /**
     * Created in initView with this fragment as its listener; its itemView becomes the adapter's
     * header refresh view, so initView must run before updateList.
     */
    private b loadMoreHelper;
    private RecyclerView recyclerView;

    /**
     * 当前视图是否已被加载过一次，第二次就不再去请求数据了
     **/
    private boolean mHasLoadedOnce;

    /**
     * 通讯录请求码
     */
    private static final int REQUEST_CODE_CONTACTS = 1;

    private FindFriendsHeaderPage headerPage;

    /**
     * 5条推荐的联系人
     **/
    private static final int MAX_CONTACTS_RECOMMEND = 5;

    /**
     * 设置列表数据
     */
    private void updateList(FindFriendsResponse findFriendsResponse) {
        // The first response builds the adapter and wires the header, empty view and follow
        // listener; later responses only replace items and the footer value.
        if (this.adapter == null) {
            (adapter = new FriendsAdapter<>(recyclerView, buildItems(findFriendsResponse), new c<FindFriendsResponse>() {

                @Override
                public void onLoadMoreSuccess(FindFriendsResponse moreData, com.obribex.adapter.page.c load) {
                    // Only hot_recommend is paged. The footer gets 0 when the page reports
                    // has_more and 2 otherwise, including for a null page, which also appends
                    // null.
                    load.c(moreData != null && moreData.has_more ? 0 : 2);
                    adapter.addData(moreData != null ? moreData.hot_recommend : null, true);
                }

                @Override
                public void onLoadMore(d<FindFriendsResponse> callback) {
                    new FindFriendsRequest(callback).setTag(FindFriendsFragment.this)
                            .exe(0, adapter.getLastSortNumber());
                }
            })).setUserId("");

            adapter.setEmptyView(new com.obribex.adapter.page.a(recyclerView, com.obribex.adapter.page.a.a.e().d("").f(R.mipmap.module_biz_ic_empty_content)).getItemView());

            // The header button passes isClick true, so the contacts prompt can appear even when
            // isTaskSelected("3") is false.
            headerPage = new FindFriendsHeaderPage(recyclerView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestContactsAndLoad(true);
                }
            });
            adapter.addHeader(headerPage);
            adapter.setHeaderRefresh(loadMoreHelper.itemView);
            // A null response counts as having no more pages.
            adapter.setHasMore(findFriendsResponse != null && findFriendsResponse.has_more);
            recyclerView.setAdapter(adapter);
            // 注册关注事件监听
            LocalFollowChangeManager.getInstance().addFollowListener(adapter);
        } else {
            // Replaces all rows and re-reads the header button's visibility, since the d.c result
            // may have changed since the header was created.
            adapter.setData(buildItems(findFriendsResponse), true);
            adapter.setHasMore(findFriendsResponse != null && findFriendsResponse.has_more);
            if (headerPage != null) {
                headerPage.setRequestContactsVisible(!com.obribex.permission.d.c(getActivity(), Permission.CONTACTS_READ));
            }
        }
    }

    /**
     * 添加联系人推荐数据
     **/
    private List buildItems(FindFriendsResponse findFriendsResponse) {
        List items = new ArrayList<>();
        // The contacts section needs at least one contact. Its header flag is true only when there
        // are more than 5. With 8 contacts the flag is true and 5 rows follow; with 3 contacts the
        // flag is false and 3 rows follow.
        if (findFriendsResponse != null && findFriendsResponse.contacts_recommend != null && !findFriendsResponse.contacts_recommend.isEmpty()) {
            // 添加联系人header
            items.add(new SectionBean(findFriendsResponse.contacts_recommend.size() > MAX_CONTACTS_RECOMMEND, FriendsAdapter.TYPE_CONTACTS));
            // 添加联系人数据
            int max = Math.min(MAX_CONTACTS_RECOMMEND, findFriendsResponse.contacts_recommend.size());
            for (int i = 0; i < max; i++) {
                ContactsBean bean = findFriendsResponse.contacts_recommend.get(i);
                // Marks the response's own beans, so the change lives on the objects shown in the
                // list.
                bean.isContactsRecommend = true;
                items.add(bean);
            }
        }

        // The hot section always comes after contacts. getLastSortNumber depends on this order,
        // since it returns 0 when it reaches the hot header first. A null response yields an empty
        // list.
        if (findFriendsResponse != null && findFriendsResponse.hot_recommend != null && findFriendsResponse.hot_recommend.size() > 0) {
            // 添加热门header
            items.add(new SectionBean(null, FriendsAdapter.TYPE_HOT_TAG));
            // 添加热门数据
            items.addAll(findFriendsResponse.hot_recommend);
        }
        return items;
    }

    private void requestFriends(boolean isFirstRequestContact) {
        // Sends 1 when d.c returns true for CONTACTS_READ and 0 otherwise, including when the
        // fragment is detached.
        int contactsTimestamp = 0;
        if (getActivity() != null) {
            contactsTimestamp = com.obribex.permission.d.c(getActivity(), Permission.CONTACTS_READ) ? 1 : 0;
        }

        new FindFriendsRequest(new APIExpandCallBack<FindFriendsResponse>() {
            @Override
            public void onSuccess(FindFriendsResponse data) {
                // Stores the timestamp before updating the list.
                SettingManager.getInstance().setContactsTimestamp(data.contacts_timestamp);
                updateList(data);
            }

            @Override
            public void onAfter() {
                if (loadMoreHelper != null)
                    loadMoreHelper.z(false);
            }
        }).setTag(this).bindLoadViewHolder(isFirstRequestContact ? new LoadViewHolder(recyclerView) : null).exe(contactsTimestamp);
    }

    /**
     * 获取通讯录信息后请求数据
     **/
    private void requestContactsAndLoad(boolean isClick) {
        // Does nothing at all, not even a request, when the activity is missing, finishing or
        // destroyed.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (com.obribex.permission.d.c(getActivity(), Permission.CONTACTS_READ)) {
                onContactsPermissionGranted();
            } else {
                // The prompt is shown only when task "3" is selected or the user clicked;
                // otherwise the list loads without contacts.
                if (ActivityTaskManager.isTaskSelected("3") || isClick) {
                    // 弹框请求通讯录权限
                    com.obribex.permission.d.k(getActivity(), new com.obribex.permission.b() {
                        @Override
                        public void onDenied(@NonNull List<String> deniedList, @Nullable List<String> rationaleList) {
                            // 拒绝，请求
                            requestFriends(true);
                            if (ActivityTaskManager.isTaskSelected("3") || isClick) {
                                // The explanation dialog opens only when rationaleList has
                                // entries.
                                if (rationaleList != null && rationaleList.size() > 0) {
                                    showPermissionDialog();
                                }
                            }
                            if (headerPage != null) {
                                headerPage.setRequestContactsVisible(true);
                            }
                        }

                        @Override
                        public void onGranted(boolean all) {
                            onContactsPermissionGranted();
                        }
                    }, Permission.CONTACTS_READ);
                } else {
                    // 加载列表，不上传通讯录
                    requestFriends(true);
                }
                // The contacts button is shown right after the prompt is issued;
                // onContactsPermissionGranted hides it again if the grant arrives.
                if (headerPage != null) {
                    headerPage.setRequestContactsVisible(true);
                }
            }
        }
    }

    /**
     * 拒绝，弹框提示用户跳转到设置获取权限
     */
    private void showPermissionDialog() {
        new CommonConfirmDialog.Builder(DisplayUtils.getTopActivity())
                .setTitle("开启通讯录权限\n-")
                .setContent(String.format(getString(R.string.module_me_permission_read_contacts), getString(R.string.app_name)))
                .setConfirmText("")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores repeated quick taps, so only one settings screen is opened.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (v.getId() == R.id.module_biz_tv_dialog_confirm) {
                            // Only the confirm button starts the intent from e.a, and its result
                            // comes back to onActivityResult under REQUEST_CODE_CONTACTS.
                            startActivityForResult(e.a(DisplayUtils.getContext()), REQUEST_CODE_CONTACTS);
                        }
                    }
                })
                .show();
    }

    /**
     * 获取到通讯录权限后操作
     */
    private void onContactsPermissionGranted() {
        // The list request runs from the sync's onComplete callback, not directly in this method.
        ContactsUtils.syncContacts(getActivity(), new ContactsCallback() {
            @Override
            public void onComplete() {
                requestFriends(true);
            }
        });
        // Finishes the selected task only when task "3" is selected.
        if (ActivityTaskManager.isTaskSelected("3")) {
            ActivityTaskManager.finishTask(getActivity());
        }
        if (headerPage != null) {
            headerPage.setRequestContactsVisible(false);
        }
    }

    private void initView(View inflate) {
        recyclerView = inflate.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadMoreHelper = new b(recyclerView, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, and isClick is false, so returning from settings re-checks
        // access without prompting because of the click.
        switch (requestCode) {
            case REQUEST_CODE_CONTACTS:
                requestContactsAndLoad(false);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_find_friend, container, false);
        initView(inflate);
        return inflate;
    }


    @Override
    public void onDestroyView() {
        // 去除关注监听
        LocalFollowChangeManager.getInstance().removeFollowListener(adapter);
        // 新建的视图重新创建 adapter 并再次加载
        adapter = null;
        // Clearing both fields makes the next view build a new adapter and load again, since the
        // old adapter belonged to the old RecyclerView.
        mHasLoadedOnce = false;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            // Scrolls to the top before reloading; requestFriends(false) binds no LoadViewHolder.
            recyclerView.scrollToPosition(0);
        }
        requestFriends(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the fragment is already visible when its view is created.
        if (getUserVisibleHint() && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            requestContactsAndLoad(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView, so recyclerView must exist before loading;
        // otherwise onViewCreated performs the first load later.
        if (isVisibleToUser && !mHasLoadedOnce && recyclerView != null) {
            mHasLoadedOnce = true;
            requestContactsAndLoad(false);
        }
    }

}
