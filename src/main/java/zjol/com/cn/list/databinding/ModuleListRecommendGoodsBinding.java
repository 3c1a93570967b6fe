/*
 * Binds the views of the module_list_recommend_goods layout to typed fields, so callers can reach
 * them without repeating lookups. Both inflate overloads inflate the layout and end in bind, and a
 * caller with a root that is already inflated can call bind directly. Bind casts the root to
 * ConstraintLayout and looks up eight children by id in a fixed order. It builds the instance only
 * when all eight are found; otherwise it throws with the first missing id. Every field is final
 * and is set once in the private constructor, so an instance never changes which views it refers
 * to.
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

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;

public final class ModuleListRecommendGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivPicture;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  private ModuleListRecommendGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivAvatar,
      @NonNull ShapeableImageView ivPicture, @NonNull ImageView ivTag,
      @NonNull TextView tvNickname, @NonNull TextView tvPrice, @NonNull TextView tvRecommend,
      @NonNull TextView tvSales, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivPicture = ivPicture;
    this.ivTag = ivTag;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvRecommend = tvRecommend;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching, so the parent only
    // supplies layout params. Inflating with attach set to true would return the parent, which
    // bind cannot use as the root. A true attachToParent needs a non-null parent, because addView
    // is called on it below.
    View root = inflater.inflate(R.layout.module_list_recommend_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root also serves as clContainer; this cast throws ClassCastException when the view
      // given to bind is not a ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      // Lookups run in this order and stop at the first miss. If iv_avatar is found but iv_picture
      // is not, id holds R.id.iv_picture at the break, the message names it, and iv_tag and the
      // later ids are never looked up.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ShapeableImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListRecommendGoodsBinding((ConstraintLayout) rootView, clContainer, ivAvatar,
          ivPicture, ivTag, tvNickname, tvPrice, tvRecommend, tvSales, tvTitle);
    }
    // Control reaches this line only through a break, so id is the id whose lookup returned null;
    // getResourceName turns it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
