/*
 * Gives typed access to a card item showing a picture, a title and a subtitle, built from
 * R.layout.module_detail_item_news_paper_flat_article_holder. inflate creates the card and hands
 * it to bind. bind treats the root card as the content card and looks up the picture, subtitle and
 * title in that order. It returns a binding only when all three are found; otherwise it throws,
 * naming the first missing id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemNewsPaperFlatArticleHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card itself, so it and rootView are the same object.
   */
  @NonNull
  public final CardView moduleDetailZwbCvContent;

  @NonNull
  public final ImageView moduleDetailZwbPic;

  @NonNull
  public final TextView moduleDetailZwbSubtitle;

  @NonNull
  public final TextView moduleDetailZwbTitle;

  private ModuleDetailItemNewsPaperFlatArticleHolderBinding(@NonNull CardView rootView,
      @NonNull CardView moduleDetailZwbCvContent, @NonNull ImageView moduleDetailZwbPic,
      @NonNull TextView moduleDetailZwbSubtitle, @NonNull TextView moduleDetailZwbTitle) {
    this.rootView = rootView;
    this.moduleDetailZwbCvContent = moduleDetailZwbCvContent;
    this.moduleDetailZwbPic = moduleDetailZwbPic;
    this.moduleDetailZwbSubtitle = moduleDetailZwbSubtitle;
    this.moduleDetailZwbTitle = moduleDetailZwbTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatArticleHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the card gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatArticleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is attached by hand only when attachToParent is true, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_flat_article_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatArticleHolderBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in id, so the first missing view can be named below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with a
      // ClassCastException before any missing child can be reported. As the root, it needs no
      // child search.
      CardView moduleDetailZwbCvContent = (CardView) rootView;

      // Each lookup assigns to a typed local, so a view with this id of an incompatible type would
      // fail with a ClassCastException rather than the missing-view error.
      id = R.id.module_detail_zwb_pic;
      ImageView moduleDetailZwbPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailZwbPic == null) {
        break missingId;
      }

      id = R.id.module_detail_zwb_subtitle;
      TextView moduleDetailZwbSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailZwbSubtitle == null) {
        break missingId;
      }

      id = R.id.module_detail_zwb_title;
      TextView moduleDetailZwbTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailZwbTitle == null) {
        break missingId;
      }

      // Reaching here means the picture, subtitle and title were all found.
      return new ModuleDetailItemNewsPaperFlatArticleHolderBinding((CardView) rootView,
          moduleDetailZwbCvContent, moduleDetailZwbPic, moduleDetailZwbSubtitle,
          moduleDetailZwbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
