/*
 * Lists the device's videos in a three-column grid and hands the tapped file path back to the
 * calling screen. onCreate binds the views, reads the duration bounds from the launching Intent
 * and starts a background load. When loading finishes, the list is copied and given to a
 * MediaGridAdapter on the main thread. A tap stores the path under EXTRA_MEDIA_RESULT, sets
 * RESULT_OK and closes the screen. The back button and system back both pass through
 * onBackPressed, which sends an analytics event first.
 */
package com.jalvimex.video.choose;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.jalvimex.video.PathResolver;
import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.choose.multi.MediaGridAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.jalvimex.video.R;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseMediaActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_MEDIA_RESULT = "media_result";


    ImageView backButton;
    RecyclerView recyclerView;


    private MediaGridAdapter adapter;
    /**
     * Filled from the "shortest" and "longest" extras, with the PathResolver defaults used when an
     * extra is absent.
     */
    private long shortestMs, longestMs; // 最短,最长时长

    /**
     * Loads off the main thread, and onPostExecute runs back on the main thread, so the adapter
     * and views are only touched there.
     */
    class MediaLoadTask extends AsyncTask<Void, Void, List<MediaInfo>> {


        @Override
        protected List<MediaInfo> doInBackground(Void... voids) {
            return copyMediaList(MediaLoader.loadVideos());
        }

        @Override
        protected void onPostExecute(List<MediaInfo> mediaInfos) {
            showMediaList(mediaInfos);
        }
    }


    private void showMediaList(List<MediaInfo> mediaList) {
        // If the check fails, the method returns before an adapter exists, and the grid stays
        // empty.
        if (!PermissionChecker.check(ChooseMediaActivity.this)) return;
        adapter = new MediaGridAdapter(mediaList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns early when ClickUtils reports a double click, before any result is set
                // or analytics are sent.
                if (ClickUtils.isDoubleClick()) return;
                MediaInfo data = adapter.getData(position);
                if (data != null) {
                    // Reuses the launching Intent as the result, so its "shortest" and "longest"
                    // extras are returned together with the chosen path.
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_MEDIA_RESULT, data.getFilePath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Sent on every accepted tap, including one whose position has no data; in that
                // case the screen stays open.
                AnalyticsTracker
                        .create("110022", "短视频导入页", false)
                        .build().send();
            }
        });
        adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.ArgsBuilder.create().withContent("相册未发现视频")).itemView);
        recyclerView.setAdapter(adapter);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        shortestMs = intent.getLongExtra("shortest", PathResolver.VideoDurationDefaults.DEFAULT_SHORTEST_MS);
        longestMs = intent.getLongExtra("longest", PathResolver.VideoDurationDefaults.DEFAULT_LONGEST_MS);
    }

    /**
     * Writes the same keys that readIntentExtras reads, so launching through here keeps the key
     * names in step.
     */
    public static Intent createIntent(Context context, long shortestMs, long longestMs) {
        Intent intent = new Intent(context, ChooseMediaActivity.class);
        intent.putExtra("shortest", shortestMs);
        intent.putExtra("longest", longestMs);
        return intent;
    }

    /**
     * Copies references into a new ArrayList so the adapter owns its own list. The MediaInfo
     * objects themselves stay shared.
     */
    protected List<MediaInfo> copyMediaList(List<MediaInfo> mediaList) {
        List<MediaInfo> list = new ArrayList<>();
        for (MediaInfo info : mediaList) {
            list.add(info);
        }
        return list;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this animation replaces the default transition. The 0
        // means no animation for the screen returning underneath.
        overridePendingTransition(0, R.anim.shoose_media_activity_exit);
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker
                .create("110024", "短视频导入页", false)
                .build().send();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.svideo_activity_choose_media);
        backButton = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycler);

        backButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        readIntentExtras();

        // Started last, after the extras are read and the layout manager is set, because
        // onPostExecute installs the adapter on recyclerView.
        new MediaLoadTask().execute();

    }
}
