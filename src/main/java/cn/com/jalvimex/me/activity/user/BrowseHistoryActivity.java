/*
 * Shows the user's reading history one day at a time. On creation it sets the selected date to the
 * start of today and reads every stored read-news record on an io thread. It groups those records
 * by their formatted day string and caches the resulting map in historyMap on the main thread.
 * refreshDisplay formats selectedDate with the same pattern, looks that key up in the map and
 * hands the matching list to showHistoryList. The date button opens a HistoryCalendar popup built
 * from the cached map, and a pick comes back through onDateSelected, which filters the cached map
 * again without a new query.
 */
package cn.com.jalvimex.me.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.HistoryAdapter;
import cn.com.jalvimex.me.callback.OnDateSelectedListener;
import cn.com.jalvimex.me.widget.calendar.HistoryCalendar;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.greendao.ReadNewsBeanDao;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.flowables.GroupedFlowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.reactivestreams.Publisher;

public class BrowseHistoryActivity extends LifecycleActivity implements OnDateSelectedListener, View.OnClickListener {
    /**
     * The pattern only goes down to the day, so every timestamp on one calendar day formats to the
     * same string; that string is the map key for both grouping and lookup.
     */
    public static final String DATE_FORMAT = "yyyy年M月d日";
    public TextView dateView;
    public TextView countView;
    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    /**
     * Main-thread formatter for the header text and the lookup key; it is created in loadHistory,
     * so refreshDisplay must not run before loadHistory.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Day currently shown; only its day part matters, because every lookup goes through
     * DATE_FORMAT.
     */
    public Date selectedDate;
    /**
     * Maps a day string to that day's records, newest first; it stays null until a query succeeds
     * and is empty when no records are stored.
     */
    public HashMap<String, List<ReadNewsBean>> historyMap;
    public HistoryCalendar calendarPopup;
    /**
     * Held so that onDestroy can cancel the history query.
     */
    private Disposable historyDisposable;

