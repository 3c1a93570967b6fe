/*
 * Gives a column list item typed access to a studio avatar, name and description. Both inflate
 * overloads end in bind. bind resolves the three children by id beneath the root and stores them
 * with the root in a holder whose fields never change. Any absent child makes bind throw a
 * NullPointerException with that view's resource name.
 */
package zjol.com.cn.list.databinding;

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

import zjol.com.cn.list.R;

public final class ModuleListRecommendColumnTextImageDescItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvStudioAvatar;

  @NonNull
  public final TextView moduleListTvStudioDescription;

  @NonNull
  public final TextView moduleListTvStudioName;

  /**
   * Only bind constructs this, after confirming that the avatar, description and name views are
   * all present.
   */
  private ModuleListRecommendColumnTextImageDescItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvStudioAvatar,
      @NonNull TextView moduleListTvStudioDescription, @NonNull TextView moduleListTvStudioName) {
    this.rootView = rootView;
    this.moduleListIvStudioAvatar = moduleListIvStudioAvatar;
    this.moduleListTvStudioDescription = moduleListTvStudioDescription;
    this.moduleListTvStudioName = moduleListTvStudioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendColumnTextImageDescItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendColumnTextImageDescItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added manually when requested, so bind always
    // receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.module_list_recommend_column_text_image_desc_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendColumnTextImageDescItemHolderBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order is avatar, description, name; if the description is missing, its id is reported and
      // the name is never looked up.
      id = R.id.module_list_iv_studio_avatar;
      ImageView moduleListIvStudioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvStudioAvatar == null) {
        break missingId;
      }

      id = R.id.module_list_tv_studio_description;
      TextView moduleListTvStudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvStudioDescription == null) {
        break missingId;
      }

      id = R.id.module_list_tv_studio_name;
      TextView moduleListTvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvStudioName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups succeed; another
      // root type fails with ClassCastException.
      return new ModuleListRecommendColumnTextImageDescItemHolderBinding((ConstraintLayout) rootView,
          moduleListIvStudioAvatar, moduleListTvStudioDescription, moduleListTvStudioName);
    }
    // getResourceName yields the package:id/name form of the first missing id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
