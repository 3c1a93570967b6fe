/*
 * Binds the five children of the module_player_dialog_choose_save_pic layout to final fields: a
 * RecyclerView, three text views and a close image. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the root to bind, or by calling bind directly on
 * a root they already have. Bind checks the children in a fixed order and creates the binding only
 * when all five exist. Otherwise it throws an exception naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerDialogChooseSavePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the list view is held here; its adapter and contents are not set by this binding and must
   * be attached by the caller.
   */
  @NonNull
  public final RecyclerView modulePlayerChooseSavePicList;

  @NonNull
  public final TextView modulePlayerChooseSavePicSave;

  @NonNull
  public final TextView modulePlayerChooseSavePicSelectAll;

  @NonNull
  public final TextView modulePlayerChooseSavePicTitle;

  @NonNull
  public final ImageView modulePlayerClose;

  /**
   * The constructor is private, so an instance exists only after bind has confirmed every argument
   * is non-null.
   */
  private ModulePlayerDialogChooseSavePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView modulePlayerChooseSavePicList,
      @NonNull TextView modulePlayerChooseSavePicSave,
      @NonNull TextView modulePlayerChooseSavePicSelectAll,
      @NonNull TextView modulePlayerChooseSavePicTitle, @NonNull ImageView modulePlayerClose) {
    this.rootView = rootView;
    this.modulePlayerChooseSavePicList = modulePlayerChooseSavePicList;
    this.modulePlayerChooseSavePicSave = modulePlayerChooseSavePicSave;
    this.modulePlayerChooseSavePicSelectAll = modulePlayerChooseSavePicSelectAll;
    this.modulePlayerChooseSavePicTitle = modulePlayerChooseSavePicTitle;
    this.modulePlayerClose = modulePlayerClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerDialogChooseSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes, so the caller must supply
    // layout params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerDialogChooseSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself. The parent is
    // still used to resolve layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.module_player_dialog_choose_save_pic, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerDialogChooseSavePicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // For example, if only module_player_close is missing, the first four lookups succeed, id ends
    // as R.id.module_player_close, and that name appears in the exception.
    missingId: {
      id = R.id.module_player_choose_save_pic_list;
      // findChildViewById searches beneath the root and gives null on no match, which the break
      // below relies on.
      RecyclerView modulePlayerChooseSavePicList = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChooseSavePicList == null) {
        break missingId;
      }

      id = R.id.module_player_choose_save_pic_save;
      TextView modulePlayerChooseSavePicSave = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChooseSavePicSave == null) {
        break missingId;
      }

      id = R.id.module_player_choose_save_pic_select_all;
      TextView modulePlayerChooseSavePicSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChooseSavePicSelectAll == null) {
        break missingId;
      }

      id = R.id.module_player_choose_save_pic_title;
      TextView modulePlayerChooseSavePicTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChooseSavePicTitle == null) {
        break missingId;
      }

      id = R.id.module_player_close;
      ImageView modulePlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerClose == null) {
        break missingId;
      }

      // This line runs only after all five lookups succeed. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModulePlayerDialogChooseSavePicBinding((ConstraintLayout) rootView,
          modulePlayerChooseSavePicList, modulePlayerChooseSavePicSave,
          modulePlayerChooseSavePicSelectAll, modulePlayerChooseSavePicTitle, modulePlayerClose);
    }
    // Resolves the id left by the break into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
