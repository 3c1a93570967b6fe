/*
 * Holds typed references to twelve views of one inflated layout, plus its ConstraintLayout root.
 * Callers either use an inflate overload, which inflates
 * R.layout.module_news_activity_manage_channel and hands the new root to bind, or call bind
 * directly on a root they already have. bind looks up each ID under that root in a fixed order. It
 * builds the instance through the private constructor only when every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing ID. Every field is final, so an
 * instance keeps the same view objects for its whole life.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * A view binding for the layout/module_news_activity_manage_channel.xml
 */
public final class ModuleNewsActivityManageChannelBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is the same object all twelve lookups
   * searched under, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Reference for the widget whose ID is 'load_placeholder'
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Reference for the widget whose ID is 'module_news_iv_close'
   */
  @NonNull
  public final ImageView moduleNewsIvClose;

  /**
   * Reference for the widget whose ID is 'module_news_sv_channel'
   */
  @NonNull
  public final NestedScrollView moduleNewsSvChannel;

  /**
   * Reference for the widget whose ID is 'module_news_tv_channel_title'
   */
  @NonNull
  public final TextView moduleNewsTvChannelTitle;

  /**
   * Reference for the widget whose ID is 'module_news_tv_column_title'
   */
  @NonNull
  public final TextView moduleNewsTvColumnTitle;

  /**
   * Reference for the widget whose ID is 'module_news_tv_follow'
   */
  @NonNull
  public final TextView moduleNewsTvFollow;

  /**
   * Reference for the widget whose ID is 'module_news_tv_follow_tip'
   */
  @NonNull
  public final TextView moduleNewsTvFollowTip;

  /**
   * Reference for the widget whose ID is 'module_news_tv_reset'
   */
  @NonNull
  public final TextView moduleNewsTvReset;

  /**
   * Reference for the widget whose ID is 'module_news_tv_sort'
   */
  @NonNull
  public final TextView moduleNewsTvSort;

  /**
   * Reference for the widget whose ID is 'rv_channel'
   */
  @NonNull
  public final RecyclerView rvChannel;

  /**
   * Reference for the widget whose ID is 'tab_layout'
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Reference for the widget whose ID is 'vp_column'
   */
  @NonNull
  public final ViewPager vpColumn;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls this only after all
   * twelve lookups returned non-null views; the constructor itself checks nothing.
   */
  private ModuleNewsActivityManageChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleNewsIvClose,
      @NonNull NestedScrollView moduleNewsSvChannel, @NonNull TextView moduleNewsTvChannelTitle,
      @NonNull TextView moduleNewsTvColumnTitle, @NonNull TextView moduleNewsTvFollow,
      @NonNull TextView moduleNewsTvFollowTip, @NonNull TextView moduleNewsTvReset,
      @NonNull TextView moduleNewsTvSort, @NonNull RecyclerView rvChannel,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager vpColumn) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsIvClose = moduleNewsIvClose;
    this.moduleNewsSvChannel = moduleNewsSvChannel;
    this.moduleNewsTvChannelTitle = moduleNewsTvChannelTitle;
    this.moduleNewsTvColumnTitle = moduleNewsTvColumnTitle;
    this.moduleNewsTvFollow = moduleNewsTvFollow;
    this.moduleNewsTvFollowTip = moduleNewsTvFollowTip;
    this.moduleNewsTvReset = moduleNewsTvReset;
    this.moduleNewsTvSort = moduleNewsTvSort;
    this.rvChannel = rvChannel;
    this.tabLayout = tabLayout;
    this.vpColumn = vpColumn;
  }

  /**
   * When inflate ran with attachToParent true, this is the view already added to that parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent to resolve against and nothing
   * is attached, so the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ModuleNewsActivityManageChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityManageChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attachToParent is true, because with true
    // LayoutInflater returns the parent rather than the new layout root, and bind needs the root;
    // a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.module_news_activity_manage_channel, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsActivityManageChannelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // id is set just before each lookup and the lookups run in field order, so on a break id holds
    // exactly the first ID not found, and later IDs are never checked.
    missingId: {
      id = R.id.load_placeholder;
      // findChildViewById is generic, so this assignment casts its result; a view with this ID but
      // a different class gives ClassCastException, not the missing-view error.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_iv_close;
      ImageView moduleNewsIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvClose == null) {
        break missingId;
      }

      id = R.id.module_news_sv_channel;
      NestedScrollView moduleNewsSvChannel = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsSvChannel == null) {
        break missingId;
      }

      id = R.id.module_news_tv_channel_title;
      TextView moduleNewsTvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvChannelTitle == null) {
        break missingId;
      }

      id = R.id.module_news_tv_column_title;
      TextView moduleNewsTvColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvColumnTitle == null) {
        break missingId;
      }

      id = R.id.module_news_tv_follow;
      TextView moduleNewsTvFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvFollow == null) {
        break missingId;
      }

      id = R.id.module_news_tv_follow_tip;
      TextView moduleNewsTvFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvFollowTip == null) {
        break missingId;
      }

      id = R.id.module_news_tv_reset;
      TextView moduleNewsTvReset = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvReset == null) {
        break missingId;
      }

      id = R.id.module_news_tv_sort;
      TextView moduleNewsTvSort = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvSort == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_column;
      ViewPager vpColumn = ViewBindings.findChildViewById(rootView, id);
      if (vpColumn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout root itself
      // to be a ConstraintLayout, otherwise ClassCastException.
      return new ModuleNewsActivityManageChannelBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleNewsIvClose, moduleNewsSvChannel, moduleNewsTvChannelTitle, moduleNewsTvColumnTitle,
          moduleNewsTvFollow, moduleNewsTvFollowTip, moduleNewsTvReset, moduleNewsTvSort, rvChannel,
          tabLayout, vpColumn);
    }
    // Reached only through a break. Example: if every view up to module_news_tv_sort is found but
    // rv_channel is not, id equals R.id.rv_channel and getResourceName returns the full
    // package:id/rv_channel name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it; it surfaces at the
    // first inflate or bind of a layout that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
