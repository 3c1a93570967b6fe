/*
 * Binds the AI avatar layout: an avatar ImageView and two ConstraintLayout Groups, one with login
 * and one with logout in its id. bind finds all three by id under the root, in field order, and
 * throws a NullPointerException naming the first one that is absent. The inflate overloads inflate
 * the layout and pass the root to bind.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Binding of module_news_layout_ai_avatar_holder.xml: the views its holder looks up, by id.
 */
public final class ModuleNewsLayoutAiAvatarHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleNewsAiAvatar;

  /**
   * A Group's visibility applies to every view it references, so toggling this field shows or
   * hides that whole set.
   */
  @NonNull
  public final Group moduleNewsGroupAiAvatarLogin;

  @NonNull
  public final Group moduleNewsGroupAiAvatarLogout;

  /**
   * Called only by bind, after all three lookups succeed.
   */
  private ModuleNewsLayoutAiAvatarHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moduleNewsAiAvatar, @NonNull Group moduleNewsGroupAiAvatarLogin, @NonNull Group moduleNewsGroupAiAvatarLogout) {
    this.rootView = rootView;
    this.moduleNewsAiAvatar = moduleNewsAiAvatar;
    this.moduleNewsGroupAiAvatarLogin = moduleNewsGroupAiAvatarLogin;
    this.moduleNewsGroupAiAvatarLogout = moduleNewsGroupAiAvatarLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutAiAvatarHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiAvatarHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_layout_ai_avatar_holder, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutAiAvatarHolderBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the thrown message names the missing view.
    int id;
    missingId: {
      id = R.id.module_news_ai_avatar;
      ImageView moduleNewsAiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsAiAvatar == null) {
        break missingId;
      }

      id = R.id.module_news_group_ai_avatar_login;
      Group moduleNewsGroupAiAvatarLogin = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsGroupAiAvatarLogin == null) {
        break missingId;
      }

      // Reached only when the avatar and the login group were both found.
      id = R.id.module_news_group_ai_avatar_logout;
      Group moduleNewsGroupAiAvatarLogout = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsGroupAiAvatarLogout == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout, or the cast throws.
      return new ModuleNewsLayoutAiAvatarHolderBinding((ConstraintLayout) rootView, moduleNewsAiAvatar, moduleNewsGroupAiAvatarLogin, moduleNewsGroupAiAvatarLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
