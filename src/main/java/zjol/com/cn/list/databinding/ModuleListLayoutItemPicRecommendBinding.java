/*
 * Binds the single image view of an item layout whose root is a ConstraintLayout. Whether built by
 * inflate or handed to bind, the root must contain the image id, or bind throws naming it.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListLayoutItemPicRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView picImage;

  private ModuleListLayoutItemPicRecommendBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView picImage) {
    this.root = root;
    this.picImage = picImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListLayoutItemPicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutItemPicRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the parent, if any, only lends layout params; adding it is done next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_item_pic_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListLayoutItemPicRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      // Reached only after the image was found; the root cast throws ClassCastException for any
      // other root type.
      return new ModuleListLayoutItemPicRecommendBinding((ConstraintLayout) rootView, picImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
