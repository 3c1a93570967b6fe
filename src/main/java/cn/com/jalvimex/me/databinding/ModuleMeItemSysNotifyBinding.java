/*
 * Binds a system-notification item with a ConstraintLayout root, exposing nine views, among them a
 * ReadMoreTextView for the content and a red-dot view. inflate creates the tree and hands it to
 * bind, which finds most members by child lookup in a fixed order and throws naming the first ID
 * not found. One member, moduleMeClNoticeImage, is not looked up at all: it is the root view
 * itself. Fields are fixed after construction, so the binding always refers to the tree passed to
 * bind.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.me.R;

public final class ModuleMeItemSysNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Set from the root view itself, not from a child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout moduleMeClNoticeImage;

  @NonNull
  public final RelativeLayout moduleMeRlSysNotifyTitle;

  @NonNull
  public final RelativeLayout rlDetail;

  /**
   * Typed as the custom ReadMoreTextView, so bind accepts this ID only if the inflated widget is
   * of that class or a subclass.
   */
  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View type, so any widget with this ID satisfies bind.
   */
  @NonNull
  public final View viewRedDot;

  private ModuleMeItemSysNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout moduleMeClNoticeImage,
      @NonNull RelativeLayout moduleMeRlSysNotifyTitle, @NonNull RelativeLayout rlDetail,
      @NonNull ReadMoreTextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivPicture = ivPicture;
    this.moduleMeClNoticeImage = moduleMeClNoticeImage;
    this.moduleMeRlSysNotifyTitle = moduleMeRlSysNotifyTitle;
    this.rlDetail = rlDetail;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemSysNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item view; root-level layout params from the layout file are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemSysNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's LayoutParams
    // type; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_item_sys_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemSysNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block to the throw, with id holding the ID that failed.
    // For example, if rl_detail is absent, divider and iv_picture are found, the root is cast, the
    // title lookup succeeds, and the message names rl_detail.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is reused directly, so this step cannot
      // report a missing view, and a non-ConstraintLayout root fails with ClassCastException at
      // this point.
      ConstraintLayout moduleMeClNoticeImage = (ConstraintLayout) rootView;

      id = R.id.module_me_rl_sys_notify_title;
      RelativeLayout moduleMeRlSysNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRlSysNotifyTitle == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root appears twice, once as the root and
      // once as moduleMeClNoticeImage.
      return new ModuleMeItemSysNotifyBinding((ConstraintLayout) rootView, divider, ivPicture,
          moduleMeClNoticeImage, moduleMeRlSysNotifyTitle, rlDetail, tvContent, tvTime, tvTitle,
          viewRedDot);
    }
    // Maps the failing integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
