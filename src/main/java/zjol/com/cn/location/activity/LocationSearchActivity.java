/*
 * Keyword search for places that returns the chosen one using LocationChooserActivity's extra
 * keys. Each change of the trimmed input starts a new PoiSearcher search unless the keyword
 * matches the previous one. Results arrive in showResults, which drops them when the box is empty
 * or the keyword has changed since the search began. Tapping a result writes its name and
 * coordinates into the launching intent and finishes with RESULT_OK.
 */
package zjol.com.cn.location.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import text.change.track.TextChangeTracker;
import zjol.com.cn.location.PoiSearcher;
import zjol.com.cn.location.R;
import zjol.com.cn.location.adapter.LocationAdapter;
import zjol.com.cn.location.callback.PoiSearchCallback;

public class LocationSearchActivity extends DailyActivity implements View.OnClickListener {
    EditText searchInput;
    RecyclerView resultList;
    ImageView clearButton;

    //reduce repeat
    String lastKeyword;
    LocationAdapter adapter;
    /**
     * Replaced on every search; onDestroy destroys the one held here.
     */
    PoiSearcher poiSearcher;

    private void showResults(List<PoiItem> poiItems, String forKeyword) {
        if (isDestroyed()) {
            return;
        }
        String currentKeyword = searchInput.getText().toString().trim();
        // Example: a search for "ab" that finishes after the box reads "abc" is dropped, so a slow
        // reply cannot overwrite a newer one.
        if (TextUtils.isEmpty(currentKeyword) || !TextUtils.equals(currentKeyword, forKeyword)) {
            //当前已经没有搜索词或者搜索词不一致，抛弃结果
            return;
        }
        if (adapter == null) {
            adapter = new LocationAdapter(resultList, poiItems);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the data list directly, since no header is added to
                    // this adapter.
                    PoiItem poiItem = (PoiItem) adapter.getData().get(position);
                    Intent intent = getIntent();
                    intent.putExtra(LocationChooserActivity.EXTRA_LOCATION, poiItem.getTitle());
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    // Without coordinates, only the name is set, and the longitude and latitude
                    // extras keep whatever the launching intent already held.
                    if (latLonPoint != null) {
                        intent.putExtra(LocationChooserActivity.EXTRA_LONGITUDE, String.valueOf(latLonPoint.getLongitude()));
                        intent.putExtra(LocationChooserActivity.EXTRA_LATITUDE, String.valueOf(latLonPoint.getLatitude()));
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            adapter.setKeyword2(forKeyword);
            adapter.setEmptyView(new BaseRecyclerAdapter.StaticViewHolder(resultList, R.layout.module_location_empty_search).itemView);
            resultList.setAdapter(adapter);
        } else {
            adapter.setKeyword2(forKeyword);
            adapter.setData(poiItems);
            adapter.notifyDataSetChanged();
        }
        adapter.setSearcher(poiSearcher);
        resultList.setVisibility(View.VISIBLE);
    }

    /**
     * 指定搜索
     */
    private void search(final String keyword) {
        poiSearcher = new PoiSearcher();
        poiSearcher.search(keyword, 1, new PoiSearchCallback() {
            @Override
            public void onResult(PoiResult result, AMapLocation aMapLocation) {
                // A null result passes null items to showResults.
                ArrayList<PoiItem> poiItems = null;
                if (result != null) {
                    poiItems = result.getPois();
                }
                showResults(poiItems, keyword);
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    private void initView() {
        searchInput = findViewById(R.id.input);
        resultList = findViewById(R.id.recycler);
        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addItemDecoration(new ListSpaceDivider(1, Color.parseColor(""), false));

        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the keyboard as soon as the user starts dragging the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && searchInput.isFocused()) {
                    DisplayUtils.hideSoftInput(searchInput);
                }
            }
        });

        // Shows the keyboard 500 ms after setup, once the input is on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput(searchInput);
            }
        }, 500);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextChangeTracker.getInstance().onAfterTextChanged(this);
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                    //empty hide
                    resultList.setVisibility(View.GONE);
                } else {
                    //清空文本按钮显示
                    clearButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.equals(lastKeyword, keyword)) {
                        search(keyword);
                    }
                }
                // Also updated when the box is empty, so typing "a", clearing it and typing "a"
                // again searches a second time.
                lastKeyword = keyword;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.iv_clear) {
            // Emptying the text triggers afterTextChanged, which hides the list and the clear
            // button.
            searchInput.setText("");
        } else if (v.getId() == R.id.tv_cancel) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_activity_search);
        StatusBarManager.getInstance().apply(this);
        initView();
        setSwipeBackEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the searcher from the most recent search.
        if (poiSearcher != null) {
            poiSearcher.destroy();
        }
    }
}
