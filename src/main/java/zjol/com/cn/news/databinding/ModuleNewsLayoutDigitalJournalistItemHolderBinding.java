/*
 * Gives typed access to the ivPic, ivVideo and tvTitle views of one item layout. inflate builds
 * the layout, adds its root to a parent only when asked, and passes the root to bind. bind looks
 * up the three ids in turn and throws NullPointerException naming the first absent view. So every
 * instance that exists holds all three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutDigitalJournalistItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private ModuleNewsLayoutDigitalJournalistItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPic, @NonNull ImageView ivVideo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivVideo = ivVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutDigitalJournalistItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutDigitalJournalistItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment, if any, happens through
    // the addView below.
    View root = inflater.inflate(R.layout.module_news_layout_digital_journalist_item_holder, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutDigitalJournalistItemHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookup order is iv_pic, iv_video, tv_title. For example, a layout lacking only tv_title
    // fails after both image views were found, and the message names tv_title.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ModuleNewsLayoutDigitalJournalistItemHolderBinding((ConstraintLayout) rootView,
          ivPic, ivVideo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
