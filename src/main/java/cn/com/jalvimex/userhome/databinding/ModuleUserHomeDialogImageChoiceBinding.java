/*
 * Binds a layout with a LinearLayout root to four text views and a plain divider view. inflate
 * creates the layout and delegates to bind. bind checks the five children in a fixed order and
 * either returns a binding holding all of them or throws, naming the first one missing.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.userhome.R;

public final class ModuleUserHomeDialogImageChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView btnShot;

  /**
   * dividerRestore is typed only as View, so nothing beyond plain View methods is available on it
   * without a cast.
   */
  @NonNull
  public final View dividerRestore;

  private ModuleUserHomeDialogImageChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnGallery, @NonNull TextView btnRestore,
      @NonNull TextView btnShot, @NonNull View dividerRestore) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnRestore = btnRestore;
    this.btnShot = btnShot;
    this.dividerRestore = dividerRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserHomeDialogImageChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserHomeDialogImageChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so inflate returns the LinearLayout root itself, and
    // attaching to the parent is a separate addView step.
    View root = inflater.inflate(R.layout.module_user_home_dialog_image_choice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException. The one-argument inflate passes null with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserHomeDialogImageChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order btn_cancel, btn_gallery, btn_restore, btn_shot,
    // divider_restore, with id updated before each search. If btn_restore and btn_shot are both
    // absent, the loop stops at btn_restore and only that ID is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_shot;
      TextView btnShot = ViewBindings.findChildViewById(rootView, id);
      if (btnShot == null) {
        break missingId;
      }

      id = R.id.divider_restore;
      View dividerRestore = ViewBindings.findChildViewById(rootView, id);
      if (dividerRestore == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Another view type throws
      // ClassCastException even after all five children were found.
      return new ModuleUserHomeDialogImageChoiceBinding((LinearLayout) rootView, btnCancel,
          btnGallery, btnRestore, btnShot, dividerRestore);
    }
    // Reached only through a break: the missing ID is turned into its resource name so the
    // exception text names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
