/*
 * Shows up to two newspaper pages as fragments stacked in one container and switches between them
 * with two image tabs. onCreate binds the views, then loadPapers reads a cached ResourceBiz from
 * preferences, creates a fragment for the first entry and, if there is one, the second, loads the
 * tab logos and commits with only the current fragment visible. A tab click sets currentIndex,
 * which the visibility, tracking and share code all read. Sharing asks the visible fragment for
 * its data and reads it 50 ms later. onDestroy tears down each fragment's web view before the
 * activity itself.
 */
package com.selrovel.zjxw.detail.ui.newspaper;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import com.selrovel.zjxw.detail.R;

import java.util.ArrayList;
import java.util.List;

public class NewsPaperActivity extends DailyActivity implements View.OnClickListener {

  private ImageView backButton;
  private ImageView shareButton;
  private ImageView zjrbTab;
  private ImageView qjwbTab;
  private NewsPaperFragment firstFragment;
  private NewsPaperFragment secondFragment;
  /**
   * 0 means the first tab and any other value means the second. The delayed share callback reads
   * it when it runs, not when it was posted.
   */
  private int currentIndex = 0;
  public TextView collectText;
  /**
   * Starts empty and is replaced only when loadPapers finds a non-empty cached list. The share
   * code indexes it by currentIndex to get fallback url and title values.
   */
  public List<ResourceBiz.NewsPaperInfo> paperList = new ArrayList<>();
  public ViewGroup tabContainer;

  private void trackCurrentTab() {
    final String pageId = currentIndex == 0 ? "" : "";
    AnalyticsTracker.create("", "", false).setPage("")
        .setRefer(pageId).track().send();
  }

  /**
   * Both tab states are set from the same index, so exactly one tab looks selected. The fresh
   * transaction is committed inside updateFragmentVisibility.
   */
  private void selectTab(int index) {
    currentIndex = index;
    zjrbTab.setSelected(currentIndex == 0);
    qjwbTab.setSelected(currentIndex != 0);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    updateFragmentVisibility(ft);
    trackCurrentTab();
  }

  private void shareCurrentPaper() {
    try {
      final NewsPaperFragment currentFrag;
      if (currentIndex == 0) {
        currentFrag = firstFragment;
      } else {
        currentFrag = secondFragment;
      }
      // no stored paper, or the second tab with a single paper: nothing to share
      if (currentFrag == null) {
        return;
      }
      currentFrag.fetchShareData();
      // give the fragment a moment to collect its share data before sharing
      new Handler().postDelayed(() -> {
        // The fragment's own url and title are used first. When either is empty, the paper list
        // entry for the current tab supplies it.
        String realUrl = TextUtils.isEmpty(currentFrag.url)? paperList.get(currentIndex).url : currentFrag.url;
        String realTitle = TextUtils.isEmpty(currentFrag.title)? paperList.get(currentIndex).name : currentFrag.title;
        UmengShareBean umengShareBean = UmengShareBean.getInstance().setSingle(false)
          .setTitle(realTitle).setImgUri("")
            .setTextContent(currentFrag.shareContent)
          .setTargetUrl(realUrl)
          .setCustomShareMediaType(CUSTOM_SHARE_MEDIA.COPY_LINK);
        UmengShareUtils.getInstance().startShare(umengShareBean, (mediaType, customShareMediaType) -> {
          if (customShareMediaType == CUSTOM_SHARE_MEDIA.COPY_LINK) {
            // The copy-link action copies the list entry's url, not realUrl.
            UmengShareUtils.copyLink(paperList.get(currentIndex).url);
          }
        });

      }, 50);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }

  private void loadPapers() {
    AnalyticsTracker.create("", "", false).setPage("").track().send();
    ResourceBiz biz = (ResourceBiz) PreferenceHelper.getInstance().getObject("");
    // When the cache is missing or empty, nothing is added and both fragments stay null. The null
    // checks in the share, visibility and destroy code rely on this.
    if (biz != null && biz.paper_list != null && !biz.paper_list.isEmpty()) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      paperList = biz.paper_list;
      firstFragment = NewsPaperFragment.newInstance(biz.paper_list.get(0).url);
      ft.add(R.id.fragment_container, firstFragment);
      loadLogo(biz.paper_list.get(0), 0);
      // Any entries after the second are ignored, because there are only two tabs and two fragment
      // fields.
      if (biz.paper_list.size() > 1) {
        secondFragment = NewsPaperFragment.newInstance(biz.paper_list.get(1).url);
        ft.add(R.id.fragment_container, secondFragment);
        loadLogo(biz.paper_list.get(1), 1);

      }
      // currentIndex is still 0 on first load, so the first fragment is shown and the second
      // hidden, and the two fragments in the shared container don't overlap.
      updateFragmentVisibility(ft);
    }
  }

  private void loadLogo(ResourceBiz.NewsPaperInfo paperInfo, int index) {
    if (paperInfo != null) {
      // Index 0 targets the first tab's ImageView, and any other index targets the second.
      ImageView target = index == 0 ? zjrbTab : qjwbTab;
      if (!TextUtils.isEmpty(paperInfo.logo)) {
        GlideApp.with(this).load(paperInfo.logo).apply(AppGlideOptions.fitCenterSmallOptions()).into(target);
      }
    }
  }

  private void updateFragmentVisibility(FragmentTransaction ft) {
    switch (currentIndex) {
      case 0:
        if (firstFragment != null) {
          ft.show(firstFragment);
        }
        if (secondFragment != null) {
          ft.hide(secondFragment);
        }
        break;
      case 1:
        if (secondFragment != null) {
          ft.show(secondFragment);
        }
        if (firstFragment != null) {
          ft.hide(firstFragment);
        }
        break;
    }
    // Allowing state loss lets the commit go through even after the activity's state has been
    // saved.
    ft.commitAllowingStateLoss();
  }

  private void initView() {
    backButton = findViewById(R.id.iv_top_back);
    shareButton = findViewById(R.id.iv_top_share);
    zjrbTab = findViewById(R.id.tab_zjrb);
    qjwbTab = findViewById(R.id.tab_qjwb);
    collectText = findViewById(R.id.tv_collect);
    tabContainer = findViewById(R.id.ll_newspaper_home_tab);
    backButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    zjrbTab.setOnClickListener(this);
    qjwbTab.setOnClickListener(this);
    // Preselecting the first tab matches the initial currentIndex of 0.
    zjrbTab.setSelected(true);
  }

  @Override
  public void onClick(View v) {
    // A click is dropped before any handling when ClickUtils.isFastClick returns true.
    if (ClickUtils.isFastClick()) {
      return;
    }
    if (v.getId() == R.id.iv_top_back) {
      finish();
    } else if (v.getId() == R.id.iv_top_share) {
      shareCurrentPaper();
    } else if (v.getId() == R.id.tab_zjrb) {
      selectTab(0);
    } else if (v.getId() == R.id.tab_qjwb) {
      selectTab(1);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarManager.getInstance().apply(this);
    setContentView(R.layout.module_detail_activity_newspaper);

    // initView must run before loadPapers, because loadLogo draws into the tab ImageViews that
    // initView looks up.
    initView();
    loadPapers();
  }

  @Override
  protected void onDestroy() {
    // Each fragment's web view is destroyed before super.onDestroy, and only for fragments that
    // loadPapers actually created.
    if (firstFragment != null) {
      firstFragment.destroyWebView();
    }
    if(secondFragment != null){
      secondFragment.destroyWebView();
    }
    super.onDestroy();
  }
}
