/*
 * Binds a notification-item layout with a ConstraintLayout root, exposing nine child views:
 * images, text fields and a red-dot view. inflate builds the tree and delegates to bind, which
 * resolves every child by ID before the private constructor stores them. A single absent child
 * makes bind throw rather than return a partial binding, so a maintainer who removes or renames an
 * ID in the layout must also change this class. The fields never change after construction.
 */
package cn.com.jalvimex.me.databinding;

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

import cn.com.jalvimex.me.R;

public final class ModuleMeItemPraiseNotificationLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete root type; a root of another class
   * makes the cast in bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView moduleMeOfficialCert;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOptDes;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as a plain View, so any widget carrying this ID satisfies bind, but callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View viewRedDot;

  private ModuleMeItemPraiseNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCert, @NonNull ImageView ivPic, @NonNull ImageView ivPortrait,
      @NonNull ImageView moduleMeOfficialCert, @NonNull TextView tvDelete,
      @NonNull TextView tvNickname, @NonNull TextView tvOptDes, @NonNull TextView tvTime,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.ivPic = ivPic;
    this.ivPortrait = ivPortrait;
    this.moduleMeOfficialCert = moduleMeOfficialCert;
    this.tvDelete = tvDelete;
    this.tvNickname = tvNickname;
    this.tvOptDes = tvOptDes;
    this.tvTime = tvTime;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemPraiseNotificationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemPraiseNotificationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build correct LayoutParams for the
    // root while the attach choice stays with this method; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_me_item_praise_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemPraiseNotificationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this order, from iv_cert to view_red_dot, and the first one that returns
    // null leaves the block with id set to that ID. For example, if only tv_time is absent, the
    // six earlier lookups succeed and the message names tv_time.
    missingId: {
      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.module_me_official_cert;
      ImageView moduleMeOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeOfficialCert == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_opt_des;
      TextView tvOptDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOptDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every constructor argument is non-null.
      return new ModuleMeItemPraiseNotificationLayoutBinding((ConstraintLayout) rootView, ivCert,
          ivPic, ivPortrait, moduleMeOfficialCert, tvDelete, tvNickname, tvOptDes, tvTime,
          viewRedDot);
    }
    // Resolves the failing numeric ID to its resource name so the exception message identifies the
    // view by name instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
