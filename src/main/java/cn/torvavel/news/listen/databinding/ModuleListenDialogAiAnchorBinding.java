/*
 * Binds the module_listen_dialog_ai_anchor layout, a ConstraintLayout root with an avatar image, a
 * name text and a close image, into one object with typed fields. Both inflate methods end in
 * bind, and bind can also take a root that was inflated elsewhere. bind either finds every
 * required child or throws, so a returned instance never has a null field.
 */
package cn.torvavel.news.listen.databinding;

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

import cn.torvavel.news.listen.R;

public final class ModuleListenDialogAiAnchorBinding implements ViewBinding {
  /**
   * The view that bind received, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListenDialogAiAnchorAvatar;

  @NonNull
  public final TextView moduleListenDialogAiAnchorName;

  @NonNull
  public final ImageView moduleListenDialogClose;

  private ModuleListenDialogAiAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListenDialogAiAnchorAvatar,
      @NonNull TextView moduleListenDialogAiAnchorName,
      @NonNull ImageView moduleListenDialogClose) {
    this.rootView = rootView;
    this.moduleListenDialogAiAnchorAvatar = moduleListenDialogAiAnchorAvatar;
    this.moduleListenDialogAiAnchorName = moduleListenDialogAiAnchorName;
    this.moduleListenDialogClose = moduleListenDialogClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenDialogAiAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenDialogAiAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.module_listen_dialog_ai_anchor, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenDialogAiAnchorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw below. The label shares its name with the later
    // String, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.module_listen_dialog_ai_anchor_avatar;
      ImageView moduleListenDialogAiAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenDialogAiAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.module_listen_dialog_ai_anchor_name;
      TextView moduleListenDialogAiAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenDialogAiAnchorName == null) {
        break missingId;
      }

      id = R.id.module_listen_dialog_close;
      ImageView moduleListenDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenDialogClose == null) {
        break missingId;
      }

      return new ModuleListenDialogAiAnchorBinding((ConstraintLayout) rootView,
          moduleListenDialogAiAnchorAvatar, moduleListenDialogAiAnchorName,
          moduleListenDialogClose);
    }
    // Reached only after a break. If the avatar is found but the name is not, id holds
    // module_listen_dialog_ai_anchor_name, so the message names it and the close view is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
