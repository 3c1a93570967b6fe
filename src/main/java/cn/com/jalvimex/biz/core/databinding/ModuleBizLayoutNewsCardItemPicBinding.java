/*
 * Binds the picture card item layout, a ConstraintLayout holding one ImageView. inflate builds the
 * tree and passes its root to bind. bind looks up the image by id, throws with the resource name
 * if it is absent, and otherwise wraps the root.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutNewsCardItemPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvNewsCard;

  /**
   * Same object as the root, since bind casts rootView for it instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout moduleBizNewsCardContainerPic;

  private ModuleBizLayoutNewsCardItemPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvNewsCard,
      @NonNull ConstraintLayout moduleBizNewsCardContainerPic) {
    this.rootView = rootView;
    this.moduleBizIvNewsCard = moduleBizIvNewsCard;
    this.moduleBizNewsCardContainerPic = moduleBizNewsCardContainerPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutNewsCardItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; addView attaches the root below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_layout_news_card_item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardItemPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_biz_iv_news_card;
      ImageView moduleBizIvNewsCard = rootView.findViewById(id);
      if (moduleBizIvNewsCard == null) {
        break missingId;
      }

      // Cast rather than found, so a root of another type throws ClassCastException instead of the
      // missing-id error.
      ConstraintLayout moduleBizNewsCardContainerPic = (ConstraintLayout) rootView;

      return new ModuleBizLayoutNewsCardItemPicBinding((ConstraintLayout) rootView,
          moduleBizIvNewsCard, moduleBizNewsCardContainerPic);
    }
    // Only reachable through the break above, where id is still R.id.module_biz_iv_news_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
