/*
 * Binds a share picture laid out as a scroll view root wrapping a frame layout and an image view.
 * inflate creates the tree and hands its root to bind. bind looks up the frame layout and then the
 * image by id, throwing on the first that is missing. It reuses the root as moduleBizSvSharePic,
 * so that field and getRoot() are the same scroll view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutNewsCardSharePicItemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout moduleBizFlSharePic;

  @NonNull
  public final ImageView moduleBizIvSharePic;

  @NonNull
  public final ScrollView moduleBizSvSharePic;

  private ModuleBizLayoutNewsCardSharePicItemBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout moduleBizFlSharePic, @NonNull ImageView moduleBizIvSharePic,
      @NonNull ScrollView moduleBizSvSharePic) {
    this.rootView = rootView;
    this.moduleBizFlSharePic = moduleBizFlSharePic;
    this.moduleBizIvSharePic = moduleBizIvSharePic;
    this.moduleBizSvSharePic = moduleBizSvSharePic;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutNewsCardSharePicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardSharePicItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters for that parent.
    // addView below is the only place it is attached, and there parent must not be null.
    View root = inflater.inflate(R.layout.module_biz_layout_news_card_share_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardSharePicItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The frame layout is checked before the image, so if both are missing the error names the
    // frame layout's id.
    missingId: {
      id = R.id.module_biz_fl_share_pic;
      FrameLayout moduleBizFlSharePic = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizFlSharePic == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_share_pic;
      ImageView moduleBizIvSharePic = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvSharePic == null) {
        break missingId;
      }

      // No lookup is done here because the field is the root itself, cast to ScrollView; a root of
      // another type fails with a ClassCastException.
      ScrollView moduleBizSvSharePic = (ScrollView) rootView;

      return new ModuleBizLayoutNewsCardSharePicItemBinding((ScrollView) rootView,
          moduleBizFlSharePic, moduleBizIvSharePic, moduleBizSvSharePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
