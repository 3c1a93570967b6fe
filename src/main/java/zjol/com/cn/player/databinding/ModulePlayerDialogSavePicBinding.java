/*
 * Binds the save-picture dialog layout, built from R.layout.module_player_dialog_save_pic, to four
 * typed children plus a private ConstraintLayout root. inflate produces the tree and delegates to
 * bind, which finds each child by id, stopping at the first missing one. The resulting fields are
 * all non-null and final.
 */
package zjol.com.cn.player.databinding;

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

import zjol.com.cn.player.R;

/**
 * 保存图片弹框
 */
public final class ModulePlayerDialogSavePicBinding implements ViewBinding {
  /**
   * Root of the inflated tree; must be a ConstraintLayout because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerClose;

  @NonNull
  public final RelativeLayout modulePlayerSaveChoosePic;

  @NonNull
  public final RelativeLayout modulePlayerSaveCurrentPic;

  @NonNull
  public final TextView modulePlayerSavePicTitle;

  /**
   * Private; bind is the only caller and has checked all four views for null.
   */
  private ModulePlayerDialogSavePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerClose,
      @NonNull RelativeLayout modulePlayerSaveChoosePic,
      @NonNull RelativeLayout modulePlayerSaveCurrentPic,
      @NonNull TextView modulePlayerSavePicTitle) {
    this.rootView = rootView;
    this.modulePlayerClose = modulePlayerClose;
    this.modulePlayerSaveChoosePic = modulePlayerSaveChoosePic;
    this.modulePlayerSaveCurrentPic = modulePlayerSaveCurrentPic;
    this.modulePlayerSavePicTitle = modulePlayerSavePicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise it is used to add the view.
   */
  @NonNull
  public static ModulePlayerDialogSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned rather than parent.
    View root = inflater.inflate(R.layout.module_player_dialog_save_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up close, choose-picture, current-picture and title in that order; the first absent id
   * ends the search.
   */
  @NonNull
  public static ModulePlayerDialogSavePicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.module_player_close;
      ImageView modulePlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerClose == null) {
        break missingId;
      }

      id = R.id.module_player_save_choose_pic;
      RelativeLayout modulePlayerSaveChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerSaveChoosePic == null) {
        break missingId;
      }

      id = R.id.module_player_save_current_pic;
      RelativeLayout modulePlayerSaveCurrentPic = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerSaveCurrentPic == null) {
        break missingId;
      }

      id = R.id.module_player_save_pic_title;
      TextView modulePlayerSavePicTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerSavePicTitle == null) {
        break missingId;
      }

      // Root cast to ConstraintLayout happens only after all four lookups succeed.
      return new ModulePlayerDialogSavePicBinding((ConstraintLayout) rootView, modulePlayerClose,
          modulePlayerSaveChoosePic, modulePlayerSaveCurrentPic, modulePlayerSavePicTitle);
    }
    // Reports the missing view by full resource name, for example one ending in
    // id/module_player_save_pic_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
