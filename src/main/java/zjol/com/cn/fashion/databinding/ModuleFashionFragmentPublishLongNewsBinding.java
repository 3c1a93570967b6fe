/*
 * Wraps the inflated long-news publishing layout as a binding that holds a typed, non-null
 * reference to each of nineteen child views plus the ConstraintLayout root. Both inflate overloads
 * end in bind, which looks every view up once by id in a fixed order, so callers reach the widgets
 * through the public fields instead of repeated lookups. An instance can only be built through
 * bind, so a returned binding always has every field filled. A layout missing any of these ids
 * fails with an exception that names the first absent id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.AIGenerateEntryView;
import cn.com.jalvimex.biz.core.ui.widget.LongNewsVoteEntryView;
import cn.com.jalvimex.biz.core.ui.widget.NoFocusNestedScrollView;
import cn.com.jalvimex.biz.core.ui.widget.OriginalDeclareEntryView;
import cn.com.jalvimex.biz.core.ui.widget.RelatedFilmEntryView;
import cn.com.jalvimex.biz.core.ui.widget.RelatedGroupChatEntryView;
import cn.com.jalvimex.biz.core.ui.widget.SwitchView;

import zjol.com.cn.fashion.R;

public final class ModuleFashionFragmentPublishLongNewsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LongNewsVoteEntryView moduleFashionAddVote;

  @NonNull
  public final AIGenerateEntryView moduleFashionAiGenerate;

  /**
   * A ConstraintLayout helper that holds no content of its own. bind still requires it to be
   * present under its id like any other field.
   */
  @NonNull
  public final Barrier moduleFashionBarrier;

  @NonNull
  public final ConstraintLayout moduleFashionClWatermark;

  @NonNull
  public final ImageView moduleFashionIvBack;

  @NonNull
  public final ImageView moduleFashionIvCircles;

  @NonNull
  public final ImageView moduleFashionIvCover;

  @NonNull
  public final ImageView moduleFashionIvDeleteCover;

  @NonNull
  public final OriginalDeclareEntryView moduleFashionOriginalDeclare;

  @NonNull
  public final RelatedFilmEntryView moduleFashionSelectFilm;

  @NonNull
  public final RelatedGroupChatEntryView moduleFashionSelectGroupChat;

  @NonNull
  public final NoFocusNestedScrollView moduleFashionSv;

  @NonNull
  public final SwitchView moduleFashionSvWatermark;

  @NonNull
  public final TextView moduleFashionTvContent;

  @NonNull
  public final TextView moduleFashionTvSubmit;

  @NonNull
  public final TextView moduleFashionTvTitle;

  @NonNull
  public final TextView moduleFashionTvWatermark;

  @NonNull
  public final View viewWatermarkDivider;

  /**
   * Holds the stub itself, not what it inflates. Once the stub is inflated, Android removes it
   * from the view tree, and this field then points at a detached stub, so the inflated content has
   * to be taken from the value that inflate() returns.
   */
  @NonNull
  public final ViewStub vsSelectCircles;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees the
   * non-null fields. It only stores the arguments and checks nothing itself.
   */
  private ModuleFashionFragmentPublishLongNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LongNewsVoteEntryView moduleFashionAddVote,
      @NonNull AIGenerateEntryView moduleFashionAiGenerate, @NonNull Barrier moduleFashionBarrier,
      @NonNull ConstraintLayout moduleFashionClWatermark, @NonNull ImageView moduleFashionIvBack,
      @NonNull ImageView moduleFashionIvCircles, @NonNull ImageView moduleFashionIvCover,
      @NonNull ImageView moduleFashionIvDeleteCover,
      @NonNull OriginalDeclareEntryView moduleFashionOriginalDeclare,
      @NonNull RelatedFilmEntryView moduleFashionSelectFilm,
      @NonNull RelatedGroupChatEntryView moduleFashionSelectGroupChat,
      @NonNull NoFocusNestedScrollView moduleFashionSv, @NonNull SwitchView moduleFashionSvWatermark,
      @NonNull TextView moduleFashionTvContent, @NonNull TextView moduleFashionTvSubmit,
      @NonNull TextView moduleFashionTvTitle, @NonNull TextView moduleFashionTvWatermark,
      @NonNull View viewWatermarkDivider, @NonNull ViewStub vsSelectCircles) {
    this.rootView = rootView;
    this.moduleFashionAddVote = moduleFashionAddVote;
    this.moduleFashionAiGenerate = moduleFashionAiGenerate;
    this.moduleFashionBarrier = moduleFashionBarrier;
    this.moduleFashionClWatermark = moduleFashionClWatermark;
    this.moduleFashionIvBack = moduleFashionIvBack;
    this.moduleFashionIvCircles = moduleFashionIvCircles;
    this.moduleFashionIvCover = moduleFashionIvCover;
    this.moduleFashionIvDeleteCover = moduleFashionIvDeleteCover;
    this.moduleFashionOriginalDeclare = moduleFashionOriginalDeclare;
    this.moduleFashionSelectFilm = moduleFashionSelectFilm;
    this.moduleFashionSelectGroupChat = moduleFashionSelectGroupChat;
    this.moduleFashionSv = moduleFashionSv;
    this.moduleFashionSvWatermark = moduleFashionSvWatermark;
    this.moduleFashionTvContent = moduleFashionTvContent;
    this.moduleFashionTvSubmit = moduleFashionTvSubmit;
    this.moduleFashionTvTitle = moduleFashionTvTitle;
    this.moduleFashionTvWatermark = moduleFashionTvWatermark;
    this.viewWatermarkDivider = viewWatermarkDivider;
    this.vsSelectCircles = vsSelectCircles;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container until it is
   * added somewhere.
   */
  @NonNull
  public static ModuleFashionFragmentPublishLongNewsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root, even if
   * attachToParent is false.
   */
  @NonNull
  public static ModuleFashionFragmentPublishLongNewsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.module_fashion_fragment_publish_long_news, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view that was inflated elsewhere from the same layout. It runs every lookup
   * first and constructs the binding only after all of them succeed, so it never returns a
   * partially filled binding.
   */
  @NonNull
  public static ModuleFashionFragmentPublishLongNewsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup make one jump past the return statement to the
    // shared error path below.
    missingId: {
      // ViewBindings.findChildViewById searches the views beneath the root, not the root itself,
      // and returns null rather than throwing when nothing matches. Lookups run in this order, so
      // if several views are absent only the first of them is reported.
      id = R.id.module_fashion_add_vote;
      LongNewsVoteEntryView moduleFashionAddVote = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionAddVote == null) {
        break missingId;
      }

      id = R.id.module_fashion_ai_generate;
      AIGenerateEntryView moduleFashionAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionAiGenerate == null) {
        break missingId;
      }

      id = R.id.module_fashion_barrier;
      Barrier moduleFashionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionBarrier == null) {
        break missingId;
      }

      id = R.id.module_fashion_cl_watermark;
      ConstraintLayout moduleFashionClWatermark = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionClWatermark == null) {
        break missingId;
      }

      id = R.id.module_fashion_iv_back;
      ImageView moduleFashionIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvBack == null) {
        break missingId;
      }

      id = R.id.module_fashion_iv_circles;
      ImageView moduleFashionIvCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvCircles == null) {
        break missingId;
      }

      id = R.id.module_fashion_iv_cover;
      ImageView moduleFashionIvCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvCover == null) {
        break missingId;
      }

      // If this is the first id absent from the layout, id still holds
      // R.id.module_fashion_iv_delete_cover when the break fires, and the exception message ends
      // in ":id/module_fashion_iv_delete_cover".
      id = R.id.module_fashion_iv_delete_cover;
      ImageView moduleFashionIvDeleteCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionIvDeleteCover == null) {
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

      id = R.id.module_fashion_sv_watermark;
      SwitchView moduleFashionSvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionSvWatermark == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_content;
      TextView moduleFashionTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvContent == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_submit;
      TextView moduleFashionTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvSubmit == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_title;
      TextView moduleFashionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvTitle == null) {
        break missingId;
      }

      id = R.id.module_fashion_tv_watermark;
      TextView moduleFashionTvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionTvWatermark == null) {
        break missingId;
      }

      id = R.id.view_watermark_divider;
      View viewWatermarkDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWatermarkDivider == null) {
        break missingId;
      }

      id = R.id.vs_select_circles;
      // The stub must still be in the tree when bind runs. Binding a root after the stub has been
      // inflated fails here, because inflation removes the stub.
      ViewStub vsSelectCircles = ViewBindings.findChildViewById(rootView, id);
      if (vsSelectCircles == null) {
        break missingId;
      }

      // The root cast runs only after every lookup passes. A root that is not a ConstraintLayout
      // therefore throws ClassCastException instead of the missing-view error.
      return new ModuleFashionFragmentPublishLongNewsBinding((ConstraintLayout) rootView,
          moduleFashionAddVote, moduleFashionAiGenerate, moduleFashionBarrier,
          moduleFashionClWatermark, moduleFashionIvBack, moduleFashionIvCircles,
          moduleFashionIvCover, moduleFashionIvDeleteCover, moduleFashionOriginalDeclare,
          moduleFashionSelectFilm, moduleFashionSelectGroupChat, moduleFashionSv,
          moduleFashionSvWatermark, moduleFashionTvContent, moduleFashionTvSubmit,
          moduleFashionTvTitle, moduleFashionTvWatermark, viewWatermarkDivider, vsSelectCircles);
    }
    // id is definitely assigned here because an assignment comes before every break.
    // getResourceName renders it in the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so a caller that wants to catch a layout missing a
    // view has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
