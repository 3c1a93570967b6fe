/*
 * Shows recently used site selections as tappable labels plus a clear action. updateView turns
 * each stored site list into a label named after its last SiteModel and records the list under
 * that name in mSiteMap. A tap looks the list up by the label's full name and passes it to the
 * listener. Clearing hides the view and notifies the listener, and the view also hides itself
 * whenever there is nothing to show.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;
import com.alibaba.gov.android.sitemid.data.HistorySiteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryView extends LinearLayout {
  private LinearLayout mSiteContainer;
  private TextView mClearTv;
  private OnHistoryViewEventLister mListener;
  /**
   * Maps a label's full name to its site list. updateView never clears it, so entries persist
   * across calls, and the first list stored under a name wins.
   */
  private Map<String, List<SiteModel>> mSiteMap;

  public HistoryView(Context context) {
    this(context, null);
  }

  public HistoryView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setListener(OnHistoryViewEventLister listener) {
    mListener = listener;
  }

  public HistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private TextView generateItemView(final HistorySiteInfo historySiteInfo) {
    TextView tv = new TextView(getContext());
    if (historySiteInfo != null) {
      String name = historySiteInfo.name;
      // The marker and everything after its last occurrence are cut from the displayed text only.
      // For example, "AB本级" shows "AB", while the map key keeps the full name.
      if (name != null && name.contains("本级")) {
        int inx = name.lastIndexOf("本级");
        tv.setText(name.substring(0, inx));
      } else {
        tv.setText(name);
      }
      tv.setGravity(Gravity.CENTER);
      tv.setTextColor(-12564138);
      // Text size follows the elder style setting; the 32 dp height and 8 dp side padding are
      // converted to pixels.
      tv.setTextSize(Tools.isElderStyle() ? 18 : 14);
      tv.setHeight(Tools.dp2px(32));
      tv.setPadding(Tools.dp2px(8), 0, Tools.dp2px(8), 0);
      tv.setBackgroundResource(R.drawable.ep_site_bg_history_item);
      tv.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mListener != null) {
            if (mSiteMap != null) {
              // The lookup uses the unmodified name, so the tap resolves to the list stored in
              // updateView.
              mListener.onItemClicked(mSiteMap.get(historySiteInfo.name));
            }
          }
        }
      });
    }
    return tv;
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_history_access_site_info, this);
    mSiteContainer = (LinearLayout) findViewById(R.id.scroll_view_history_site_container);
    mClearTv = (TextView) findViewById(R.id.tv_clear);
    TextView historyTv = (TextView) findViewById(R.id.tv_history_site);
    mClearTv.setTextSize(Tools.isElderStyle() ? 14 : 10);
    historyTv.setTextSize(Tools.isElderStyle() ? 16 : 12);
    mSiteMap = new ArrayMap<>();
    setListener();
  }

  private void setListener() {
    mClearTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The view hides itself before notifying; clearing the stored data is left to the
        // listener.
        setVisibility(GONE);
        if (mListener != null) {
          mListener.clearHistoryData();
        }
      }
    });
  }

  public void updateView(List<List<SiteModel>> siteInfo) {
    List<HistorySiteInfo> sites = new ArrayList<>();
    // Null or empty input leaves the list of sites empty, so updateViewInternal hides the view.
    if (siteInfo != null && !siteInfo.isEmpty()) {
      for (List<SiteModel> ele : siteInfo) {
        if (ele == null || ele.isEmpty()) {
          continue;
        }
        HistorySiteInfo info = new HistorySiteInfo();

        // Each label takes its name from the last model in the list.
        SiteModel site = ele.get(ele.size() - 1);
        if (site != null) {
          if (!TextUtils.isEmpty(site.name)) {
            if (TextUtils.isEmpty(info.name)) {
              info.name = site.name;
            } else {
              info.name = info.name + " " + site.name;
            }
          }

          // Names already present in the map, from this call or an earlier one, are skipped and
          // get no new label.
          if (mSiteMap.containsKey(info.name)) {
            continue;
          }
        }

        sites.add(info);
        mSiteMap.put(info.name, ele);
      }
    }
    // Failures while building item views are printed and swallowed, so updateView does not throw
    // to its caller.
    try {
      updateViewInternal(sites);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void updateViewInternal(List<HistorySiteInfo> data) {
    boolean isShowView = data != null && !data.isEmpty();
    if (isShowView) {
      for (int i = 0; i < data.size(); i++) {
        HistorySiteInfo info = data.get(i);
        View item = generateItemView(info);
        mSiteContainer.addView(item);
        // LinearLayout assigns default layout params during addView, so the margins can only be
        // set after adding. The first item gets a 16 dp left inset, and every item gets 8 dp on
        // the right.
        LinearLayout.LayoutParams params = (LayoutParams) item.getLayoutParams();
        params.rightMargin = Tools.dp2px(8);
        params.leftMargin = Tools.dp2px(i == 0 ? 16 : 0);
      }
    }
    setVisibility(isShowView ? VISIBLE : GONE);
  }

  /**
   * Callbacks for a tapped history entry, which receives its stored site list, and for the clear
   * action.
   */
  public interface OnHistoryViewEventLister {

    void onItemClicked(List<SiteModel> sites);

    void clearHistoryData();
  }
}
