/*
 * Stacks two RecyclerViews: rows of filter options on top, and a film grid that takes the
 * remaining height. setTypeName stores each row's chosen option as a parameter string in
 * typeParams. getParams merges those strings into one map, which loadFilms sends to the view model
 * along with nodeId and the page. The result must come back through setFilmData, which uses the
 * page last asked for to decide whether to replace or append. setFiltrateViewModle must be called
 * before requestData or load more, or no request is made.
 */
package com.nornezo.cshd.media.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.base.staistic.entity.PageInfoEntity;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cshd.media.channel.adapter.FilmHorizontalAdapter;
import com.nornezo.cshd.media.channel.adapter.FilmVerticalAdapter;
import com.nornezo.cshd.media.channel.adapter.LabelAdapter;
import com.nornezo.cshd.media.channel.adapter.LabelContentAdapter;
import com.nornezo.cshd.media.channel.viewmodle.FiltrateViewModle;
import com.nornezo.cshd.net.entity.StateEntity;
import com.nornezo.cshd.net.entity.channel.LabelContentBean;
import com.nornezo.cshd.net.entity.channel.LabelContentList;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter of a category: one row of label options per filter type (one option chosen a row,
 * the first by default), and below them the films that match the chosen options, 12 a page, as a
 * grid of vertical posters (click type 9) or horizontal ones (click type 10).
 */
public class FiltrateView extends LinearLayout {
    /**
     * Compared with the size of each page received: a shorter page means there is no further page.
     */
    private static final int PAGE_SIZE = 12;
    private final RecyclerView rvLabel;
    private final RecyclerView rvFilm;
    private final LabelAdapter labelAdapter;
    private BaseQuickAdapter<DetailsBean, BaseViewHolder> filmAdapter;
    private FiltrateViewModle filtrateViewModle;
    private View loadView;
    private int clickType = 9;
    private String nodeId = "";
    /**
     * The page last asked for. Load more asks for the next one, and a failed later page steps it
     * back.
     */
    private int page = 1;
    /**
     * Replaced by each non-null value passed to setFilmData, and read only by the log line in
     * statisticClick.
     */
    private PageInfoEntity pageInfo = new PageInfoEntity();
    /** The chosen option's parameter of each row, by row. */
    private final Map<Integer, String> typeParams = new LinkedHashMap<>();

    public FiltrateView(Context context) {
        this(context, null);
    }

