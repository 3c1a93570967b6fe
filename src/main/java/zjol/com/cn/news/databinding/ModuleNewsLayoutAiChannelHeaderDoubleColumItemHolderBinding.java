/*
 * Binds one item of the AI channel header double column layout: a CardView and the ImageView ivPic
 * under a ConstraintLayout root. bind looks up cv, then iv_pic, by id and throws a
 * NullPointerException naming whichever is missing first. The inflate overloads inflate the layout
 * and hand the root to bind.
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

/**
 * Binding of module_news_layout_ai_channel_header_double_colum_item_holder.xml: the views its holder looks up, by id.
 */
public final class ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivPic;

  /**
   * Private; bind supplies both views after checking them.
   */
  private ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. The addView below attaches the root when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.module_news_layout_ai_channel_header_double_colum_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding bind(@NonNull View rootView) {
    // If cv is missing, id stays R.id.cv and iv_pic is never looked up.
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

      // The root must be a ConstraintLayout for this cast.
      return new ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding((ConstraintLayout) rootView, cv, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
