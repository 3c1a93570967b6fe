/*
 * Tests AbsSyncStatusFragment's handling of the key_delete_article local broadcast. ListFragment
 * only makes the RecyclerView; showList commits it and then attaches the adapter, and sendDelete
 * broadcasts an id and drains the main looper so the fragment receives it. One test mixes a
 * non-article row with articles and checks the removal notice names the deleted row's position.
 * The other deletes while hidden, shows the page, reloads and shows again, checking the delete is
 * applied once and the pending id set ends empty.
 */
package zjol.com.cn.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsSyncStatusFragmentTest {

    public static class ListFragment extends AbsSyncStatusFragment {
        RecyclerView recyclerView;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            // No adapter is set here; showList attaches it once the view exists.
            return recyclerView;
        }

        @Nullable
        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }
    }

    private static class RowAdapter extends BaseRecyclerAdapter<Object> {
        /**
         * Typed on Object so a list can mix a plain string row with ArticleBean rows.
         */
        RowAdapter(List<Object> data) {
            super(data);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
            return new StaticViewHolder(parent, android.R.layout.simple_list_item_1);
        }
    }

    private static ArticleBean article(String id) {
        ArticleBean bean = new ArticleBean();
        bean.setId(id);
        return bean;
    }

    private static ListFragment showList(FragmentActivity activity, RowAdapter adapter) {
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Set after commitNow because recyclerView is null until onCreateView has run.
        fragment.recyclerView.setAdapter(adapter);
        return fragment;
    }

    private static void sendDelete(FragmentActivity activity, String id) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("key_delete_article").putExtra("id", id));
        // The broadcast is handed to the main looper; idling delivers it before the caller checks
        // the adapter.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteAfterAnotherRowTypeNotifiesTheDeletedRow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Rows: 0 is a string card, 1 is a1, 2 is a2; the delete of a2 must therefore report
        // position 2.
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList("live card", article("a1"), article("a2"))));
        showList(activity, adapter);
        final List<Integer> removed = new ArrayList<>();
        // Records only positionStart of each removal notice.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });

        sendDelete(activity, "a2");

        // A single notice at 2 shows the position is taken from the full row list, with the string
        // row counted.
        assertEquals(Arrays.asList(2), removed);
        // Three rows minus a2 leaves two.
        assertEquals(2, adapter.getDataSize());
    }

    @Test
    public void deleteQueuedWhileHiddenIsAppliedOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList(article("a1"), article("a2"))));
        ListFragment fragment = showList(activity, adapter);
        // Hidden first, so the delete is queued rather than applied at once.
        fragment.setUserVisibleHint(false);

        sendDelete(activity, "a1");
        fragment.setUserVisibleHint(true);
        // Two rows minus a1 leaves one once the page shows again.
        assertEquals(1, adapter.getDataSize());

        // The list reloads, and the article is back; hiding and showing the page keeps it.
        adapter.setData(new ArrayList<>(Arrays.asList(article("a1"), article("a2"))));
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);

        assertEquals(2, adapter.getDataSize());
        // The queued id is dropped after it is applied, so nothing is left to replay.
        assertTrue(fragment.pendingDeleteIds.isEmpty());
    }
}
