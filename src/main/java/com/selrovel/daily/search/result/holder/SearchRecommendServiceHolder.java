/*
 * Renders a search result card that shows up to four matching services in a four-column grid, with
 * an "all" button when there are more. The outer holder binds a SearchServiceResponse, trims its
 * service list and hands it to the nested ServicesAdapter, which creates one MultipleServiceHolder
 * per service. Each inner holder loads the icon, colours matched parts of the name after checking
 * them with the outer isHighlightValid, and opens the service on click. Tapping the all button
 * walks up the fragment tree to the enclosing SearchFragment, switches its tab and then sends an
 * analytics event.
 */
package com.selrovel.daily.search.result.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.HighLightBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.result.fragment.SearchFragment;
import com.selrovel.daily.search.result.fragment.SearchResultServiceFragment;
import com.selrovel.daily.search.result.model.SearchServiceResponse;
import com.selrovel.daily.search.result.model.ServicesBean;

import java.util.List;

import cn.torvavel.news.analytics.AnalyticsTracker;
import zjol.com.cn.list.widget.HighLightSpan;

public class SearchRecommendServiceHolder extends BaseRecyclerViewHolder<SearchServiceResponse> {

    /**
     * Four-column grid set up once in the constructor; its adapter is replaced on every bind.
     */
    private RecyclerView serviceContainer;
    /**
     * Visible only when the response holds more than four services; its clicks go to onAllClick.
     */
    private View allButton;

    public SearchRecommendServiceHolder(ViewGroup parent) {
        super(parent, R.layout.search_recommond_item_service);
        serviceContainer = itemView.findViewById(R.id.search_service_container);
        // Four columns match the cap of four items in bindView, so the visible services fill at
        // most one row.
        serviceContainer.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        allButton = itemView.findViewById(R.id.search_service_all);
        allButton.setOnClickListener(v -> onAllClick(v));
    }

    /**
     * Accepts a highlight only if its range lies inside the text and the text really holds the
     * highlighted word at the given start. Example: content "City Bus Card" (length 13) with start
     * 5, end 8 and content "Bus" passes, since 5 >= 0, 8 <= 13 and startsWith("Bus", 5) holds; the
     * same bean against the name "City" fails the end check, so setSpan never gets an out-of-range
     * end.
     */
    private boolean isHighlightValid(HighLightBean bean, int leng, String content) {
        return content != null && bean != null && bean.getStart() >= 0 && bean.getEnd() <= leng && content.startsWith(bean.getContent(), bean.getStart());
    }

    @Override
    public void bindView() {
        if (getData().getServices().size() > 4) {
            allButton.setVisibility(View.VISIBLE);
        } else {
            allButton.setVisibility(View.GONE);
        }
        // subList gives a view of the response's list, not a copy, holding at most four items.
        // Example: six services give subList(0, 4) with the button shown; three give subList(0, 3)
        // with the button gone.
        List<ServicesBean> services = getData().getServices().subList(0, getData().getServices().size() > 4 ? 4 : getData().getServices().size());
        // A new adapter on each bind, so a recycled holder never keeps the services of the
        // previous response.
        serviceContainer.setAdapter(new ServicesAdapter(services));
    }

    /**
     * The analytics event is sent even when no SearchFragment is found and no tab changes.
     */
    public void onAllClick(View view) {
        Fragment fragment = BaseFragment.findAttachFragmentByView(view);
        SearchFragment parent = findSearchFragment(fragment);
        if (parent != null) {
            parent.selectEighthTab();
        }
        AnalyticsTracker.create("", "", false).build().send();
    }

    /**
     * Returns the nearest fragment that is a SearchFragment, starting with the given one and
     * climbing through getParentFragment; returns null for a null start or when the chain ends
     * without a match.
     */
    private SearchFragment findSearchFragment(Fragment fragment) {

        while (fragment != null) {
            if (fragment instanceof SearchFragment) {
                return (SearchFragment) fragment;
            } else {
                fragment = fragment.getParentFragment();
            }
        }
        return null;
    }

    /**
     * Every item uses the same holder type, whatever viewType is passed.
     */
    class ServicesAdapter extends BaseRecyclerAdapter<ServicesBean> {

        public ServicesAdapter(List<ServicesBean> datas) {
            super(datas);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new MultipleServiceHolder(viewGroup);
        }
    }

    /**
     * Declared as an inner class, so it can call the outer holder's isHighlightValid.
     */
    class MultipleServiceHolder extends BaseRecyclerViewHolder<ServicesBean> {

        ImageView iconView;
        TextView nameView, locationView;

        public MultipleServiceHolder(ViewGroup parent) {
            super(parent, R.layout.search_multip_service_item);
            initView();
        }

        private void initView() {
            iconView = itemView.findViewById(R.id.search_service_icon);
            nameView = itemView.findViewById(R.id.search_service_name);
            locationView = itemView.findViewById(R.id.search_service_location);
        }

        @Override
        public void bindView() {
            GlideApp.with(iconView).load(getData().pic_url).apply(AppGlideOptions.smallOptions()).into(iconView);

            // Spans are added on top of the plain name; with no valid highlight the name shows
            // unstyled.
            SpannableString spanStr = new SpannableString(getData().name);
            // A null or empty highlight list skips the loop entirely.
            if (getData().getHighlight_fields() != null && getData().getHighlight_fields().getName() != null && (!getData().getHighlight_fields().getName().isEmpty())) {
                for (HighLightBean bean : getData().getHighlight_fields().getName()) {
                    //服务下的名称
                    if (isHighlightValid(bean, spanStr.length(), mData.name)) {
                        HighLightSpan highLightSpan = new HighLightSpan(R.color.color_40a7ff, nameView.getContext());
                        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text inserted
                        // at either edge of the range.
                        spanStr.setSpan(highLightSpan, bean.getStart(), bean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            nameView.setText(spanStr);
            locationView.setText(this.getData().getArea_name());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getData() is read when the click happens, so a recycled view opens the
                    // service it is bound to at that moment.
                    SearchResultServiceFragment.onServiceClick(v.getContext(), getData());
                }
            });
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Pending requests of the service result fragment are cancelled whenever this
                    // item leaves the window.
                    SearchResultServiceFragment.cancelRequests();
                }
            });
        }
    }

}
