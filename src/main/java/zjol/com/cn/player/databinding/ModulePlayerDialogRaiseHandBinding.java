/*
 * Exposes the five views of the module_player_dialog_raise_hand layout (three ImageViews and two
 * TextViews) as final fields, with the ConstraintLayout root held privately and returned by
 * getRoot. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * ids in field order and returns a binding only when all five are present. The first absent id
 * ends bind with a NullPointerException naming it.
 */
package zjol.com.cn.player.databinding;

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

import zjol.com.cn.player.R;

public final class ModulePlayerDialogRaiseHandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarStreamer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind, after each of the five lookups has returned a non-null view.
   */
  private ModulePlayerDialogRaiseHandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarStreamer, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull TextView tvJoin, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAvatarStreamer = ivAvatarStreamer;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvJoin = tvJoin;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogRaiseHandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogRaiseHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the layout root, not parent, so bind
    // can cast it; attaching by hand needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_player_dialog_raise_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogRaiseHandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Before each lookup the id is written to id, so a break leaves it naming the missing view;
    // ivAvatarStreamer is checked first and tvTip last.
    missingId: {
      id = R.id.iv_avatar_streamer;
      ImageView ivAvatarStreamer = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStreamer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ModulePlayerDialogRaiseHandBinding((ConstraintLayout) rootView, ivAvatarStreamer,
          ivBg, ivClose, tvJoin, tvTip);
    }
    // Example: if only tv_tip is missing, the four earlier lookups pass, id ends as R.id.tv_tip,
    // and the message ends with package:id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
