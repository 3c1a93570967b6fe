package com.nornezo.cshd.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nornezo.cbn.entity.SearchHistoryEntity;
import com.nornezo.cshd.search.viewmodel.SearchActivityViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The search history the search screen shows: one row per keyword, newest first, at most the
 * number asked for, and a deleted keyword leaves the shown list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryTest {

    @Test
    public void keywordsAreKeptOncePerWordNewestFirstAndDeletedOnesLeave() throws Exception {
        SearchActivityViewModel viewModel = new SearchActivityViewModel(RuntimeEnvironment.getApplication());
        viewModel.save("山海情");
        Thread.sleep(5);
        viewModel.save("长津湖");
        Thread.sleep(5);
        viewModel.save("山海情");

        List<SearchHistoryEntity> history = viewModel.getHistoryList(7).getValue();
        assertEquals(2, history.size());
        assertEquals("山海情", history.get(0).getKeyWord());
        assertEquals("长津湖", history.get(1).getKeyWord());
        assertEquals(1, viewModel.getHistoryList(1).getValue().size());

        // the database lives as long as the process, as the screen's does: deleting the newest
        // keyword takes it out of the list the screen observes
        androidx.lifecycle.LiveData<List<SearchHistoryEntity>> shown = viewModel.getHistoryList(7);
        shown.observeForever(list -> { });
        viewModel.deleteHistory(shown.getValue().get(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.getValue().size());
        assertEquals("长津湖", shown.getValue().get(0).getKeyWord());
    }
}
