/*
 * Tests AbsSyncLocalStatusFragment with a minimal subclass. ListFragment makes a vertical
 * RecyclerView and returns it and the adapter field through the two hooks. RowAdapter renders
 * every row as the same static one-line view. The test deletes an article through a local
 * broadcast while the page is hidden, and expects the delete to apply once when shown and not
 * again after a reload.
 */
package zjol.com.cn.list.fragment;

import static org.junit.Assert.assertEquals;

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
public class AbsSyncLocalStatusFragmentTest {

    public static class ListFragment extends AbsSyncLocalStatusFragment {
        RecyclerView recyclerView;
        /**
         * Must be set before the fragment is committed, because onCreateView attaches it to the
         * list.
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
            // All rows share one static layout; these tests check only data sizes.
            return new StaticViewHolder(parent, android.R.layout.simple_list_item_1);
        }
    }

    /**
     * Only the id is set, because the delete broadcast matches articles by id.
     */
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
        // Assigned before commitNow, which runs onCreateView and reads this field.
        fragment.adapter = adapter;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Hidden before the broadcast, so the delete has to wait until the page is shown.
        fragment.setUserVisibleHint(false);

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("key_delete_article").putExtra("id", "a1"));
        // Runs the main-looper work the broadcast posted, so the fragment receives it before the
        // page is shown.
        ShadowLooper.idleMainLooper();
        fragment.setUserVisibleHint(true);
        // Two rows minus a1 leaves one, applied on becoming visible.
        assertEquals(1, adapter.getDataSize());

        // The list reloads, and the article is back; hiding and showing the page keeps it.
        adapter.setData(new ArrayList<>(Arrays.asList(article("a1"), article("a2"))));
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);

        // Still 2: the delete that was already applied is not replayed on the next show.
        assertEquals(2, adapter.getDataSize());
    }
}
