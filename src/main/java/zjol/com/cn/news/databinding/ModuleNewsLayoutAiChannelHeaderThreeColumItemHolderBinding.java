/*
 * Binds the three-column AI channel header item layout: a ConstraintLayout root with a card, a
 * logo image, a main image and a plain view. inflate builds the tree and passes it to bind. bind
 * checks the four ids in a fixed order and returns a holder only when all of them are present.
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

public final class ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View viewGuideline;

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_layout_ai_channel_header_three_colum_item_holder, parent, false);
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

  private ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull CardView cv, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPic, @NonNull View viewGuideline) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivLogo = ivLogo;
    this.ivPic = ivPic;
    this.viewGuideline = viewGuideline;
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run cv, iv_logo, iv_pic, then view_guideline. If both cv and iv_pic were missing,
      // only cv is reported, because the first failed check leaves the block and later ids are
      // never tried.
      id = R.id.cv;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // the declared type at this assignment. A view with this id that is not a CardView therefore
      // surfaces as a ClassCastException here.
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.view_guideline;
      View viewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideline == null) {
        break missingId;
      }

      return new ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding((ConstraintLayout) rootView,
          cv, ivLogo, ivPic, viewGuideline);
    }
    // getResourceName turns the integer id back into its package:type/entry name, so the exception
    // message shows the layout's id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
