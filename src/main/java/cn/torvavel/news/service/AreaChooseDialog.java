/*
 * Shows a bottom-anchored dialog with a vertical RecyclerView of areas. A LinearSnapHelper settles
 * one row at the center, and confirming reports that row's text to an AreaSelectListener.
 * AreaListRequest fetches the list once in onViewCreated; on success, bindAreas pads it with null
 * rows and scrollToCurrentArea moves to the name given through setCurrentArea. After a successful
 * load the view is cached in contentView, so later shows of the same instance reuse it, with its
 * data and listeners, instead of fetching again. Before the first load setCurrentArea only stores
 * the name; afterwards it also schedules a scroll for the next draw.
 */
package cn.torvavel.news.service;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.torvavel.news.service.task.AreaListRequest;
import cn.torvavel.news.service.model.AreaBean;
import cn.torvavel.news.service.model.DataAreaList;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import j.d.a.b;

import java.util.List;

public class AreaChooseDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Area name to preselect. scrollToCurrentArea matches it by prefix, so setCurrentArea must set
     * it before the list binds.
     */
    private String areaName;

    private AreaSelectListener listener;

    RecyclerView recyclerView;

    /**
     * Set only after a successful load. When non-null, onCreateView returns this view and
     * onViewCreated skips all setup and the request.
     */
    View contentView;

    private AreaAdapter adapter;
    /**
     * Assigned in onViewCreated after the scroll listener is added. The listener and onClick use
     * it, and they only run once the list is on screen.
     */
    private LinearSnapHelper snapHelper;


    /**
     * Mutates the list it is given, so that list must be modifiable. A null list skips the padding
     * and goes to the adapter unchanged.
     */
    private void bindAreas(List<AreaBean> areas) {
        if (areas != null) {
            // 首尾各放两个空占位, 让第一个和最后一个地区也能停在中间
            areas.add(0, null);
            areas.add(0, null);
            // The two trailing nulls mirror the two leading ones; AreaViewHolder shows all four as
            // empty rows.
            areas.add(null);
            areas.add(null);
        }

        adapter = new AreaAdapter(areas);
        recyclerView.setAdapter(adapter);
        scrollToCurrentArea();
    }

    /**
     * Finds the first real area whose name is a prefix of areaName, skipping the two leading
     * placeholders and null or unnamed beans. It then scrolls the row two above the match to the
     * top, so the match is the third row from the top. Example: a match at index 5 gives position
     * 3. Without a match, position stays 2 and the first real area is at the top.
     */
    private void scrollToCurrentArea() {
        int position = 2;
        List<AreaBean> areas = adapter.getData();

        if (areas == null || areas.size() == 0) {
            return;
        }

        for (int i = 2; i < areas.size(); i++) {
            AreaBean bean = areas.get(i);
            if (bean == null || TextUtils.isEmpty(bean.getName())) continue;

            // This is a prefix test, so an areaName that extends a listed name still matches that
            // row; the earliest such row wins.
            if (areaName.startsWith(bean.getName())) {
                position = i - 2;
                break;
            }
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager != null)
            layoutManager.scrollToPositionWithOffset(position, 0);
    }


    /**
     * Row holder. A null item, meaning a placeholder, clears the text so a recycled row does not
     * keep an old name.
     */
    static class AreaViewHolder extends BaseRecyclerViewHolder<AreaBean> {
        TextView nameView;

        public AreaViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.service_area_choose_item_layout);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindView() {
            if (mData != null) {
                nameView.setText(mData.getName());
            } else {
                nameView.setText(null);
            }
        }
    }

    /**
     * Adapter over the padded list; every row, placeholders included, uses AreaViewHolder.
     */
    static class AreaAdapter extends BaseRecyclerAdapter<AreaBean> {
        public AreaAdapter(List<AreaBean> data) {
            super(data);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
            return new AreaViewHolder(parent);
        }
    }


    /**
     * Cancel only dismisses. Confirm takes the child the snap helper picks as centered and, only
     * when that child is itself a TextView, passes its text to the listener. The dialog is
     * dismissed either way, and dismissAllowingStateLoss does not fail if state was already saved.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_confirm) {
            View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
            if (view instanceof TextView) {
                if (listener != null) {
                    listener.onAreaSelected(((TextView) view).getText().toString());
                }
            }
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView != null) {
            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(contentView);
            }
            return contentView;
        }
        return inflater.inflate(R.layout.service_area_choose_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        b.c().b(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = -1;
            params.height = -2;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomToTopAnim;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (view != null) {
                        recyclerView.dispatchSetSelected(false);
                        view.setSelected(true);
                        float centerY = recyclerView.getHeight() / 2f;
                        // Despite its name, this is the row's vertical center in RecyclerView
                        // coordinates.
                        float centerX = view.getHeight() / 2f + view.getTop();
                        float scales = 0.2F * Math.abs(centerX - centerY) / view.getHeight();
                        view.setScaleX(1.2F - scales);
                        view.setScaleY(1.2F - scales);
                        if (centerX > centerY) {
                            view = recyclerView.getChildAt(recyclerView.indexOfChild(view) - 1);
                            view.setScaleX(1 + scales);
                            view.setScaleY(1 + scales);
                        } else if (centerX < centerY) {
                            view = recyclerView.getChildAt(recyclerView.indexOfChild(view) + 1);
                            view.setScaleX(1 + scales);
                            view.setScaleY(1 + scales);
                        }
                    }
                }
            });

            // This subclass only delegates, so the result is the base LinearSnapHelper's choice of
            // the child closest to the center.
            snapHelper = new LinearSnapHelper() {

                @Override
                public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                    return super.findSnapView(layoutManager);
                }
            };

            snapHelper.attachToRecyclerView(recyclerView);

            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_confirm).setOnClickListener(this);

            // 启动请求
            new AreaListRequest(new AbsCallback<DataAreaList>() {
                @Override
                public void onSuccess(DataAreaList data) {
                    if (data != null) {
                        bindAreas(data.getAreas());
                        contentView = view;
                    }
                }

            }).bindLoadViewHolder(new LoadViewHolder(recyclerView, null))
               .setTag(this).exe();
        }
    }

    public void setAreaSelectListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the name for scrollToCurrentArea. If the list view already exists, the scroll waits
     * for the next pre-draw so it works on laid-out rows. The listener removes itself so it runs
     * once, scrolls only when rows exist, and returns true so the frame still draws. Before the
     * first load recyclerView is null, and bindAreas does the scroll instead.
     */
    public void setCurrentArea(String area) {
        this.areaName = area;
        if (recyclerView != null) {
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (recyclerView.getChildCount() > 0)
                        scrollToCurrentArea();
                    return true;
                }
            });
        }
    }

    /**
     * Receives the text of the centered row when the user confirms.
     */
    public interface AreaSelectListener {

        void onAreaSelected(String area);
    }

}
