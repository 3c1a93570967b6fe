/*
 * Binds the AI creation item layout, a ConstraintLayout root holding a card and an image.
 * Inflating and binding follow one path: the view is created, optionally added to a parent, and
 * then bind looks up the card and then the image before building the holder.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutAiCreationItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public static ModuleNewsLayoutAiCreationItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiCreationItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_layout_ai_creation_item_holder, parent, false);
    // The view is added here rather than by the inflater, and bind runs after this. If bind
    // throws, the view has already been added to the parent.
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

  private ModuleNewsLayoutAiCreationItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cv, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivPic = ivPic;
  }

  @NonNull
  public static ModuleNewsLayoutAiCreationItemHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // Both children have been found by this point. The holder stores the exact view objects, so
      // later changes made through cv or ivPic act on the displayed views.
      return new ModuleNewsLayoutAiCreationItemHolderBinding((ConstraintLayout) rootView, cv, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
