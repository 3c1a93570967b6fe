/*
 * Binds a picture card: a constraint layout root that contains one image view. inflate creates the
 * tree and passes its root to bind, which finds the image by id and reuses the root for the
 * container field. As a result, getRoot() and moduleBizNewsCardContainerPic are the same object.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutNewsCardPicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvNewsCard;

  @NonNull
  public final ConstraintLayout moduleBizNewsCardContainerPic;

  private ModuleBizLayoutNewsCardPicItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleBizLayoutNewsCardPicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardPicItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point. Attaching happens below when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_layout_news_card_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardPicItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // With a single lookup, the only id that can reach the error is that of the image view.
    missingId: {
      id = R.id.module_biz_iv_news_card;
      ImageView moduleBizIvNewsCard = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvNewsCard == null) {
        break missingId;
      }

      // No lookup is done for the container because it is the root itself; the cast fails with a
      // ClassCastException if the root is any other view type.
      ConstraintLayout moduleBizNewsCardContainerPic = (ConstraintLayout) rootView;

      return new ModuleBizLayoutNewsCardPicItemBinding((ConstraintLayout) rootView,
          moduleBizIvNewsCard, moduleBizNewsCardContainerPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
