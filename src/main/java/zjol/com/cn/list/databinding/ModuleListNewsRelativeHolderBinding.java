/*
 * Binds the children of one inflated layout that pairs a news block (title, subtitle, images, a
 * video area and a ViewStub) with a RecyclerView, keeping a typed reference to each. inflate
 * always inflates without attaching, adds the root to the parent itself when asked, and then calls
 * bind on that root. bind looks up ten children in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException whose message carries that child's resource name.
 * Otherwise it returns a binding whose fields are all non-null, with the root cast to LinearLayout
 * without a check.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.ratio.RatioRelativeLayout;

import zjol.com.cn.list.R;

public final class ModuleListNewsRelativeHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout newsContainer;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final ImageView specialPictureImage;

  @NonNull
  public final RatioRelativeLayout videoContainer;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to each view it references rather
   * than to the Group alone.
   */
  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View shadowView;

  /**
   * This field stays the ViewStub object. Once the stub is inflated it removes itself from the
   * hierarchy, and the field still points at the detached stub, so the inflated view has to be
   * taken from the stub's inflate() result.
   */
  @NonNull
  public final ViewStub videoDurationStub;

  @NonNull
  public final RecyclerView relativeRecycler;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ModuleListNewsRelativeHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout newsContainer, @NonNull ImageView audioImage,
      @NonNull ImageView specialPictureImage, @NonNull RatioRelativeLayout videoContainer,
      @NonNull Group titleGroup, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull View shadowView, @NonNull ViewStub videoDurationStub,
      @NonNull RecyclerView relativeRecycler) {
    this.rootView = rootView;
    this.newsContainer = newsContainer;
    this.audioImage = audioImage;
    this.specialPictureImage = specialPictureImage;
    this.videoContainer = videoContainer;
    this.titleGroup = titleGroup;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.shadowView = shadowView;
    this.videoDurationStub = videoDurationStub;
    this.relativeRecycler = relativeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListNewsRelativeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsRelativeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching through the inflater would make
    // it return the parent, and bind would then run against the parent instead of the inflated
    // root.
    View root = inflater.inflate(R.layout.module_list_news_relative_holder, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListNewsRelativeHolderBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // Lookups run in the order below, so when several ids are missing, only the first one (for
    // example R.id.module_list_cl_relative_news_container) ends up in id and in the message.
    missingId: {
      id = R.id.module_list_cl_relative_news_container;
      ConstraintLayout newsContainer = rootView.findViewById(id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.module_list_iv_fashion_news_image_audio;
      ImageView audioImage = rootView.findViewById(id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.module_list_iv_fashion_news_special_picture;
      ImageView specialPictureImage = rootView.findViewById(id);
      if (specialPictureImage == null) {
        break missingId;
      }

      id = R.id.module_list_relative_video_container;
      RatioRelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.module_list_title_group;
      Group titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.module_list_tv_fashion_news_image_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.module_list_tv_fashion_news_image_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.module_list_view_fashion_news_shadow;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_video_duration;
      ViewStub videoDurationStub = rootView.findViewById(id);
      if (videoDurationStub == null) {
        break missingId;
      }

      id = R.id.rv_relative;
      RecyclerView relativeRecycler = rootView.findViewById(id);
      if (relativeRecycler == null) {
        break missingId;
      }

      return new ModuleListNewsRelativeHolderBinding((LinearLayout) rootView, newsContainer,
          audioImage, specialPictureImage, videoContainer, titleGroup, subtitleText, titleText,
          shadowView, videoDurationStub, relativeRecycler);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
