/*
 * Wraps the save-picture choice item layout: a ConstraintLayout root with two ImageViews, the
 * picture and its selection mark. Both inflate overloads end in bind. bind looks up each child by
 * id and either returns a holder with every view resolved or throws for the first id it cannot
 * find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerItemChooseSavePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerItemPic;

  @NonNull
  public final ImageView modulePlayerItemSelect;

  private ModulePlayerItemChooseSavePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerItemPic, @NonNull ImageView modulePlayerItemSelect) {
    this.rootView = rootView;
    this.modulePlayerItemPic = modulePlayerItemPic;
    this.modulePlayerItemSelect = modulePlayerItemSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemChooseSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemChooseSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached to it. The parent still supplies layout
    // parameters, and the call returns the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.module_player_item_choose_save_pic, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemChooseSavePicBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by that id.
    int id;
    // A break leaves this block with id still set to the failed lookup. For example, a missing
    // selection image leaves id at R.id.module_player_item_select.
    missingId: {
      id = R.id.module_player_item_pic;
      ImageView modulePlayerItemPic = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerItemPic == null) {
        break missingId;
      }

      id = R.id.module_player_item_select;
      ImageView modulePlayerItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerItemSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModulePlayerItemChooseSavePicBinding((ConstraintLayout) rootView,
          modulePlayerItemPic, modulePlayerItemSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
