/*
 * Gives typed access to the three views of the module_player_dialog_no_prize layout (an ImageView,
 * a LinearLayout and a TextView), held as final fields beside a private ConstraintLayout root.
 * inflate builds the tree and calls bind, which finds the ids in declaration order and constructs
 * the object only if all three exist. Otherwise bind throws a NullPointerException naming the
 * first id it could not find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerDialogNoPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvCloseNoPrizeDialog;

  @NonNull
  public final LinearLayout modulePlayerLlNoPrize;

  @NonNull
  public final TextView modulePlayerTvNoPrize;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private ModulePlayerDialogNoPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvCloseNoPrizeDialog,
      @NonNull LinearLayout modulePlayerLlNoPrize, @NonNull TextView modulePlayerTvNoPrize) {
    this.rootView = rootView;
    this.modulePlayerIvCloseNoPrizeDialog = modulePlayerIvCloseNoPrizeDialog;
    this.modulePlayerLlNoPrize = modulePlayerLlNoPrize;
    this.modulePlayerTvNoPrize = modulePlayerTvNoPrize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogNoPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogNoPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; when attaching, parent is
    // only used for layout params and must not be null for the addView below.
    View root = inflater.inflate(R.layout.module_player_dialog_no_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogNoPrizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.module_player_iv_close_no_prize_dialog;
      ImageView modulePlayerIvCloseNoPrizeDialog = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvCloseNoPrizeDialog == null) {
        break missingId;
      }

      id = R.id.module_player_ll_no_prize;
      // The result is cast to LinearLayout on assignment, so a view of another class under this id
      // throws ClassCastException.
      LinearLayout modulePlayerLlNoPrize = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLlNoPrize == null) {
        break missingId;
      }

      id = R.id.module_player_tv_no_prize;
      TextView modulePlayerTvNoPrize = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvNoPrize == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException
      // after the lookups.
      return new ModulePlayerDialogNoPrizeBinding((ConstraintLayout) rootView,
          modulePlayerIvCloseNoPrizeDialog, modulePlayerLlNoPrize, modulePlayerTvNoPrize);
    }
    // Example: if module_player_iv_close_no_prize_dialog is absent, bind stops at the first lookup
    // and the message ends with package:id/module_player_iv_close_no_prize_dialog, without
    // checking the other two ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
