/*
 * Binds one row of module_list_recommend_vote_flipper_item: a ConstraintLayout root with three
 * ImageViews and two TextViews held in typed fields. Either inflate overload inflates the row and
 * delegates to bind(). bind() resolves the five ids in order and returns a binding only when each
 * is present; otherwise it throws a NullPointerException naming the first absent id.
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
import zjol.com.cn.list.R;

/**
 * Typed handles to the views of module_list_recommend_vote_flipper_item. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendVoteFlipperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvAvatar;

  @NonNull
  public final ImageView moduleListIvCert;

  @NonNull
  public final ImageView moduleListIvOfficialCert;

  @NonNull
  public final TextView moduleListTvCommentPic;

  @NonNull
  public final TextView moduleListTvCommentText;

  /**
   * Private; bind() is its only caller, and it calls it only after all five lookups returned
   * non-null.
   */
  private ModuleListRecommendVoteFlipperItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moduleListIvAvatar, @NonNull ImageView moduleListIvCert, @NonNull ImageView moduleListIvOfficialCert, @NonNull TextView moduleListTvCommentPic, @NonNull TextView moduleListTvCommentText) {
    this.rootView = rootView;
    this.moduleListIvAvatar = moduleListIvAvatar;
    this.moduleListIvCert = moduleListIvCert;
    this.moduleListIvOfficialCert = moduleListIvOfficialCert;
    this.moduleListTvCommentPic = moduleListTvCommentPic;
    this.moduleListTvCommentText = moduleListTvCommentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; this is the view to hand to the container
    // that displays the row.
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendVoteFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the row root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendVoteFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true the row is added through
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.module_list_recommend_vote_flipper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendVoteFlipperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root whose children lack module_list_iv_avatar stops here at the first lookup, so the
      // error names that id even if later ids are missing too.
      id = R.id.module_list_iv_avatar;
      ImageView moduleListIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_list_iv_cert;
      ImageView moduleListIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCert == null) {
        break missingId;
      }

      id = R.id.module_list_iv_official_cert;
      ImageView moduleListIvOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_list_tv_comment_pic;
      TextView moduleListTvCommentPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCommentPic == null) {
        break missingId;
      }

      id = R.id.module_list_tv_comment_text;
      TextView moduleListTvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCommentText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. moduleListTvCommentPic and
      // moduleListTvCommentText share a type, so swapping them would compile but bind each field
      // to the other view.
      return new ModuleListRecommendVoteFlipperItemBinding((ConstraintLayout) rootView, moduleListIvAvatar, moduleListIvCert, moduleListIvOfficialCert, moduleListTvCommentPic, moduleListTvCommentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
