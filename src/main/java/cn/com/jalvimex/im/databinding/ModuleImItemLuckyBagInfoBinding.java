package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Typed references to the views of module_im_item_lucky_bag_info (a lucky bag prize row: image, name and
 * description), written from LuckBagInfoHolder. Every view listed is required.
 */
public final class ModuleImItemLuckyBagInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final TextView awardIllustrate;

  private ModuleImItemLuckyBagInfoBinding(@NonNull View rootView, @NonNull ImageView awardImage,
      @NonNull TextView awardName, @NonNull TextView awardIllustrate) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.awardName = awardName;
    this.awardIllustrate = awardIllustrate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemLuckyBagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_im_item_lucky_bag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemLuckyBagInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.award_image;
      ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }
      id = R.id.award_name;
      TextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }
      id = R.id.award_illustrate;
      TextView awardIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (awardIllustrate == null) {
        break missingId;
      }
      return new ModuleImItemLuckyBagInfoBinding(rootView, awardImage, awardName, awardIllustrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