    public FiltrateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rvLabel = new RecyclerView(context);
        rvLabel.setLayoutManager(new LinearLayoutManager(context));
        rvLabel.setNestedScrollingEnabled(false);
        labelAdapter = new LabelAdapter(new ArrayList<>(), this);
        rvLabel.setAdapter(labelAdapter);
        addView(rvLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rvFilm = new RecyclerView(context);
        // A height of 0 with weight 1 lets the film grid fill whatever height the option rows
        // leave.
        addView(rvFilm, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Builds the first adapter and grid (three vertical columns for the default type 9), so
        // rvFilm always has an adapter.
        setClickType(clickType);
    }

    public void setFiltrateViewModle(FiltrateViewModle filtrateViewModle) {
        this.filtrateViewModle = filtrateViewModle;
    }

    public void setLoadView(View loadView) {
        this.loadView = loadView;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId == null ? "" : nodeId;
    }

    /** 9: three vertical posters a row; 10: two horizontal ones. */
    public void setClickType(int clickType) {
        // Any value other than 10 gives the vertical grid. A new empty adapter replaces the old
        // one, so films shown before are dropped until the next load.
        this.clickType = clickType;
        if (clickType == 10) {
            filmAdapter = new FilmHorizontalAdapter(new ArrayList<>());
            rvFilm.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            filmAdapter = new FilmVerticalAdapter(new ArrayList<>());
            rvFilm.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        filmAdapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @Override
            public void onDebouncingClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DetailsBean bean = (DetailsBean) adapter.getItem(position);
                RouterActivityPath.navigationTypeStatisitics(getContext(), bean.getNewsType(), bean.getTitle(),
                        bean.getSelfReqUrl() == null ? "" : bean.getSelfReqUrl(), String.valueOf(bean.getNewsId()));
            }
        });
        // loadFilms stores page + 1 as the current page before the request, so setFilmData appends
        // the result.
        filmAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadFilms(page + 1));
        rvFilm.setAdapter(filmAdapter);
    }

    /** The filter rows; each row's adapter reports its initial choice, then the films are asked for. */
    public void setFiltrateData(List<LabelContentList> list) {
        typeParams.clear();
        if (list != null) {
            for (LabelContentList row : list) {
                if (row.getList() != null && !row.getList().isEmpty()) {
                    boolean anySelected = false;
                    // A row with no option marked selected gets its first option marked. Rows with
                    // a null or empty list are left unchanged.
                    for (LabelContentBean bean : row.getList()) anySelected |= bean.getSelected();
                    if (!anySelected) row.getList().get(0).setSelected(true);
                }
            }
        }
        // The list is copied, but the rows are still the caller's objects, so the selection flags
        // set above are visible to the caller too.
        labelAdapter.setNewInstance(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    /** Takes the chosen option of the row from its selection map. */
    public void setTypeName(int parentPosition, List<HashMap<Integer, Boolean>> mapList) {
        List<LabelContentList> rows = labelAdapter.getData();
        // A row index beyond either the rows or the selection maps is ignored, and the stored
        // choice stays as it was.
        if (parentPosition >= rows.size() || parentPosition >= mapList.size()) return;
        List<LabelContentBean> options = rows.get(parentPosition).getList();
        if (options == null) return;
        for (Map.Entry<Integer, Boolean> entry : mapList.get(parentPosition).entrySet()) {
            // The first true entry in the map's iteration order wins. A key past the end of the
            // options is skipped.
            if (Boolean.TRUE.equals(entry.getValue()) && entry.getKey() < options.size()) {
                typeParams.put(parentPosition, options.get(entry.getKey()).getParamter());
                return;
            }
        }
        // With no usable true entry, the row's parameter is removed, so that row stops filtering.
        typeParams.remove(parentPosition);
    }

    /** An option was tapped: it becomes the row's only choice, and the first page is asked for again. */
    public void onClickListener(int index, int parentPosition, LabelContentAdapter adapter, List<HashMap<Integer, Boolean>> mapList) {
        if (parentPosition >= mapList.size()) return;
        HashMap<Integer, Boolean> row = mapList.get(parentPosition);
        for (Integer key : row.keySet()) {
            // Only keys already in the map change: the tapped index becomes true and every other
            // key false. The Integer key is unboxed, so values are compared.
            row.put(key, key == index);
        }
        adapter.notifyDataSetChanged();
        setTypeName(parentPosition, mapList);
        // Each tap starts over at page 1 and shows the loading view.
        requestData();
    }

    public void statisticClick(int index, int parentPosition, LabelContentBean item) {
        Logger.d("filter " + pageInfo.getPageName() + " row " + parentPosition + " option " + index + ": " + item.getName());
    }

    /** Asks for the first page of films of the chosen options. */
    public void requestData() {
        if (loadView != null) loadView.setVisibility(View.VISIBLE);
        loadFilms(1);
    }

    private void loadFilms(int page) {
        // Without a view model this returns before touching page, so nothing is requested.
        if (filtrateViewModle == null) return;
        this.page = page;
        filtrateViewModle.loadFilmList(nodeId, getParams(), page);
    }

    /** The chosen options' parameters ("key=value", several joined by '&') as one map. */
    private Map<String, String> getParams() {
        Map<String, String> op = new HashMap<>();
        for (String param : typeParams.values()) {
            // Rows are read in the order they were first chosen, and an empty parameter adds
            // nothing.
            if (ObjectUtils.isEmpty(param)) continue;
            for (String pair : param.split("&")) {
                int eq = pair.indexOf('=');
                // Only the first '=' splits a pair, so "a=b=c" gives key a and value "b=c". A pair
                // without '=', or one starting with it, is dropped. A later row overwrites an
                // earlier row's value for the same key.
                if (eq > 0) op.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return op;
    }

    /** A page of films: the first replaces the grid, later ones are appended; a short page ends the list. */
    public void setFilmData(StateEntity<List<DetailsBean>> entity, PageInfoEntity pageInfo) {
        if (pageInfo != null) this.pageInfo = pageInfo;
        if (loadView != null) loadView.setVisibility(View.GONE);
        if (entity == null || entity.getException() != null || entity.getData() == null) {
            // A failed later page steps page back, so the next load more asks for the same page
            // again. A failed first page empties the grid.
            if (page > 1) {
                page--;
                filmAdapter.getLoadMoreModule().loadMoreFail();
            } else filmAdapter.setNewInstance(new ArrayList<>());
            return;
        }
        List<DetailsBean> data = entity.getData();
        if (page == 1) {
            filmAdapter.setNewInstance(new ArrayList<>(data));
        } else {
            filmAdapter.addData(data);
        }
        // For example, a page of 7 films ends loading more. A full page of 12 leaves it open, and
        // an empty next page then ends it.
        if (data.size() < PAGE_SIZE) {
            filmAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            filmAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
