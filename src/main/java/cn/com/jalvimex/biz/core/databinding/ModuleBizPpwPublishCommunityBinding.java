/*
 * Holds typed references to a ConstraintLayout root and sixteen views under it. These are one
 * CardView, four ConstraintLayouts, four ImageViews, four TextViews and three plain Views.
 * Inflating builds the tree, adds it to a parent if asked, and passes the new root to bind. bind
 * looks up every view by id in the order the fields are declared and either returns a complete
 * binding or throws, naming the first id not found.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * A view Binding object can inflate XML layout resources and provide type-safe references to the views within them.
 */
public final class ModuleBizPpwPublishCommunityBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after all sixteen lookups succeed. A
   * root of another type throws ClassCastException then.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is looked up first, so if it is absent, its id is the one reported no matter what
   * else is missing.
   */
  @NonNull
  public final CardView moduleBizCardView;

  /**
   * One of four ConstraintLayout fields, ending in LongNews, ReporterHelp, ShortNews and
   * ShortVideo. The ImageView and TextView fields below reuse the same four endings.
   */
  @NonNull
  public final ConstraintLayout moduleBizClLongNews;

  @NonNull
  public final ConstraintLayout moduleBizClReporterHelp;

  @NonNull
  public final ConstraintLayout moduleBizClShortNews;

  @NonNull
  public final ConstraintLayout moduleBizClShortVideo;

  @NonNull
  public final ImageView moduleBizIvLongNews;

  @NonNull
  public final ImageView moduleBizIvReporterHelp;

  @NonNull
  public final ImageView moduleBizIvShortNews;

  @NonNull
  public final ImageView moduleBizIvShortVideo;

  @NonNull
  public final TextView moduleBizTvLongNews;

  @NonNull
  public final TextView moduleBizTvReporterHelp;

  @NonNull
  public final TextView moduleBizTvShortNews;

  @NonNull
  public final TextView moduleBizTvShortVideo;

  /**
   * Divider fields exist only for the LongNews, ShortNews and ShortVideo endings. There is none
   * for ReporterHelp, so code that treats all four endings alike must not expect a fourth divider.
   */
  @NonNull
  public final View moduleBizViewDividerLongNews;

  @NonNull
  public final View moduleBizViewDividerShortNews;

  @NonNull
  public final View moduleBizViewDividerShortVideo;

  private ModuleBizPpwPublishCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moduleBizCardView, @NonNull ConstraintLayout moduleBizClLongNews,
      @NonNull ConstraintLayout moduleBizClReporterHelp,
      @NonNull ConstraintLayout moduleBizClShortNews,
      @NonNull ConstraintLayout moduleBizClShortVideo, @NonNull ImageView moduleBizIvLongNews,
      @NonNull ImageView moduleBizIvReporterHelp, @NonNull ImageView moduleBizIvShortNews,
      @NonNull ImageView moduleBizIvShortVideo, @NonNull TextView moduleBizTvLongNews,
      @NonNull TextView moduleBizTvReporterHelp, @NonNull TextView moduleBizTvShortNews,
      @NonNull TextView moduleBizTvShortVideo, @NonNull View moduleBizViewDividerLongNews,
      @NonNull View moduleBizViewDividerShortNews,
      @NonNull View moduleBizViewDividerShortVideo) {
    this.rootView = rootView;
    this.moduleBizCardView = moduleBizCardView;
    this.moduleBizClLongNews = moduleBizClLongNews;
    this.moduleBizClReporterHelp = moduleBizClReporterHelp;
    this.moduleBizClShortNews = moduleBizClShortNews;
    this.moduleBizClShortVideo = moduleBizClShortVideo;
    this.moduleBizIvLongNews = moduleBizIvLongNews;
    this.moduleBizIvReporterHelp = moduleBizIvReporterHelp;
    this.moduleBizIvShortNews = moduleBizIvShortNews;
    this.moduleBizIvShortVideo = moduleBizIvShortVideo;
    this.moduleBizTvLongNews = moduleBizTvLongNews;
    this.moduleBizTvReporterHelp = moduleBizTvReporterHelp;
    this.moduleBizTvShortNews = moduleBizTvShortNews;
    this.moduleBizTvShortVideo = moduleBizTvShortVideo;
    this.moduleBizViewDividerLongNews = moduleBizViewDividerLongNews;
    this.moduleBizViewDividerShortNews = moduleBizViewDividerShortNews;
    this.moduleBizViewDividerShortVideo = moduleBizViewDividerShortVideo;
  }

  /**
   * Returns the view that was passed to bind, cast to ConstraintLayout. When the binding comes
   * from inflate, this is the newly inflated root, not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root has no layout params until the caller adds it to a container.
   */
  @NonNull
  public static ModuleBizPpwPublishCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizPpwPublishCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is left
    // to the addView step below.
    View root = inflater.inflate(R.layout.module_biz_ppw_publish_community, parent, false);
    // When attachToParent is false, the caller must add getRoot() to a hierarchy for the views to
    // be shown.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root in both branches, never parent, so the lookups stay inside
    // this layout even after it joins a larger tree.
    return bind(root);
  }

  /**
   * Runs sixteen lookups under rootView in a fixed order. rootView itself is cast only at the end,
   * after every lookup has succeeded.
   */
  @NonNull
  public static ModuleBizPpwPublishCommunityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if only module_biz_tv_short_news is missing, the first eleven lookups succeed
    // and id is left at R.id.module_biz_tv_short_news when the break runs. The remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.module_biz_card_view;
      CardView moduleBizCardView = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCardView == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_long_news;
      ConstraintLayout moduleBizClLongNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClLongNews == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_reporter_help;
      ConstraintLayout moduleBizClReporterHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClReporterHelp == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_short_news;
      ConstraintLayout moduleBizClShortNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClShortNews == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_short_video;
      ConstraintLayout moduleBizClShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClShortVideo == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_long_news;
      ImageView moduleBizIvLongNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvLongNews == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_reporter_help;
      ImageView moduleBizIvReporterHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvReporterHelp == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_short_news;
      ImageView moduleBizIvShortNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvShortNews == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_short_video;
      ImageView moduleBizIvShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvShortVideo == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_long_news;
      TextView moduleBizTvLongNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvLongNews == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_reporter_help;
      TextView moduleBizTvReporterHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvReporterHelp == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_short_news;
      TextView moduleBizTvShortNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvShortNews == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_short_video;
      TextView moduleBizTvShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvShortVideo == null) {
        break missingId;
      }

      id = R.id.module_biz_view_divider_long_news;
      View moduleBizViewDividerLongNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewDividerLongNews == null) {
        break missingId;
      }

      id = R.id.module_biz_view_divider_short_news;
      View moduleBizViewDividerShortNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewDividerShortNews == null) {
        break missingId;
      }

      id = R.id.module_biz_view_divider_short_video;
      View moduleBizViewDividerShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewDividerShortVideo == null) {
        break missingId;
      }

      return new ModuleBizPpwPublishCommunityBinding((ConstraintLayout) rootView,
          moduleBizCardView, moduleBizClLongNews, moduleBizClReporterHelp, moduleBizClShortNews,
          moduleBizClShortVideo, moduleBizIvLongNews, moduleBizIvReporterHelp, moduleBizIvShortNews,
          moduleBizIvShortVideo, moduleBizTvLongNews, moduleBizTvReporterHelp, moduleBizTvShortNews,
          moduleBizTvShortVideo, moduleBizViewDividerLongNews, moduleBizViewDividerShortNews,
          moduleBizViewDividerShortVideo);
    }
    // getResourceName gives the readable package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
