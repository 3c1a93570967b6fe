/*
 * Holds typed, final references to the views of the module_news_fragment_home_container layout, so
 * callers avoid repeated id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id and either returns a fully populated binding or
 * throws, naming the first id it could not find. getRoot returns the same ConstraintLayout that
 * bind received, so a binding stays paired with the one view tree it was built from.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.core.ui.widget.MultiTouchViewPager;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTabContainer;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references, so the header views can be shown or hidden together.
   */
  @NonNull
  public final Group groupHomeHeader;

  @NonNull
  public final CustomViewFlipper ivHeaderLogo;

  @NonNull
  public final ImageView ivNewspaper;

  @NonNull
  public final ImageView ivSearch;

  /**
   * This holds the stub itself, not the view it may later inflate. After ViewStub.inflate the stub
   * leaves the view tree, so this field then refers to a detached view.
   */
  @NonNull
  public final ViewStub moduleNewsViewStubAd;

  @NonNull
  public final TextView tvTabLife;

  @NonNull
  public final TextView tvTabLifeSelected;

  @NonNull
  public final TextView tvTabNews;

  @NonNull
  public final TextView tvTabNewsSelected;

  @NonNull
  public final MultiTouchViewPager viewPager;

  @NonNull
  public final View viewTabBg;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private ModuleNewsFragmentHomeContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTabContainer, @NonNull Group groupHomeHeader,
      @NonNull CustomViewFlipper ivHeaderLogo, @NonNull ImageView ivNewspaper,
      @NonNull ImageView ivSearch, @NonNull ViewStub moduleNewsViewStubAd,
      @NonNull TextView tvTabLife, @NonNull TextView tvTabLifeSelected,
      @NonNull TextView tvTabNews, @NonNull TextView tvTabNewsSelected,
      @NonNull MultiTouchViewPager viewPager, @NonNull View viewTabBg) {
    this.rootView = rootView;
    this.clTabContainer = clTabContainer;
    this.groupHomeHeader = groupHomeHeader;
    this.ivHeaderLogo = ivHeaderLogo;
    this.ivNewspaper = ivNewspaper;
    this.ivSearch = ivSearch;
    this.moduleNewsViewStubAd = moduleNewsViewStubAd;
    this.tvTabLife = tvTabLife;
    this.tvTabLifeSelected = tvTabLifeSelected;
    this.tvTabNews = tvTabNews;
    this.tvTabNewsSelected = tvTabNewsSelected;
    this.viewPager = viewPager;
    this.viewTabBg = viewTabBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are dropped and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand afterwards, so the
    // view returned here is the layout root rather than the parent. Passing attachToParent as true
    // requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.module_news_fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentHomeContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to look up into id before searching, so breaking out of
    // this block leaves id naming the absent view. Control reaches the return inside only when all
    // twelve lookups succeed; otherwise it falls to the error path below. Lookups run in a fixed
    // order, so if several views are absent only the first is reported.
    missingId: {
      id = R.id.cl_tab_container;
      ConstraintLayout clTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTabContainer == null) {
        break missingId;
      }

      id = R.id.group_home_header;
      Group groupHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeHeader == null) {
        break missingId;
      }

      id = R.id.iv_header_logo;
      CustomViewFlipper ivHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_newspaper;
      ImageView ivNewspaper = ViewBindings.findChildViewById(rootView, id);
      if (ivNewspaper == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.module_news_view_stub_ad;
      ViewStub moduleNewsViewStubAd = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewStubAd == null) {
        break missingId;
      }

      id = R.id.tv_tab_life;
      TextView tvTabLife = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLife == null) {
        break missingId;
      }

      id = R.id.tv_tab_life_selected;
      TextView tvTabLifeSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLifeSelected == null) {
        break missingId;
      }

      id = R.id.tv_tab_news;
      TextView tvTabNews = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNews == null) {
        break missingId;
      }

      id = R.id.tv_tab_news_selected;
      TextView tvTabNewsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNewsSelected == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MultiTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tab_bg;
      View viewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModuleNewsFragmentHomeContainerBinding((ConstraintLayout) rootView,
          clTabContainer, groupHomeHeader, ivHeaderLogo, ivNewspaper, ivSearch,
          moduleNewsViewStubAd, tvTabLife, tvTabLifeSelected, tvTabNews, tvTabNewsSelected,
          viewPager, viewTabBg);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
