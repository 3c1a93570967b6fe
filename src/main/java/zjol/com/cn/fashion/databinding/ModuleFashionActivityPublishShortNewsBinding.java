/*
 * Holds typed references to the views of the short-news publishing layout, so callers can reach
 * each child view without their own id lookups. Both inflate methods inflate
 * R.layout.module_fashion_activity_publish_short_news and pass the root to bind. Callers can also
 * pass a root they inflated themselves straight to bind. bind looks up all twenty-seven child ids
 * in a fixed order and throws at the first one it cannot find, so an instance exists only when
 * every view was present. The fields are final and set once in the private constructor, and
 * getRoot returns the layout's ConstraintLayout top view.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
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
import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.biz.core.ui.widget.richedittext.RichEditText;

import zjol.com.cn.fashion.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this class.
 */
public final class ModuleFashionActivityPublishShortNewsBinding implements ViewBinding {
  /**
   * The layout's top view. It is private and reached only through getRoot, which returns it with
   * its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clWatermark;

  @NonNull
  public final RichEditText etContent;

  @NonNull
  public final ImageFilterView ivCirclesLogo;

  @NonNull
  public final ImageView ivLocationMore;

  @NonNull
  public final AIGenerateEntryView moduleFashionAiGenerate;

  @NonNull
  public final OriginalDeclareEntryView moduleFashionOriginalDeclare;

  @NonNull
  public final RelatedFilmEntryView moduleFashionSelectFilm;

  @NonNull
  public final RelatedGroupChatEntryView moduleFashionSelectGroupChat;

  @NonNull
  public final NoFocusNestedScrollView moduleFashionSv;

  @NonNull
  public final TextView moduleFashionTvAiContent;

  @NonNull
  public final TextView moduleFashionTvSelectTopic;

  @NonNull
  public final TextView moduleFashionTvSelectUser;

  @NonNull
  public final ShortNewsVoteEntryView moduleFashionVoteView;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final SwitchView switchWatermark;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCirclesName;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvWatermark;

  @NonNull
  public final View viewDividerTop;

  @NonNull
  public final View viewLocationDivider;

  @NonNull
  public final View viewWatermarkDivider;

  /**
   * Holds the stub itself, not the view it inflates. Once ViewStub.inflate runs, the stub removes
   * itself from its parent, and this reference no longer points into the visible tree.
   */
  @NonNull
  public final ViewStub vsSelectCircles;

  /**
   * Passes a null parent, so the root is not attached and gets no layout parameters from a
   * container. The caller must place it somewhere itself.
   */
  @NonNull
  public static ModuleFashionActivityPublishShortNewsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionActivityPublishShortNewsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent. A non-null parent still supplies the matching LayoutParams for that root.
    View root = inflater.inflate(R.layout.module_fashion_activity_publish_short_news, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every id lookup, so a root inflated here and a root passed to bind directly go
    // through the same checks.
    return bind(root);
  }

