/*
 * Creates the four-story newspaper page layout and binds its page title, four NewsPaperNewsLayout
 * slots and three divider views. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind resolves all eight children in a fixed order and constructs the binding
 * only when every one is present. Callers then reach the children through the public final fields
 * and the root through getRoot, and no view is looked up again after construction.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.morningevening.widget.NewsPaperNewsLayout;

public final class ModuleDetailItemNewsPaperFourHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsPaperNewsLayout moduleDetailClFirstNews;

  @NonNull
  public final NewsPaperNewsLayout moduleDetailClFourthNews;

  @NonNull
  public final NewsPaperNewsLayout moduleDetailClSecondNews;

  @NonNull
  public final NewsPaperNewsLayout moduleDetailClThirdNews;

  @NonNull
  public final TextView moduleDetailTvPageTitle;

  @NonNull
  public final View moduleDetailViewNewsFirstDivider;

  @NonNull
  public final View moduleDetailViewNewsSecondDivider;

  @NonNull
  public final View moduleDetailViewNewsThirdDivider;

  private ModuleDetailItemNewsPaperFourHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsPaperNewsLayout moduleDetailClFirstNews,
      @NonNull NewsPaperNewsLayout moduleDetailClFourthNews,
      @NonNull NewsPaperNewsLayout moduleDetailClSecondNews,
      @NonNull NewsPaperNewsLayout moduleDetailClThirdNews,
      @NonNull TextView moduleDetailTvPageTitle, @NonNull View moduleDetailViewNewsFirstDivider,
      @NonNull View moduleDetailViewNewsSecondDivider,
      @NonNull View moduleDetailViewNewsThirdDivider) {
    this.rootView = rootView;
    this.moduleDetailClFirstNews = moduleDetailClFirstNews;
    this.moduleDetailClFourthNews = moduleDetailClFourthNews;
    this.moduleDetailClSecondNews = moduleDetailClSecondNews;
    this.moduleDetailClThirdNews = moduleDetailClThirdNews;
    this.moduleDetailTvPageTitle = moduleDetailTvPageTitle;
    this.moduleDetailViewNewsFirstDivider = moduleDetailViewNewsFirstDivider;
    this.moduleDetailViewNewsSecondDivider = moduleDetailViewNewsSecondDivider;
    this.moduleDetailViewNewsThirdDivider = moduleDetailViewNewsThirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFourHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params rather than ones derived from a
    // container, and it stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFourHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params, since attaching is done by the addView below;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_four_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFourHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field-name order (first, fourth, second, third), not on-screen order, and
      // stop at the first miss. For example, if the second and fourth slots are both absent, the
      // error names the fourth and the second is never checked.
      id = R.id.module_detail_cl_first_news;
      // findChildViewById is generic, so a view with this id that is not a NewsPaperNewsLayout
      // fails with ClassCastException at this assignment instead of yielding null.
      NewsPaperNewsLayout moduleDetailClFirstNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClFirstNews == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_fourth_news;
      NewsPaperNewsLayout moduleDetailClFourthNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClFourthNews == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_second_news;
      NewsPaperNewsLayout moduleDetailClSecondNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClSecondNews == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_third_news;
      NewsPaperNewsLayout moduleDetailClThirdNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClThirdNews == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_page_title;
      TextView moduleDetailTvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvPageTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_view_news_first_divider;
      View moduleDetailViewNewsFirstDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewNewsFirstDivider == null) {
        break missingId;
      }

      id = R.id.module_detail_view_news_second_divider;
      View moduleDetailViewNewsSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewNewsSecondDivider == null) {
        break missingId;
      }

      id = R.id.module_detail_view_news_third_divider;
      View moduleDetailViewNewsThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewNewsThirdDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The four
      // NewsPaperNewsLayout arguments share a type, so swapping any two still compiles but binds
      // the wrong slots.
      return new ModuleDetailItemNewsPaperFourHolderBinding((ConstraintLayout) rootView,
          moduleDetailClFirstNews, moduleDetailClFourthNews, moduleDetailClSecondNews,
          moduleDetailClThirdNews, moduleDetailTvPageTitle, moduleDetailViewNewsFirstDivider,
          moduleDetailViewNewsSecondDivider, moduleDetailViewNewsThirdDivider);
    }
    // id is the id whose lookup just failed, turned into its package:id/name form so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
