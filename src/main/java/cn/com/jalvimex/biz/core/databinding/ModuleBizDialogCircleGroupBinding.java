/*
 * Gives typed access to the views of the module_biz_dialog_circle_group layout. Both inflate
 * overloads build the view tree from that layout and pass it to bind, which finds seven child
 * views by id and stores them, with the root, in a new instance. Callers can either inflate a
 * fresh tree or bind one that is already inflated. Either way the work ends in bind, so a layout
 * without one of the seven ids fails with a NullPointerException that names the first missing id.
 * All fields are final and are set once in the private constructor.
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

import com.tencent.qcloud.tuigroup.ui.view.GroupAvatarView;

/**
 * 加入圈子弹框布局
 */
public final class ModuleBizDialogCircleGroupBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and returned by getRoot. It is the same object that
   * was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final GroupAvatarView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ModuleBizDialogCircleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCircleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's layout params. Attaching is done
    // separately by addView below, which is why parent must not be null when attachToParent is
    // true: addView would then throw a NullPointerException.
    View root = inflater.inflate(R.layout.module_biz_dialog_circle_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so instances come only from bind, after every child lookup has
   * returned non-null.
   */
  private ModuleBizDialogCircleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAvatar, @NonNull GroupAvatarView ivAvatar, @NonNull ImageView ivClose,
      @NonNull TextView tvCount, @NonNull TextView tvIntroduction, @NonNull TextView tvJoin,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvCount = tvCount;
    this.tvIntroduction = tvIntroduction;
    this.tvJoin = tvJoin;
    this.tvName = tvName;
  }

  @NonNull
  public static ModuleBizDialogCircleGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.cv_avatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      GroupAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and it does so after every lookup has already run.
      return new ModuleBizDialogCircleGroupBinding((ConstraintLayout) rootView, cvAvatar, ivAvatar,
          ivClose, tvCount, tvIntroduction, tvJoin, tvName);
    }
    // Turns the numeric id kept from the failed lookup into its package:type/entry name. For
    // example, if both tv_count and tv_name are absent, the message names tv_count, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
