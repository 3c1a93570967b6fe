/*
 * Shows a site path as a horizontal row of tabs, one per SiteModel, and tracks which tab is
 * selected. initView rebuilds the whole row. updateView either reselects a known site, or drops
 * the tabs to the right of the current one and appends the new site. Clicking a tab tells the
 * listener and then marks that tab selected. Each tab view is tagged with its site code, and that
 * tag links the child views to mIds, mSiteInfoData and mCurrentSelectedId.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;

import java.util.ArrayList;
import java.util.List;

public class SiteTabView extends FrameLayout {

    /**
     * Holds one inflated item per site. Views whose tag is not a String are skipped by every loop
     * over its children.
     */
    private LinearLayout mTabContainer;
    private OnTabChangeLister mListener;
    /**
     * Site models keyed by code. initView and updateView fill it, and getSelectedSitePath reads
     * it.
     */
    private ArrayMap<String, SiteModel> mSiteInfoData;
    private String mCurrentSelectedId;//当前选中的id
    private List<String> mIds;//当前显示的顺序列表

    public SiteTabView(@NonNull Context context) {
        this(context, null);
    }

    public SiteTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiteTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates one tab and sizes its label (18 in elder style, otherwise 14). It wires the click
     * handler, appends the tab with a 16dp right margin, and then selects it, so each added tab
     * becomes the current one.
     */
    private void addTabItemView(final SiteModel data) {
        //加载tab布局
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ep_site_view_tab_item, mTabContainer, false);
        View indicator = root.findViewById(R.id.view_indicator_line);
        TextView tabName = root.findViewById(R.id.tv_tab_name);
        indicator.setVisibility(View.VISIBLE);
        tabName.setText(data.name);
        tabName.setTextSize(Tools.isElderStyle() ? 18 : 14);

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener runs before updateTabItemStatus, so during onTabSelected
                    // mCurrentSelectedId still holds the previously selected code.
                    mListener.onTabSelected(data.code);
                }
                updateTabItemStatus(data.code);
            }
        });
        // The tag must be set before the updateTabItemStatus call below, or the new tab would not
        // match and would get no indicator.
        root.setTag(data.code);

        mTabContainer.addView(root);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
        layoutParams.rightMargin = Tools.dp2px(16.0F);

        updateTabItemStatus(data.code);
    }

    /**
     * Returns the child index whose tag equals mCurrentSelectedId, or -1 when no tab matches.
     * Children without a String tag are skipped but still count toward the index.
     */
    private int getSelectedTabPos() {
        int tabCount = mTabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View tabItemView = mTabContainer.getChildAt(i);
            if (!(tabItemView.getTag() instanceof String)) {
                continue;
            }
            boolean isCurrentSelected = tabItemView.getTag().equals(mCurrentSelectedId);
            if (isCurrentSelected) {
                return i;
            }
        }
        return -1;
    }

    private void init() {
        inflate(getContext(), R.layout.ep_site_view_tab, this);
        mTabContainer = findViewById(R.id.ll_tab_container);

        mSiteInfoData = new ArrayMap<>();
        mIds = new ArrayList<>();
    }

    /**
     * Removes every tagged tab after the selected one, along with its id. For example, with A, B,
     * C, D and B selected, C and D go. If nothing is selected, the start index is 0 and all tagged
     * tabs go.
     */
    private void removeRightViews() {
        int selectedPos = getSelectedTabPos();
        for (int i = selectedPos + 1; i < mTabContainer.getChildCount(); i++) {
            View item = mTabContainer.getChildAt(i);
            if (!(item.getTag() instanceof String)) {
                continue;
            }
            mTabContainer.removeViewAt(i);
            mIds.remove(item.getTag());
            // the next child has shifted into this index
            i--;
        }
    }

    /**
     * Shows the indicator only on a tab whose non-empty tag equals the code, and hides it on the
     * rest. The code is recorded as current even when no tab matches.
     */
    private void updateTabItemStatus(String currentSelectedCode) {
        int tabCount = mTabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View tabItemView = mTabContainer.getChildAt(i);
            View indicatorLine = tabItemView.findViewById(R.id.view_indicator_line);
            if (!(tabItemView.getTag() instanceof String)) {
                continue;
            }
            boolean isCurrentSelected = !TextUtils.isEmpty((String) tabItemView.getTag()) && tabItemView.getTag().equals(currentSelectedCode);
            indicatorLine.setVisibility(isCurrentSelected ? View.VISIBLE : View.INVISIBLE);
        }
        mCurrentSelectedId = currentSelectedCode;
    }

    /**
     * Collects models from the first tab up to and including the selected one, so A, B, C with B
     * selected gives [A, B]. If no tab matches, every tab's model is returned.
     */
    public List<SiteModel> getSelectedSitePath() {
        List<SiteModel> selectedPaths = new ArrayList<>();
        int tabCount = mTabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View tabItemView = mTabContainer.getChildAt(i);
            if (!(tabItemView.getTag() instanceof String)) {
                continue;
            }
            selectedPaths.add(mSiteInfoData.get(tabItemView.getTag()));
            if (tabItemView.getTag().equals(mCurrentSelectedId)) {
                break;
            }
        }
        return selectedPaths;
    }

    /**
     * A null or empty list leaves the row unchanged. Because each addTabItemView selects its tab,
     * the last model ends up selected.
     */
    public void initView(List<SiteModel> sitePathModel) {
        if (sitePathModel == null || sitePathModel.isEmpty()) {
            return;
        }
        mTabContainer.removeAllViews();
        mIds.clear();
        mSiteInfoData.clear();
        int size = sitePathModel.size();
        for (int i = 0; i < size; i++) {
            SiteModel monitorPointModel = sitePathModel.get(i);
            mIds.add(monitorPointModel.code);
            mSiteInfoData.put(monitorPointModel.code, monitorPointModel);
            addTabItemView(monitorPointModel);
        }
    }

    public void setOnTabChangeLister(OnTabChangeLister listener) {
        mListener = listener;
    }

    /**
     * A code already shown is only reselected, and nothing is removed. A new code first trims the
     * tabs right of the current selection. For example, A, B, C with A selected plus new D gives
     * A, D.
     */
    public void updateView(SiteModel siteModel) {
        if (siteModel == null) {
            return;
        }
        if (mIds.contains(siteModel.code)) {
            updateTabItemStatus(siteModel.code);
        } else {
            removeRightViews();
            mIds.add(siteModel.code);
            mSiteInfoData.put(siteModel.code, siteModel);
            addTabItemView(siteModel);
        }
    }

    /**
     * Called only from tab clicks, never from initView or updateView.
     */
    public interface OnTabChangeLister {

        /**
         * Tab选中
         */
        void onTabSelected(String id);
    }
}
