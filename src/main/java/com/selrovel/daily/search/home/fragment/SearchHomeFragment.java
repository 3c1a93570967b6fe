/*
 * Hosts the search home list. The type argument picks which data set is loaded,
 * Repository.fetchItems builds a list of section items off the main thread and delivers it on the
 * main thread, and setupAdapter wraps that list in a SearchHomeAdapter on the RecyclerView. The
 * recycler must be found in onViewCreated before loadData runs, because setupAdapter writes into
 * it. Taps on the clear-history child view come back through onItemChildClick, which drops that
 * row from the adapter and starts a background delete of stored history for the same type.
 */
package com.selrovel.daily.search.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.click.OnItemChildClickListener;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.daily.db.dao.HistorySearchDaoHelper;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.home.adapter.SearchHomeAdapter;
import com.selrovel.daily.search.home.model.Repository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchHomeFragment extends BaseFragment implements OnItemChildClickListener {
    public RecyclerView recyclerView;
    public SearchHomeAdapter adapter;

    /**
     * Read from the "type" argument in onCreate, defaulting to 0. Type 0 makes Repository fetch
     * network recommendations; any other value uses an empty response, so only history shows.
     */
    public int type;

    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        type = args.getInt("type", 0);
    }

    public static SearchHomeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchHomeFragment fragment = new SearchHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    public final void loadData() {
        // Errors are only printed, which leaves the recycler without an adapter.
        new Repository().fetchItems(getActivity(), type).subscribe(itemList -> {
            setupAdapter(itemList);
        }, Throwable::printStackTrace);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_search_fragment_home, container, false);
    }

    @Override
    public void onItemChildClick(@NonNull View view, int adapterPosition) {
        // Rapid repeat taps are dropped before anything is removed.
        if (ClickTracker.isFastClick()) {
            return;
        }

        List dataList = adapter.getData();

        // Skips a position that no longer fits the data list, so the remove below cannot go out of
        // bounds.
        if (dataList == null || dataList.isEmpty() || adapterPosition >= dataList.size()) {
            return;
        }

        dataList.remove(adapterPosition);
        // Data positions are offset by the header count. With one header, removing position 0 from
        // a list that now holds 2 items notifies a removal at 1, then a change of 2 rows starting
        // at 1, which rebinds the rows that moved up.
        adapter.notifyItemRemoved(adapter.getHeaderCount() + adapterPosition);
        adapter.notifyItemRangeChanged(adapter.getHeaderCount() + adapterPosition, dataList.size() - adapterPosition);

        // The delete runs on the io scheduler to keep database work off the main thread. The row
        // has already left the UI by then.
        Observable.create(new ObservableOnSubscribe<String>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                HistorySearchDaoHelper.getInstance().deleteByType(type);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.search_home_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Runs only after the recycler has its layout manager, because the result is set straight
        // onto this recycler.
        loadData();
    }

    public final void setupAdapter(List itemList) throws Exception {
        adapter = new SearchHomeAdapter(itemList);
        // Registers the clear-history icon so that taps on it reach onItemChildClick.
        adapter.addItemChildClickViewIds(R.id.module_search_iv_clear_history);
        adapter.setOnItemChildClickListener(this);

        recyclerView.setAdapter(adapter);
    }
}