  /**
   * rootView must be this layout's top view. The lookups search only beneath it, and at the end it
   * is cast to ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public static ModuleFashionActivityPublishShortNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labelled block replaces a chain of early returns. Each failed lookup breaks out with id
    // still holding the id just tried, and only a full pass reaches the return inside the block.
    missingId: {
      // Lookups run in this order, and only the first absent view is reported. If cl_location and
      // cl_watermark are found but et_content is not, the exception names et_content and the
      // remaining twenty-four ids are never checked.
      id = R.id.cl_location;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none of them or their descendants has the id. A view that has the id but is of another
      // type fails with ClassCastException at this assignment.
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.cl_watermark;
      ConstraintLayout clWatermark = ViewBindings.findChildViewById(rootView, id);
      if (clWatermark == null) {
        break missingId;
      }

      id = R.id.et_content;
      RichEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_circles_logo;
      ImageFilterView ivCirclesLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclesLogo == null) {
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

      id = R.id.module_fashion_sv;
      NoFocusNestedScrollView moduleFashionSv = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionSv == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_ai_content;
      TextView moduleFashionTvAiContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvAiContent == null) {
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

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.switch_watermark;
      SwitchView switchWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchWatermark == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_circles_name;
      TextView tvCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (tvCirclesName == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      id = R.id.view_location_divider;
      View viewLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationDivider == null) {
        break missingId;
      }

      id = R.id.view_watermark_divider;
      View viewWatermarkDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWatermarkDivider == null) {
        break missingId;
      }

      id = R.id.vs_select_circles;
      // A stub that was already inflated has left the tree, so binding a root after
      // vs_select_circles was inflated can fail at this lookup.
      ViewStub vsSelectCircles = ViewBindings.findChildViewById(rootView, id);
      if (vsSelectCircles == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast here is what requires the
      // root to be a ConstraintLayout.
      return new ModuleFashionActivityPublishShortNewsBinding((ConstraintLayout) rootView,
          clLocation, clWatermark, etContent, ivCirclesLogo, ivLocationMore, moduleFashionAiGenerate,
          moduleFashionOriginalDeclare, moduleFashionSelectFilm, moduleFashionSelectGroupChat,
          moduleFashionSv, moduleFashionTvAiContent, moduleFashionTvSelectTopic,
          moduleFashionTvSelectUser, moduleFashionVoteView, rvLocation, rvPic, switchWatermark,
          tvCancel, tvCirclesName, tvContentNum, tvLocation, tvPublish, tvWatermark,
          viewDividerTop, viewLocationDivider, viewWatermarkDivider, vsSelectCircles);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, no instance with a null field can ever be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind, after every argument has been checked as non-null.
   */
  private ModuleFashionActivityPublishShortNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clWatermark,
      @NonNull RichEditText etContent, @NonNull ImageFilterView ivCirclesLogo,
      @NonNull ImageView ivLocationMore, @NonNull AIGenerateEntryView moduleFashionAiGenerate,
      @NonNull OriginalDeclareEntryView moduleFashionOriginalDeclare,
      @NonNull RelatedFilmEntryView moduleFashionSelectFilm,
      @NonNull RelatedGroupChatEntryView moduleFashionSelectGroupChat,
      @NonNull NoFocusNestedScrollView moduleFashionSv, @NonNull TextView moduleFashionTvAiContent,
      @NonNull TextView moduleFashionTvSelectTopic, @NonNull TextView moduleFashionTvSelectUser,
      @NonNull ShortNewsVoteEntryView moduleFashionVoteView, @NonNull RecyclerView rvLocation,
      @NonNull RecyclerView rvPic, @NonNull SwitchView switchWatermark, @NonNull TextView tvCancel,
      @NonNull TextView tvCirclesName, @NonNull TextView tvContentNum, @NonNull TextView tvLocation,
      @NonNull TextView tvPublish, @NonNull TextView tvWatermark, @NonNull View viewDividerTop,
      @NonNull View viewLocationDivider, @NonNull View viewWatermarkDivider,
      @NonNull ViewStub vsSelectCircles) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.clWatermark = clWatermark;
    this.etContent = etContent;
    this.ivCirclesLogo = ivCirclesLogo;
    this.ivLocationMore = ivLocationMore;
    this.moduleFashionAiGenerate = moduleFashionAiGenerate;
    this.moduleFashionOriginalDeclare = moduleFashionOriginalDeclare;
    this.moduleFashionSelectFilm = moduleFashionSelectFilm;
    this.moduleFashionSelectGroupChat = moduleFashionSelectGroupChat;
    this.moduleFashionSv = moduleFashionSv;
    this.moduleFashionTvAiContent = moduleFashionTvAiContent;
    this.moduleFashionTvSelectTopic = moduleFashionTvSelectTopic;
    this.moduleFashionTvSelectUser = moduleFashionTvSelectUser;
    this.moduleFashionVoteView = moduleFashionVoteView;
    this.rvLocation = rvLocation;
    this.rvPic = rvPic;
    this.switchWatermark = switchWatermark;
    this.tvCancel = tvCancel;
    this.tvCirclesName = tvCirclesName;
    this.tvContentNum = tvContentNum;
    this.tvLocation = tvLocation;
    this.tvPublish = tvPublish;
    this.tvWatermark = tvWatermark;
    this.viewDividerTop = viewDividerTop;
    this.viewLocationDivider = viewLocationDivider;
    this.viewWatermarkDivider = viewWatermarkDivider;
    this.vsSelectCircles = vsSelectCircles;
  }

  /**
   * Overrides with the narrower ConstraintLayout return type, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
