/*
 * Holds the root and the two children of the image list item layout. inflate builds the tree and
 * hands it to bind, which finds moduleListImage and tvMorePic by id and throws if either is
 * absent.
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

public final class ModuleListItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListImage;

  @NonNull
  public final TextView tvMorePic;

  @NonNull
  public static ModuleListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding the root to parent is done separately and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListImage, @NonNull TextView tvMorePic) {
    this.rootView = rootView;
    this.moduleListImage = moduleListImage;
    this.tvMorePic = tvMorePic;
  }

  @NonNull
  public static ModuleListItemImageBinding bind(@NonNull View rootView) {
    // Lookups run in order and each one leaves the block on null, so id ends as the first id not
    // found and the message reports it. With module_list_image present and tvMorePic absent, the
    // message names tvMorePic.
    int id;
    missingId: {
      id = R.id.module_list_image;
      ImageView moduleListImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleListImage == null) {
        break missingId;
      }

      id = R.id.tvMorePic;
      TextView tvMorePic = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePic == null) {
        break missingId;
      }

      return new ModuleListItemImageBinding((ConstraintLayout) rootView, moduleListImage,
          tvMorePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
