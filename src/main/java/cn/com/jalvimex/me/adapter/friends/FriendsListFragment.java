/*
 * Shows the user's friends in a RecyclerView and loads the first page only once, either when the
 * view is created while the fragment is already visible or later when it becomes visible. If the
 * host activity was opened with a non-empty card_id query parameter, that id is copied onto every
 * contact of each full reload until a local "send_card_success" broadcast clears it. The first
 * successful load builds the adapter with a header, an empty view and load-more paging. Later
 * loads only replace its data. Follow changes and refreshes reload quietly without a loading page,
 * and onDestroy removes the follow listener and the broadcast receiver.
 */
package cn.com.jalvimex.me.adapter.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ContactsBean;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.FriendsAdapter;
import cn.com.jalvimex.me.bean.DataFriendsList;

import com.obribex.adapter.c;
import com.obribex.adapter.d;
import com.obribex.adapter.page.b;
import com.selrovel.core.base.BaseFragment;

import java.util.List;

public class FriendsListFragment extends BaseFragment implements b.e, LocalFollowChangeManager.OnFollowChangeListener {

    private RecyclerView recyclerView;
    private FriendsAdapter adapter;
    private b pageHelper;
    /**
     * Set to true before the request is started, so onViewCreated and setUserVisibleHint cannot
     * both start the first load, and a failed first load is not retried by visibility changes.
     */
    private boolean hasLoaded;             // 已经首次加载过数据
    /**
     * Holds a value only from initView until the send-success broadcast arrives, and updateList
     * copies it onto each contact of a full reload.
     */
    private String cardId;
    private BroadcastReceiver cardSuccessReceiver;//发送名片成功后接收广播,之后请求不再传名片id


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_list, container, false);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        initView(contentView);
        // Covers a fragment that is already visible when its view is built; otherwise
        // setUserVisibleHint starts the load later.
        if (getUserVisibleHint() && !hasLoaded) {
            hasLoaded = true;
            loadData(true);
        }
    }


    /**
     * Called when the fragment is visible or invisible for user. <p> The first execution time is
     * earlier than {@link #onViewCreated(View, Bundle)}.</p>
     *
     * @param isVisibleToUser true means fragment is visible, otherwise means fragment is invisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure loadData only executed once
        // 切换tab时当前的Fragment对用户可见
        if (isVisibleToUser && !hasLoaded && recyclerView != null) {
            hasLoaded = true;
            loadData(true);
        }
    }

    private void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must be created before the first updateList, which uses pageHelper.itemView as the
        // header refresh view.
        pageHelper = new b(recyclerView, this);
        // Without an activity there is no intent to read, so no card id is kept and no receiver is
        // registered.
        if (getActivity() == null) return;
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            String cardId = uri.getQueryParameter("card_id");
            if(!TextUtils.isEmpty(cardId)) {
                this.cardId = cardId;
                // Drops any receiver from an earlier view creation, so recreating the view keeps
                // at most one registered.
                unregisterCardReceiver();
                cardSuccessReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (TextUtils.equals(intent.getAction(), "send_card_success")) {
                            FriendsListFragment.this.cardId = null;//再次请求将不传名片id
                            // Clears the id on rows already shown, touching only ContactsBean
                            // entries, then redraws so they stop carrying the card.
                            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if((adapter.getData().get(i)) instanceof ContactsBean){
                                        ContactsBean contactsBean = (ContactsBean) adapter.getData().get(i);
                                        contactsBean.mCardId=null;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // The receiver is one-shot: the first success broadcast removes it.
                            unregisterCardReceiver();
                        }
                    }
                };
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cardSuccessReceiver, new IntentFilter("send_card_success"));
            }
        }
    }

    /**
     * showLoading is true only for the first load, so refreshes and follow changes keep the
     * current list on screen instead of a loading page.
     */
    private void loadData(boolean showLoading) {
        new FriendsListTask(new AbsProCallback<DataFriendsList>() {
            @Override
            public void onSuccess(DataFriendsList data) {
                updateList(data);
            }

            @Override
            public void onAfter() {
                // pageHelper.z(false) runs from onAfter.
                if (pageHelper != null) pageHelper.z(false);
            }

        })
                .setTag(this)
                .setLoadingPage(showLoading ? new LoadViewHolder(recyclerView) : null)
                .exe();
    }

    /**
     * 更新好友列表
     */
    private void updateList(DataFriendsList data) {
        // Only full reloads are stamped here; pages appended through onLoadMoreSuccess keep the
        // mCardId they arrive with.
        if (!TextUtils.isEmpty(cardId) && data!=null){
                List<ContactsBean> list=data.elements;
                if (list!=null &&list.size()>0){
                    for (ContactsBean bean:data.elements
                         ) {
                        bean.mCardId=cardId;
                    }
                }
        }
        // The first success builds and attaches the adapter, and every later success takes the
        // else branch and replaces the data.
        if (adapter == null) {
            (adapter = new FriendsAdapter<>(recyclerView, data != null ? data.elements : null, new c<DataFriendsList>() {
                @Override
                public void onLoadMoreSuccess(DataFriendsList load, com.obribex.adapter.page.c helper) {
                    // A null page is treated the same as has_more being false.
                    helper.c(load != null && load.has_more ? 0 : 2);
                    adapter.addData(load != null ? load.elements : null, true);
                }

                @Override
                public void onLoadMore(d<DataFriendsList> loadCallback) {
                    // The next page is requested after adapter.getLastSortNumber(), and
                    // loadCallback goes straight to the task.
                    new FriendsListTask(loadCallback)
                            .setTag(FriendsListFragment.this)
                            .exe(adapter.getLastSortNumber());
                }
            }))
                    .setEmptyView(new com.obribex.adapter.page.a(recyclerView, com.obribex.adapter.page.a.a_2.e().d("暂无好友").f(R.mipmap.module_biz_ic_empty_content)).getItemView());
            adapter.setUserId("好友列表页");
            adapter.addHeaderView(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.module_me_user_friends_header_layout, recyclerView, false));
            // Relies on initView having created pageHelper, which always happens before any load
            // starts.
            adapter.setHeaderRefresh(pageHelper.itemView);
            adapter.setHasMore(data != null && data.has_more);
            recyclerView.setAdapter(adapter);
            // Registered only inside the creation branch, so it is added once, and follow changes
            // before the first success trigger no reload.
            LocalFollowChangeManager.getInstance().addFollowListener(this);
        } else {
            // A null response passes a null list to setData, and hasMore becomes false.
            adapter.setData(data != null ? data.elements : null, true);
            adapter.setHasMore(data != null && data.has_more);
        }
    }

    @Override
    public void onFollowChanged(String contentId, int followStatus) {
        // 刷新数据
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // 刷新数据
        loadData(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        unregisterCardReceiver();
    }

    /**
     * Does nothing once the receiver is cleared, so the broadcast handler and onDestroy can both
     * call it.
     */
    private void unregisterCardReceiver() {
        if(cardSuccessReceiver!=null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cardSuccessReceiver);
            cardSuccessReceiver=null;
        }
    }

}
