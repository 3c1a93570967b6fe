/*
 * Binds the comment card layout, whose root is a CardView holding text views, image views, a
 * LinearLayout and a ConstraintLayout. inflate builds the tree and hands its root to bind. bind
 * looks up nine children by id in a fixed order and takes the card container from the root itself.
 * The first failed lookup ends binding with a NullPointerException naming that id, so a returned
 * binding has every field set.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.list.R;

public final class ModuleListRecommendCommentItemBinding implements ViewBinding {
  /**
   * Same object as moduleListCvContainer; both fields come from casting the view given to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fashionAddComment;

  @NonNull
  public final ReadMoreTextView fashionCommentContent;

  @NonNull
  public final TextView fashionCommentNewsTitle;

  @NonNull
  public final TextView fashionCommentUserName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCert;

  /**
   * Not looked up by id: bind assigns the root card itself here.
   */
  @NonNull
  public final CardView moduleListCvContainer;

  @NonNull
  public final LinearLayout moduleListFashionAddCommentContainer;

  @NonNull
  public final ImageView moduleListOfficialCert;

  @NonNull
  public final ConstraintLayout moduleListRlCommentUser;

  @NonNull
  public static ModuleListRecommendCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the layout's own CardView root comes back for
    // bind to cast. Layout params still come from parent.
    View root = inflater.inflate(R.layout.module_list_recommend_comment_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ModuleListRecommendCommentItemBinding(@NonNull CardView rootView,
      @NonNull TextView fashionAddComment, @NonNull ReadMoreTextView fashionCommentContent,
      @NonNull TextView fashionCommentNewsTitle, @NonNull TextView fashionCommentUserName,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCert,
      @NonNull CardView moduleListCvContainer,
      @NonNull LinearLayout moduleListFashionAddCommentContainer,
      @NonNull ImageView moduleListOfficialCert,
      @NonNull ConstraintLayout moduleListRlCommentUser) {
    this.rootView = rootView;
    this.fashionAddComment = fashionAddComment;
    this.fashionCommentContent = fashionCommentContent;
    this.fashionCommentNewsTitle = fashionCommentNewsTitle;
    this.fashionCommentUserName = fashionCommentUserName;
    this.ivAvatar = ivAvatar;
    this.ivCert = ivCert;
    this.moduleListCvContainer = moduleListCvContainer;
    this.moduleListFashionAddCommentContainer = moduleListFashionAddCommentContainer;
    this.moduleListOfficialCert = moduleListOfficialCert;
    this.moduleListRlCommentUser = moduleListRlCommentUser;
  }

  /**
   * Needs a CardView root. If the first six lookups succeed but the root is another type, the cast
   * of the container throws ClassCastException before the last three lookups run.
   */
  @NonNull
  public static ModuleListRecommendCommentItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id always holds the most recent id tried. For example, if iv_cert is missing, the break
      // leaves id at R.id.iv_cert and the message names it.
      id = R.id.fashion_add_comment;
      TextView fashionAddComment = ViewBindings.findChildViewById(rootView, id);
      if (fashionAddComment == null) {
        break missingId;
      }

      id = R.id.fashion_comment_content;
      ReadMoreTextView fashionCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (fashionCommentContent == null) {
        break missingId;
      }

      id = R.id.fashion_comment_news_title;
      TextView fashionCommentNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fashionCommentNewsTitle == null) {
        break missingId;
      }

      id = R.id.fashion_comment_user_name;
      TextView fashionCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (fashionCommentUserName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check and id is not
      // changed here. A root that is not a CardView raises ClassCastException at this point.
      CardView moduleListCvContainer = (CardView) rootView;

      id = R.id.module_list_fashion_add_comment_container;
      LinearLayout moduleListFashionAddCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFashionAddCommentContainer == null) {
        break missingId;
      }

      id = R.id.module_list_official_cert;
      ImageView moduleListOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_list_rl_comment_user;
      ConstraintLayout moduleListRlCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlCommentUser == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving two fields that refer to one object.
      return new ModuleListRecommendCommentItemBinding((CardView) rootView, fashionAddComment,
          fashionCommentContent, fashionCommentNewsTitle, fashionCommentUserName, ivAvatar, ivCert,
          moduleListCvContainer, moduleListFashionAddCommentContainer, moduleListOfficialCert,
          moduleListRlCommentUser);
    }
    // Reached only through a break; id then names the first view in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
