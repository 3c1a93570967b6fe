/*
 * Binds the module_player_item_activation_record layout to five typed children: two image views
 * and three text views under a ConstraintLayout root. Callers either use inflate, which builds the
 * tree from the layout resource and can attach it to a parent, or call bind on a view they already
 * hold. bind checks each child in order and throws a NullPointerException naming the first missing
 * one, so a returned binding never carries a null field.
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

public final class ModulePlayerItemActivationRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvLogo;

  @NonNull
  public final ImageView modulePlayerIvLottery;

  @NonNull
  public final TextView modulePlayerTvAction;

  @NonNull
  public final TextView modulePlayerTvContent;

  @NonNull
  public final TextView modulePlayerTvTitle;

  /**
   * Private, so instances come only from bind after every reference has been checked.
   */
  private ModulePlayerItemActivationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvLogo, @NonNull ImageView modulePlayerIvLottery,
      @NonNull TextView modulePlayerTvAction, @NonNull TextView modulePlayerTvContent,
      @NonNull TextView modulePlayerTvTitle) {
    this.rootView = rootView;
    this.modulePlayerIvLogo = modulePlayerIvLogo;
    this.modulePlayerIvLottery = modulePlayerIvLottery;
    this.modulePlayerTvAction = modulePlayerTvAction;
    this.modulePlayerTvContent = modulePlayerTvContent;
    this.modulePlayerTvTitle = modulePlayerTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemActivationRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attach. The returned root has no parent,
    // and its layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemActivationRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent.
    // Attaching is then done by addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.module_player_item_activation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemActivationRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    // If the tree lacks module_player_tv_content, the first three lookups succeed and id is left
    // at R.id.module_player_tv_content. The code after the block then reports that name.
    missingId: {
      id = R.id.module_player_iv_logo;
      ImageView modulePlayerIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLogo == null) {
        break missingId;
      }

      id = R.id.module_player_iv_lottery;
      ImageView modulePlayerIvLottery = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLottery == null) {
        break missingId;
      }

      id = R.id.module_player_tv_action;
      TextView modulePlayerTvAction = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvAction == null) {
        break missingId;
      }

      id = R.id.module_player_tv_content;
      TextView modulePlayerTvContent = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvContent == null) {
        break missingId;
      }

      id = R.id.module_player_tv_title;
      TextView modulePlayerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvTitle == null) {
        break missingId;
      }

      // The cast comes last, after all children are found. A layout whose root is not a
      // ConstraintLayout but has all five children therefore fails with ClassCastException, not
      // with the missing-view error.
      return new ModulePlayerItemActivationRecordBinding((ConstraintLayout) rootView, modulePlayerIvLogo,
          modulePlayerIvLottery, modulePlayerTvAction, modulePlayerTvContent, modulePlayerTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
