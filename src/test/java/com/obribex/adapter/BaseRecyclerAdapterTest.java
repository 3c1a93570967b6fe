package com.obribex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A BaseRecyclerAdapter binds its list into a RecyclerView through BaseRecyclerViewHolder, with a
 * header row, and a page added later shows up as new rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRecyclerAdapterTest {

    static class TitleHolder extends BaseRecyclerViewHolder<String> {
        TitleHolder(ViewGroup parent) {
            super(parent, android.R.layout.simple_list_item_1);
        }

        @Override
        public void bindView() {
            ((TextView) itemView.findViewById(android.R.id.text1)).setText(mData);
        }
    }

    static class TitleAdapter extends BaseRecyclerAdapter<String> {
        TitleAdapter(List<String> data) {
            super(data);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
            return new TitleHolder(parent);
        }
    }

    @Test
    public void bindsListIntoRecyclerView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(720, 2000));

        TitleAdapter adapter = new TitleAdapter(new ArrayList<>(Arrays.asList("one", "two", "three")));
        TextView header = new TextView(activity);
        header.setText("header");
        adapter.addHeaderView(header);
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        recyclerView.setAdapter(adapter);
        layout(recyclerView);

        assertEquals(4, adapter.getItemCount());
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("header", ((TextView) recyclerView.getChildAt(0)).getText().toString());
        assertEquals("one", textAt(recyclerView, 1));
        assertEquals("three", textAt(recyclerView, 3));
        assertTrue(adapter.isInnerPosition(0));
        assertEquals(0, adapter.cleanPosition(1));

        recyclerView.getChildAt(2).performClick();
        assertEquals(1, clicked[0]);

        assertTrue(adapter.addData(new ArrayList<>(Arrays.asList("four")), true));
        layout(recyclerView);
        assertEquals(5, recyclerView.getChildCount());
        assertEquals("four", textAt(recyclerView, 4));
    }

    private static String textAt(RecyclerView recyclerView, int index) {
        View child = recyclerView.getChildAt(index);
        return ((TextView) child.findViewById(android.R.id.text1)).getText().toString();
    }

    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 2000);
    }
}
