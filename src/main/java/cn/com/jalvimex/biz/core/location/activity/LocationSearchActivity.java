/*
 * Lets the user type a keyword, runs a place search through LocationSearchManager, lists the hits,
 * and hands the tapped place back to the caller through setResult. Typing (debounced) and the
 * keyboard's search key both lead to requestData, which clears the list on blank input or asks the
 * manager for page 1 and passes the result to bindSearchData. bindSearchData builds the
 * LocationAdapter once and shares the same manager and keyword with it, so the adapter can fetch
 * later pages itself. On later searches it resets the adapter's page counter and replaces its
 * data. onDestroy releases the manager and both subscriptions.
 */
package cn.com.jalvimex.biz.core.location.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.location.LocationSearchManager;
import cn.com.jalvimex.biz.core.location.adapter.LocationAdapter;
import cn.com.jalvimex.biz.core.location.callbacks.OnAroundSearchCallback;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @描述 搜索实现
 */
public class LocationSearchActivity extends LifecycleActivity implements View.OnClickListener {

    private EditText mEditText;
    private RecyclerView mRecycler;
    private ImageView mIvClear;
    private Disposable mTextChangeDisposable;
    private Disposable mEditorActionDisposable;

    private LocationSearchManager mLocationSearchManager;

    private LocationAdapter mSearchAdapter;

    /**
     * The search callback can arrive after the activity has started finishing, so this returns
     * early in that case. A null result, which comes from blank input, binds an empty list so the
     * empty-page view shows.
     */
    private void bindSearchData(PoiResultV2 data) {
        if (!UIExtKt.isActivityAlive(this)) {
            return;
        }

        String keyword = mEditText.getText().toString();

        // The first result creates the adapter and later results reuse it.
        if (null == mSearchAdapter) {
            mSearchAdapter = new LocationAdapter(mRecycler, data != null ? data.getPois() : null);
            mSearchAdapter.setOnItemClickListener((view, position) -> {
                if (ClickTracker.isFastClick()) return;

                PoiItemV2 tipBean = mSearchAdapter.getData().get(position);

                // The caller gets "location" as the title, plus "longitude" and "latitude" as
                // strings only when the item has a point, so the receiver must cope with those two
                // being absent.
                Intent intent = new Intent();
                intent.putExtra("location", tipBean.getTitle());
                LatLonPoint point = tipBean.getLatLonPoint();
                if (null != point) {
                    intent.putExtra("longitude", String.valueOf(point.getLongitude()));
                    intent.putExtra("latitude", String.valueOf(point.getLatitude()));
                }
                setResult(RESULT_OK, intent);
                finish();
            });

            mSearchAdapter.setKeyword(keyword);
            mSearchAdapter.setEmptyView(new EmptyPageHolder(mRecycler,
                    EmptyPageHolder.ArgsBuilder.create().withContent("抱歉，没搜到你想要的").withIconRes(R.mipmap.module_biz_ic_no_search_result)).getItemView()
            );
            // The adapter's onLoadMore calls this manager directly, so it has to be set here,
            // before the list can be scrolled to the footer.
            mSearchAdapter.setLocationSearchManager(mLocationSearchManager);

            mRecycler.setAdapter(mSearchAdapter);
        } else {
            // The adapter pre-increments this counter on each load-more, so resetting it to 1
            // makes the next footer load ask for page 2 of the new keyword rather than continuing
            // the old count.
            mSearchAdapter.setCurrentPageNum(1);

            mSearchAdapter.setKeyword(keyword);
            mSearchAdapter.setData(data != null ? data.getPois() : null, true);
        }
    }

    @SuppressLint("CheckResult")
    private void initView() {
        mEditText = findViewById(R.id.input);
        mRecycler = findViewById(R.id.recycler);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5)).setColor(getColor(R.color.color_ececec)).build());
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Hides the keyboard as soon as the user starts dragging the list, but only if the
                // input still has focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && mEditText.isFocused()) {
                    UIUtils.hideKeyboard(mEditText);
                }
            }
        });

        // The delay lets the screen lay out before the keyboard is shown, and the alive check
        // covers the activity finishing within those 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!UIExtKt.isActivityAlive(LocationSearchActivity.this)) return;
                UIUtils.showKeyboard(mEditText);
            }
        }, 500L);

        mLocationSearchManager = new LocationSearchManager();

        // skip(1) drops the value RxTextView emits on subscribe, so opening the screen triggers no
        // search. The debounce means typing "abc" quickly sends one request 500 ms after the last
        // key. Results are observed on the main thread because requestData reads and updates
        // views.
        mTextChangeDisposable = RxTextView.textChanges(mEditText).skip(1L).debounce(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence s) throws Exception {
                        requestData();
                    }
                });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                // The clear button is shown only while the input holds at least one character.
                mIvClear.setVisibility(editable != null && editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // The search key calls requestData at once, without waiting for the 500 ms debounce, and
        // also closes the keyboard. Other editor actions are ignored.
        mEditorActionDisposable = RxTextView.editorActions(mEditText).subscribe(integer -> {
            if (EditorInfo.IME_ACTION_SEARCH == integer) {
                requestData();
                UIUtils.hideKeyboard(mEditText);
            }
        });
    }

    private void requestData() {
        // Whitespace-only text counts as blank, so it clears the list without sending a request.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            bindSearchData(null);
            return;
        }

        // Always asks for page 1 with the trimmed keyword. Errors are ignored, so the list keeps
        // whatever it last showed.
        mLocationSearchManager.getAroundAddressList(this, mEditText.getText().toString().trim(), 1,
                new OnAroundSearchCallback() {
                    @Override
                    public void onAroundSearched(PoiResultV2 poiResultV2) {
                        bindSearchData(poiResultV2);
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;

        if (R.id.iv_clear == v.getId()) {
            // Emptying the text fires the text watcher, which hides this button, and the debounced
            // stream, which leads to requestData with blank input and an empty list.
            mEditText.setText("");
        } else if (R.id.tv_cancel == v.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_biz_activity_search_location);

        initView();
    }

    @Override
    public void onDestroy() {
        // Everything is released before super.onDestroy so no search result or text event reaches
        // the views after destruction.
        if (null != mLocationSearchManager) {
            mLocationSearchManager.onDestroy();
            mLocationSearchManager = null;
        }

        if (null != mTextChangeDisposable) {
            mTextChangeDisposable.dispose();
            mTextChangeDisposable = null;
        }

        if (null != mEditorActionDisposable) {
            mEditorActionDisposable.dispose();
            mEditorActionDisposable = null;
        }

        super.onDestroy();
    }
}