    private void initView() {
        dateView = findViewById(R.id.tv_history_date);
        countView = findViewById(R.id.tv_history_number);
        recyclerView = findViewById(R.id.recycler);

        findViewById(R.id.btn_history_date).setOnClickListener(this);

        recyclerView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5))
                .setColor(getColor(R.color.color_ececec))
                .setStartOffset(UIUtils.getDimensionPixelSize(this, R.dimen.dp_15))
                .setEndOffset(UIUtils.getDimensionPixelSize(this, R.dimen.dp_15))
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_browse_history);
        initView();
        // Must run after initView, because its main-thread callback writes to the views found
        // there.
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending main-thread callback from touching the views of a destroyed
        // activity.
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    public final void loadHistory() {
        dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.CHINESE);
        // This second instance is used only inside the background chain, so the io thread never
        // shares dateFormat with main-thread formatting; SimpleDateFormat is not thread-safe.
        final SimpleDateFormat groupFormat = new SimpleDateFormat(DATE_FORMAT, Locale.CHINESE);
        Calendar calendar = Calendar.getInstance();
        // Truncating to midnight makes the default selection the start of today.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        selectedDate = calendar.getTime();
        // 读取全部浏览记录，按日期分组后汇总为 日期 -> 记录列表
        historyDisposable = Flowable.create(new FlowableOnSubscribe<List<ReadNewsBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ReadNewsBean>> emitter) {
                // Sorting by date descending lets each day's list keep newest-first order, since
                // groupBy keeps arrival order within a group.
                List<ReadNewsBean> vo= ReadNewsDaoHelper.getInstance()
                        .queryBuilder()
                        .orderDesc(ReadNewsBeanDao.Properties.Date)
                        .list();
                // Nothing is emitted once the subscriber has disposed.
                if (!emitter.isCancelled()) {
                    emitter.onNext(vo);
                    emitter.onComplete();
                }

            }

        }, BackpressureStrategy.BUFFER)
                .flatMap(new Function<List<ReadNewsBean>, Publisher<ReadNewsBean>>() {
                    @Override
                    public Publisher<ReadNewsBean> apply(List<ReadNewsBean> vo) {
                        return Flowable.fromIterable(vo);
                    }
                })
                .groupBy(new Function<ReadNewsBean, String>() {
                    @Override
                    public String apply(ReadNewsBean vo) {
                        return groupFormat.format(new Date(vo.getDate()));
                    }
                }).flatMapSingle(new Function<GroupedFlowable<String,ReadNewsBean>, Single<List<ReadNewsBean>>>() {
                    @Override
                    public Single<List<ReadNewsBean>> apply(GroupedFlowable<String,ReadNewsBean> vo) {
                        // A group's list is emitted only once the group completes, that is, after
                        // the whole source list has been emitted.
                        return  vo.toList();
                    }
                }).flatMap(new Function<List<ReadNewsBean>, Flowable<HashMap<String, List<ReadNewsBean>>>>() {
                    @Override
                    public Flowable<HashMap<String, List<ReadNewsBean>>> apply(List<ReadNewsBean> vo) {
                        // Every group holds at least one record, so get(0) cannot fail, and
                        // formatting its date again yields the group's own key.
                        String time=groupFormat.format(new Date(vo.get(0).getDate()));
                        HashMap<String, List<ReadNewsBean>> mapOne=new HashMap<String,List<ReadNewsBean>>();
                        mapOne.put(time,vo);
                        return Flowable.just(mapOne);
                    }
                })  .toList().flatMap(new Function<List<HashMap<String, List<ReadNewsBean>>>, SingleSource<HashMap<String, List<ReadNewsBean>>>>() {
                    @Override
                    public SingleSource<HashMap<String, List<ReadNewsBean>>> apply(List<HashMap<String, List<ReadNewsBean>>> vo) {
                        HashMap<String, List<ReadNewsBean>> map=new HashMap<String, List<ReadNewsBean>>();
                        for (int i=0;i<vo.size();i++){
                            map.putAll(vo.get(i));
                        }
                        return  Single.just(map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, List<ReadNewsBean>>>() {
                    @Override
                    public void accept(HashMap<String, List<ReadNewsBean>> map) {
                        historyMap = map;
                        refreshDisplay();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        refreshDisplay();
                    }
                })
;


    }

    @SuppressLint("CheckResult")
    public final void refreshDisplay() {

        // The header always shows the selected day, even when that day has no records.
        dateView.setText(dateFormat.format(selectedDate));
        String time = dateFormat.format(selectedDate);
        // A null map, an empty map or an empty key all show the empty page; a day missing from the
        // map makes get return null, which has the same result.
        if (historyMap == null || historyMap.isEmpty() || TextUtils.isEmpty(time)) {
            showHistoryList(null);
        } else {
            showHistoryList(historyMap.get(time));
        }
    }

    public final void showHistoryList(List<ReadNewsBean> list) {
        // The first call creates the adapter, its empty-page view and its click listener; later
        // calls only replace the data.
        if (adapter == null) {
            adapter = new HistoryAdapter(list);
              EmptyPageHolder emptyPageHolder= new EmptyPageHolder(recyclerView, EmptyPageHolder.ArgsBuilder.create()
                    .withIconRes(R.mipmap.module_core_ic_empty_content)
                    .withContent(getString(R.string.me_history_none)));
            adapter.setEmptyView(emptyPageHolder.itemView);

            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull View itemView, int position) {
                    // Rapid repeated taps are ignored.
                    if (ClickTracker.isFastClick()) {
                        return;
                    }
                    // Opens the record's URL through Nav and reports the click with the record's
                    // title and URL.
                    ReadNewsBean item = adapter.getData(position);
                    Nav.with(BrowseHistoryActivity.this).to(item.getUrl());
                    Analytics.createBuilderWithPageAndTrack("200007", "浏览记录页", Boolean.FALSE)
                            .eventObjectName(item.getTitle())
                            .eventLinkUrl(item.getUrl())
                            .eventObjectType(EventObjectType.C01.getCode())
                            .build()
                            .report();
                }
            });
        } else {
            adapter.setData(list, true);
        }
        // The count is hidden for a null or empty list; otherwise the list size is put into the
        // count string.
        if (list == null || list.isEmpty()) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.format(getString(R.string.me_history_read_num), list.size()));
        }
    }

    @Override
    public void onDateSelected(Date date) {
        selectedDate = date;
        if (calendarPopup != null) {
            calendarPopup.dismiss();
        }
        refreshDisplay();
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_history_date) {//选择日期
            // Tapping the button while the popup is open closes it instead of opening a second
            // one.
            if (calendarPopup != null && calendarPopup.isShowing()) {
                calendarPopup.dismiss();
                return;
            }
            if (selectedDate == null) {
                return;
            }
            // The popup receives historyMap as it is, which is still null if the query has not
            // finished.
            calendarPopup = new HistoryCalendar(this, this, selectedDate, historyMap);
            calendarPopup.showAsDropDown(v);
        }
    }
}
