/*
 * Wraps the notification layout's inflated views in one object, so callers reach them through
 * typed fields instead of repeated lookups. inflate builds the view tree from the layout resource
 * and hands it to bind. bind finds each required child by ID and builds the binding only when
 * every one is present; otherwise it throws, naming the first missing ID. The root LinearLayout is
 * also exposed as contentLayout, so both fields refer to the same view.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenNotificationRemoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout nextDivider;

  @NonNull
  public final TextView tvTitle;

  private ModuleListenNotificationRemoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull FrameLayout nextDivider,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.nextDivider = nextDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenNotificationRemoteLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenNotificationRemoteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // addView then attaches the root, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.module_listen_notification_remote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenNotificationRemoteLayoutBinding bind(@NonNull View rootView) {
    // the root itself serves as the content layout
    LinearLayout rootView_ = (LinearLayout)rootView;
    // id holds the ID of the lookup in progress, so after a break it names the view that was not
    // found. Lookups run in field order, so with both iv_logo and tv_title missing the message
    // names iv_logo.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.next_divider;
      FrameLayout nextDivider = ViewBindings.findChildViewById(rootView, id);
      if (nextDivider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView_ is passed twice: as the root returned by getRoot and as contentLayout.
      return new ModuleListenNotificationRemoteLayoutBinding(rootView_, rootView_,
          ivClose, ivLogo, ivNext, ivPlay, nextDivider, tvTitle);
    }
    // Converts the numeric ID to its resource name, so a missing iv_play is reported by the name
    // of R.id.iv_play rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
