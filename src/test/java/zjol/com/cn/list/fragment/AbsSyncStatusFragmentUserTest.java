/*
 * Robolectric tests for a list fragment built on AbsSyncStatusFragmentUser, which must keep its
 * adapter's data in step with outside events while it has no view or is hidden. ListFragment gives
 * the base class a RecyclerView that lives only between onCreateView and onDestroyView, and an
 * adapter that outlives it. One test sends a follow change after the view is gone. The other sends
 * a delete while the page is hidden and checks that it is applied on show, and only once.
 */
package zjol.com.cn.list.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsSyncStatusFragmentUserTest {

    /** Keeps its adapter past onDestroyView, as the list fragments do, and drops the view. */
    public static class ListFragment extends AbsSyncStatusFragmentUser {
        /**
         * Null before onCreateView and after onDestroyView; getRecyclerView hands the base class
         * whatever this holds at the moment.
         */
        RecyclerView recyclerView;
        /**
         * Each test sets this before the fragment is added, and nothing clears it, so the data
         * stays reachable after the view goes.
         */
        BaseRecyclerAdapter adapter;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            recyclerView.setAdapter(adapter);
            return recyclerView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Dropping the view here means the base class finds getRecyclerView returning null in
            // the first test.
            recyclerView = null;
        }

        @Nullable
        @Override
        protected RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        protected BaseRecyclerAdapter getAdapter() {
            return adapter;
        }
    }

    private static class RowAdapter extends BaseRecyclerAdapter<Object> {
        RowAdapter(List<Object> data) {
            super(data);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item, whatever its type, gets the same one-line platform layout, so a card
            // bean and article beans can sit in one list.
            return new StaticViewHolder(parent, android.R.layout.simple_list_item_1);
        }
    }

    @Test
    public void unfollowAfterViewDestroyedUpdatesRecommendedUser() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfoBean user = new UserInfoBean();
        user.setAccount_id("u1");
        user.setFollow_status(1);
        ProposalRecommendBean card = new ProposalRecommendBean();
        card.setUsers(new ArrayList<>(Collections.singletonList(user)));
        ListFragment fragment = new ListFragment();
        fragment.adapter = new RowAdapter(new ArrayList<>(Collections.singletonList(card)));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The page is detached (e.g. paged out): the view goes, the fragment and adapter stay.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();

        // The user sits on a card in the adapter, not in any view, so only the adapter's data can
        // carry this change.
        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged("u1", 0);

        // Follow status went from 1 to 0 on the same bean the card holds.
        assertEquals(0, user.getFollow_status());
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    private static ArticleBean article(String id) {
        ArticleBean bean = new ArticleBean();
        bean.setId(id);
        return bean;
    }

    @Test
    public void deleteQueuedWhileHiddenIsAppliedOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList(article("a1"), article("a2"))));
        fragment.adapter = adapter;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(false);

        // LocalBroadcastManager delivers on the main looper, so the idle below is what makes the
        // receiver run while the page is still hidden.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("key_delete_article").putExtra("id", "a1"));
        ShadowLooper.idleMainLooper();
        // Showing the page applies the queued delete of a1, so two items become one.
        fragment.setUserVisibleHint(true);
        assertEquals(1, adapter.getDataSize());

        // The list reloads, and the article is back; hiding and showing the page keeps it.
        adapter.setData(new ArrayList<>(Arrays.asList(article("a1"), article("a2"))));
        // Hiding and showing again must not replay the old delete on the reloaded list, so the
        // count stays at 2.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);

        assertEquals(2, adapter.getDataSize());
    }
}
