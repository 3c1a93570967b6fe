/*
 * Binds the short-video editing screen's layout to typed fields, one per required child view plus
 * the root ConstraintLayout. Callers either use inflate, which inflates the layout and then hands
 * its root to bind, or pass an already inflated root to bind directly. bind looks up every child
 * by resource id in a fixed order and stops at the first one it cannot find, raising an exception
 * that names it. The private constructor is reached only after every lookup has succeeded, so
 * every field of a built instance refers to a real view.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.AIGenerateEntryView;
import cn.com.jalvimex.biz.core.ui.widget.NoFocusNestedScrollView;
import cn.com.jalvimex.biz.core.ui.widget.OriginalDeclareEntryView;
import cn.com.jalvimex.biz.core.ui.widget.RelatedFilmEntryView;
import cn.com.jalvimex.biz.core.ui.widget.RelatedGroupChatEntryView;
import cn.com.jalvimex.biz.core.ui.widget.ShortNewsVoteEntryView;
import cn.com.jalvimex.biz.core.ui.widget.richedittext.RichEditText;

import zjol.com.cn.fashion.R;

public final class ModuleFashionActivityEditShortVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView ivLocationMore;

  @NonNull
  public final AIGenerateEntryView moduleFashionAiGenerate;

  /**
   * Declared as Space, so the view under this id must be a Space or subclass, or the lookup in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Space moduleFashionContentDivider;

  /**
   * Declared as RichEditText, so the layout view under this id must be that class or a subclass,
   * or bind fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final RichEditText moduleFashionEtContent;

  @NonNull
  public final OriginalDeclareEntryView moduleFashionOriginalDeclare;

  @NonNull
  public final RelatedFilmEntryView moduleFashionSelectFilm;

  @NonNull
  public final RelatedGroupChatEntryView moduleFashionSelectGroupChat;

  /**
   * Held as a plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View moduleFashionTitleDivider;

  @NonNull
  public final TextView moduleFashionTvCancel;

  @NonNull
  public final TextView moduleFashionTvConfirm;

  @NonNull
  public final TextView moduleFashionTvCount;

  @NonNull
  public final TextView moduleFashionTvSelectTopic;

  @NonNull
  public final TextView moduleFashionTvSelectUser;

  @NonNull
  public final TextView moduleFashionTvTitle;

  @NonNull
  public final ShortNewsVoteEntryView moduleFashionVoteView;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final NoFocusNestedScrollView svContainer;

  @NonNull
  public final TextView tvLocation;

  /**
   * Also held as a plain View, with no type requirement on the layout side.
   */
  @NonNull
  public final View viewLocationDivider;

  /**
   * Only bind calls this, after each lookup has returned non-null, which is what makes the NonNull
   * annotations on the fields hold; it only stores the references.
   */
  private ModuleFashionActivityEditShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull ImageView ivLocationMore,
      @NonNull AIGenerateEntryView moduleFashionAiGenerate,
      @NonNull Space moduleFashionContentDivider, @NonNull RichEditText moduleFashionEtContent,
      @NonNull OriginalDeclareEntryView moduleFashionOriginalDeclare,
      @NonNull RelatedFilmEntryView moduleFashionSelectFilm,
      @NonNull RelatedGroupChatEntryView moduleFashionSelectGroupChat,
      @NonNull View moduleFashionTitleDivider, @NonNull TextView moduleFashionTvCancel,
      @NonNull TextView moduleFashionTvConfirm, @NonNull TextView moduleFashionTvCount,
      @NonNull TextView moduleFashionTvSelectTopic, @NonNull TextView moduleFashionTvSelectUser,
      @NonNull TextView moduleFashionTvTitle, @NonNull ShortNewsVoteEntryView moduleFashionVoteView,
      @NonNull RecyclerView rvLocation, @NonNull NoFocusNestedScrollView svContainer,
      @NonNull TextView tvLocation, @NonNull View viewLocationDivider) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.ivLocationMore = ivLocationMore;
    this.moduleFashionAiGenerate = moduleFashionAiGenerate;
    this.moduleFashionContentDivider = moduleFashionContentDivider;
    this.moduleFashionEtContent = moduleFashionEtContent;
    this.moduleFashionOriginalDeclare = moduleFashionOriginalDeclare;
    this.moduleFashionSelectFilm = moduleFashionSelectFilm;
    this.moduleFashionSelectGroupChat = moduleFashionSelectGroupChat;
    this.moduleFashionTitleDivider = moduleFashionTitleDivider;
    this.moduleFashionTvCancel = moduleFashionTvCancel;
    this.moduleFashionTvConfirm = moduleFashionTvConfirm;
    this.moduleFashionTvCount = moduleFashionTvCount;
    this.moduleFashionTvSelectTopic = moduleFashionTvSelectTopic;
    this.moduleFashionTvSelectUser = moduleFashionTvSelectUser;
    this.moduleFashionTvTitle = moduleFashionTvTitle;
    this.moduleFashionVoteView = moduleFashionVoteView;
    this.rvLocation = rvLocation;
    this.svContainer = svContainer;
    this.tvLocation = tvLocation;
    this.viewLocationDivider = viewLocationDivider;
  }

  /**
   * Returns the same root view that was handed to bind, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionActivityEditShortVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the layout root's XML layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionActivityEditShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand afterwards, because inflating
    // with attach on would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.module_fashion_activity_edit_short_video, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a required view is missing the layout is left
    // inside parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ModuleFashionActivityEditShortVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first one in this sequence.
      id = R.id.cl_location;
      // The search runs among the views below rootView and never matches rootView itself.
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_more;
      ImageView ivLocationMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMore == null) {
        break missingId;
      }

      id = R.id.module_fashion_ai_generate;
      AIGenerateEntryView moduleFashionAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionAiGenerate == null) {
        break missingId;
      }

      id = R.id.module_fashion_content_divider;
      Space moduleFashionContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionContentDivider == null) {
        break missingId;
      }

      id = R.id.module_fashion_et_content;
      // The returned view is cast to the declared type on assignment, so a layout view of another
      // class fails here with ClassCastException.
      RichEditText moduleFashionEtContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionEtContent == null) {
        break missingId;
      }

      id = R.id.module_fashion_original_declare;
      OriginalDeclareEntryView moduleFashionOriginalDeclare = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionOriginalDeclare == null) {
        break missingId;
      }

      id = R.id.module_fashion_select_film;
      RelatedFilmEntryView moduleFashionSelectFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionSelectFilm == null) {
        break missingId;
      }

      id = R.id.module_fashion_select_group_chat;
      RelatedGroupChatEntryView moduleFashionSelectGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionSelectGroupChat == null) {
        break missingId;
      }

      id = R.id.module_fashion_title_divider;
      // Only presence is checked for this one, since its declared type accepts any View.
      View moduleFashionTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTitleDivider == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_cancel;
      TextView moduleFashionTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvCancel == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_confirm;
      TextView moduleFashionTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvConfirm == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_count;
      TextView moduleFashionTvCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvCount == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_select_topic;
      TextView moduleFashionTvSelectTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvSelectTopic == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_select_user;
      TextView moduleFashionTvSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvSelectUser == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_title;
      TextView moduleFashionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvTitle == null) {
        break missingId;
      }

      id = R.id.module_fashion_vote_view;
      ShortNewsVoteEntryView moduleFashionVoteView = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionVoteView == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.sv_container;
      // Each lookup is independent of the others, so reordering them changes only which id the
      // error names.
      NoFocusNestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.view_location_divider;
      View viewLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationDivider == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new ModuleFashionActivityEditShortVideoBinding((ConstraintLayout) rootView, clLocation,
          ivLocationMore, moduleFashionAiGenerate, moduleFashionContentDivider,
          moduleFashionEtContent, moduleFashionOriginalDeclare, moduleFashionSelectFilm,
          moduleFashionSelectGroupChat, moduleFashionTitleDivider, moduleFashionTvCancel,
          moduleFashionTvConfirm, moduleFashionTvCount, moduleFashionTvSelectTopic,
          moduleFashionTvSelectUser, moduleFashionTvTitle, moduleFashionVoteView, rvLocation,
          svContainer, tvLocation, viewLocationDivider);
    }
    // Reached only through a break, so id is the first missing one; getResourceName turns it into
    // a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
