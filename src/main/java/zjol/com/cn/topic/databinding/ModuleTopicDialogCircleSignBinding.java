/*
 * Inflates a layout and gathers a CardView, four ImageViews and two TextViews from under its
 * ConstraintLayout root into final fields. Both inflate overloads end in bind. bind searches for
 * the seven ids in a fixed order and builds the binding only when all are present; otherwise it
 * throws with the name of the first absent id. The instance keeps no other state beyond these
 * references.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicDialogCircleSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvTip;

  /**
   * Private and reached only from bind. Four ImageView parameters sit side by side, so their order
   * here and in the call in bind must stay aligned or the fields will point at the wrong images.
   */
  private ModuleTopicDialogCircleSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivCalendar, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTitle, @NonNull TextView tvStore,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivCalendar = ivCalendar;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.tvStore = tvStore;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicDialogCircleSignBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicDialogCircleSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false here and done in the branch below, so the returned root is
    // always the layout root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.module_topic_dialog_circle_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicDialogCircleSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    // Ids are tried in field order, starting with cv_container; if both iv_close and tv_tip are
    // missing, only iv_close is reported.
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      // A view under this id of another type throws ClassCastException on assignment instead of
      // being reported as missing.
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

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

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails only after
      // every child was found.
      return new ModuleTopicDialogCircleSignBinding((ConstraintLayout) rootView, cvContainer,
          ivCalendar, ivClose, ivLogo, ivTitle, tvStore, tvTip);
    }
    // getResourceName yields the full name, so a failed tv_store lookup produces a message ending
    // in id/tv_store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
