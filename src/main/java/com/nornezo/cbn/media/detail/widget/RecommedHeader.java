/*
 * A RelativeLayout that shows a grid of recommended items taken from the PlayViewModel of its
 * hosting screen. During construction it inflates its binding, fetches that view model from the
 * context and observes its recommendation list. Each non-empty list is tagged with item types and
 * then rebuilt into a fresh adapter by setData. The observer is removed when an activity host
 * reaches ON_DESTROY. Item clicks go to the IItemClick set through setiItemClick, along with the
 * position and view type.
 */
package com.nornezo.cbn.media.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.ui.adapter.DetailRecommendAdapter;
import com.nornezo.cbn.ui.adapter.decoration.GridSpaceItemDecoration;
import com.nornezo.cshd.databinding.WasuHeaderRecommedBinding;
import com.nornezo.cshd.media.detail.viewmodel.PlayViewModel;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class RecommedHeader extends RelativeLayout {
    private PlayViewModel playViewModel;
    private Context context;
    private List<DetailsBean> detailsBeans;
    private WasuHeaderRecommedBinding headerRecommedBinding;
    private DetailRecommendAdapter detailsAdapter;
    private IItemClick iItemClick;

    /**
     * A null or empty list is ignored, so the grid keeps what it last showed. Each item with
     * newsType 5 gets item type 1 and every other item gets 0; for example, newsTypes [5, 2]
     * become item types [1, 0]. The tagging happens before setData so the adapter sees the types.
     */
    private Observer<? super List<DetailsBean>> observer = new Observer<List<DetailsBean>>() {
        @Override
        public void onChanged(List<DetailsBean> detailsBeans) {
            if (detailsBeans != null && detailsBeans.size() > 0) {
                RecommedHeader.this.detailsBeans = detailsBeans;
                for (DetailsBean detailsBean : RecommedHeader.this.detailsBeans) {
                    if (detailsBean.getNewsType() == 5) {
                        detailsBean.setItemType(1);
                    } else {
                        detailsBean.setItemType(0);
                    }
                }
                setData();
            }
        }
    };

    public RecommedHeader(Context context) {
        super(context);
        init(context);
    }

    public RecommedHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommedHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RecommedHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        headerRecommedBinding = WasuHeaderRecommedBinding.inflate(LayoutInflater.from(context), this, true);
        // The cast throws ClassCastException unless the context is a ViewModelStoreOwner. Scoping
        // to the context means the header shares one PlayViewModel with everything else that uses
        // that owner.
        playViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(PlayViewModel.class);
        playViewModel.getRecommedList().observe(new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                if (context instanceof FragmentActivity) {
                    return ((FragmentActivity) context).getLifecycle();
                }
                return null;
            }
        }, observer);

        // The cleanup is registered only when the context is a FragmentActivity.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                public void onCreat() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Detaching here stops the longer-lived view model from calling back into this
                    // view after its screen is gone.
                    playViewModel.getRecommedList().removeObserver(observer);
                }
            });
        }

    }

    /**
     * Each call builds a new adapter and layout manager over the current list. The first item's
     * newsType picks the column count: 5 gives 2 columns and anything else gives 3. Padding is
     * 20dp on the left and right, and grid spacing is 10dp.
     */
    private void setData() {
        headerRecommedBinding.rvRecommend.setPadding(ConvertUtils.dp2px(getContext(), 20), 0, ConvertUtils.dp2px(getContext(), 20), 0);
        detailsAdapter = new DetailRecommendAdapter(detailsBeans);

        if (detailsBeans.get(0).getNewsType() == 5) {
            headerRecommedBinding.rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Spacing is added only when the list has no decoration yet, so repeated updates do
            // not stack spacing.
            if (headerRecommedBinding.rvRecommend.getItemDecorationCount() == 0) {
                headerRecommedBinding.rvRecommend.addItemDecoration(
                        new GridSpaceItemDecoration(2, ConvertUtils.dp2px(getContext(), 10), ConvertUtils.dp2px(getContext(), 10)));
            }
        } else {
            headerRecommedBinding.rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
            if (headerRecommedBinding.rvRecommend.getItemDecorationCount() == 0) {
                headerRecommedBinding.rvRecommend.addItemDecoration(
                        new GridSpaceItemDecoration(3, ConvertUtils.dp2px(getContext(), 10), ConvertUtils.dp2px(getContext(), 10)));
            }
        }
        headerRecommedBinding.rvRecommend.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions at or past the end of the list are dropped, and nothing is sent while
                // no listener is set.
                if (iItemClick != null && position < detailsBeans.size()) {
                    iItemClick.onItemClick(detailsBeans.get(position), position, adapter.getItemViewType(position));
                }
            }
        });


    }


    /**
     * Empties the held list in place and refreshes the adapter. It does nothing before the first
     * non-empty update.
     */
    public void clearData() {
        if (getData() != null && detailsAdapter != null) {
            getData().clear();
            detailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the held list itself, not a copy. It stays null until the first non-empty update.
     */
    public List<DetailsBean> getData() {
        return detailsBeans;
    }

    public void setiItemClick(IItemClick iItemClick) {
        this.iItemClick = iItemClick;
    }

    /**
     * The type argument is the adapter's view type at the clicked position.
     */
    public interface IItemClick {
        void onItemClick(DetailsBean bean, int position, int type);
    }


}
