/*
 * Binds the multi-picture news item layout to typed fields: three pictures, each with a separate
 * blur view, plus the layout that holds the blur views, the bottom row, tags and author area. Each
 * field is checked once when the binding is created, so none is null afterwards. The inflate
 * overloads create the view tree and pass it to bind. bind can also wrap a tree that is already
 * inflated. It looks up every required child by id in field order and builds the instance through
 * the private constructor. The first id the layout lacks stops the lookups and is named in an
 * exception. No field other than rootView refers to the top view.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public final class ModuleListNewsMultiPictureHolderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; no public field exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of three picture slots; iv1, iv2 and iv3 each pair with an iv*Blur view, and all six are
   * separate required children, each checked by its own lookup.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv1Blur;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv2Blur;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv3Blur;

  /**
   * Looked up by id like the other children, so it must sit below the root, not be the root
   * itself.
   */
  @NonNull
  public final RoundCornerConstraintLayout moduleListClMultiImageBlur;

  /**
   * Holds a placeholder, as rlAuthor does; inflating a ViewStub replaces it in the hierarchy, so
   * both fields keep pointing at the stub, not at the views it produced.
   */
  @NonNull
  public final ViewStub moduleListTvSearchContent;

  @NonNull
  public final ViewStub rlAuthor;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final CustomFlexboxLayout tagLayout;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Private so that instances come only from bind, after it has checked every argument against
   * null.
   */
  private ModuleListNewsMultiPictureHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView iv1Blur, @NonNull ImageView iv2,
      @NonNull ImageView iv2Blur, @NonNull ImageView iv3, @NonNull ImageView iv3Blur,
      @NonNull RoundCornerConstraintLayout moduleListClMultiImageBlur,
      @NonNull ViewStub moduleListTvSearchContent, @NonNull ViewStub rlAuthor,
      @NonNull ConstraintLayout rlBottom, @NonNull CustomFlexboxLayout tagLayout,
      @NonNull TextView tvChannel, @NonNull TextView tvOther, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv1Blur = iv1Blur;
    this.iv2 = iv2;
    this.iv2Blur = iv2Blur;
    this.iv3 = iv3;
    this.iv3Blur = iv3Blur;
    this.moduleListClMultiImageBlur = moduleListClMultiImageBlur;
    this.moduleListTvSearchContent = moduleListTvSearchContent;
    this.rlAuthor = rlAuthor;
    this.rlBottom = rlBottom;
    this.tagLayout = tagLayout;
    this.tvChannel = tvChannel;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListNewsMultiPictureHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsMultiPictureHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView below lets the parent supply layout
    // params while the caller decides attachment; when attachToParent is true, parent must not be
    // null because addView is called on it.
    View root = inflater.inflate(R.layout.module_list_news_multi_picture_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListNewsMultiPictureHolderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves it holding the id that failed; for
    // example, if iv_1 and iv_1_blur are found but iv_2 is not, the exception names iv_2.
    int id;
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_1_blur;
      ImageView iv1Blur = ViewBindings.findChildViewById(rootView, id);
      if (iv1Blur == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_2_blur;
      ImageView iv2Blur = ViewBindings.findChildViewById(rootView, id);
      if (iv2Blur == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_3_blur;
      ImageView iv3Blur = ViewBindings.findChildViewById(rootView, id);
      if (iv3Blur == null) {
        break missingId;
      }

      id = R.id.module_list_cl_multi_image_blur;
      RoundCornerConstraintLayout moduleListClMultiImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClMultiImageBlur == null) {
        break missingId;
      }

      id = R.id.module_list_tv_search_content;
      ViewStub moduleListTvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvSearchContent == null) {
        break missingId;
      }

      id = R.id.rl_author;
      ViewStub rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      CustomFlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups have succeeded; a top view that is not
      // a ConstraintLayout throws ClassCastException at this point.
      return new ModuleListNewsMultiPictureHolderBinding((ConstraintLayout) rootView, iv1, iv1Blur,
          iv2, iv2Blur, iv3, iv3Blur, moduleListClMultiImageBlur, moduleListTvSearchContent,
          rlAuthor, rlBottom, tagLayout, tvChannel, tvOther, tvTag, tvTitle, userInfoLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into a
    // "package:type/name" string so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
