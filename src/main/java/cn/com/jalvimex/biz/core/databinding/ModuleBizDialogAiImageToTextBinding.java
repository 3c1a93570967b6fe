/*
 * Gives typed field access to the views of the module_biz_dialog_ai_image_to_text layout, so
 * callers skip repeated id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by id and is the only caller of the private constructor.
 * Every field is final and set once. The root layout is held twice: as rootView behind getRoot and
 * as the public clContainer. A layout without any one required id makes bind throw instead of
 * returning a binding with gaps.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.widget.WrapConstraintLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

/**
 * Implementing ViewBinding lets generic code reach the top view through getRoot without knowing
 * this concrete class.
 */
public final class ModuleBizDialogAiImageToTextBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final RoundCornerConstraintLayout clContainer;

  @NonNull
  public final WrapConstraintLayout clTextContainer;

  @NonNull
  public final Group groupResult;

  @NonNull
  public final Group groupStyle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpectedCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvMinCount;

  @NonNull
  public final TextView tvRecreate;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTextStatus;

  @NonNull
  public final TextView tvTextStyle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final View viewBg;

  /**
   * Private, so every instance comes from bind and has passed the null check for each view; the
   * arguments are stored as given.
   */
  private ModuleBizDialogAiImageToTextBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull RoundCornerConstraintLayout clContainer,
      @NonNull WrapConstraintLayout clTextContainer, @NonNull Group groupResult,
      @NonNull Group groupStyle, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivDislike, @NonNull ImageView ivLike, @NonNull ImageView ivLogo,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvStyle,
      @NonNull SeekBar seekBar, @NonNull ScrollView svContainer, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvCreate, @NonNull TextView tvDescription,
      @NonNull TextView tvExpectedCount, @NonNull TextView tvMaxCount, @NonNull TextView tvMinCount,
      @NonNull TextView tvRecreate, @NonNull TextView tvTextCount, @NonNull TextView tvTextStatus,
      @NonNull TextView tvTextStyle, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvWelcome, @NonNull View viewBg) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.clContainer = clContainer;
    this.clTextContainer = clTextContainer;
    this.groupResult = groupResult;
    this.groupStyle = groupStyle;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivLogo = ivLogo;
    this.loadPlaceholder = loadPlaceholder;
    this.rvStyle = rvStyle;
    this.seekBar = seekBar;
    this.svContainer = svContainer;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCreate = tvCreate;
    this.tvDescription = tvDescription;
    this.tvExpectedCount = tvExpectedCount;
    this.tvMaxCount = tvMaxCount;
    this.tvMinCount = tvMinCount;
    this.tvRecreate = tvRecreate;
    this.tvTextCount = tvTextCount;
    this.tvTextStatus = tvTextStatus;
    this.tvTextStyle = tvTextStyle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    // The same reference that clContainer holds.
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogAiImageToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no parent layout params to give the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogAiImageToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. The false flag leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.module_biz_dialog_ai_image_to_text, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      // This runs before bind, so if an id is missing the exception comes after the root is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate. Each lookup searches the descendants of
   * rootView for the id.
   */
  @NonNull
  public static ModuleBizDialogAiImageToTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is written before each lookup, so the value at a break matches the lookup that failed.
    // For example, if iv_like is absent, the checks stop there and iv_logo and later ids are never
    // tried.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      // No lookup is done here; the root itself is the container. The cast throws
      // ClassCastException if the root is some other type, and that can only happen after
      // barrier_bottom was found.
      RoundCornerConstraintLayout clContainer = (RoundCornerConstraintLayout) rootView;

      id = R.id.cl_text_container;
      WrapConstraintLayout clTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTextContainer == null) {
        break missingId;
      }

      id = R.id.group_result;
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.group_style;
      Group groupStyle = ViewBindings.findChildViewById(rootView, id);
      if (groupStyle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_expected_count;
      TextView tvExpectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedCount == null) {
        break missingId;
      }

      id = R.id.tv_max_count;
      TextView tvMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCount == null) {
        break missingId;
      }

      id = R.id.tv_min_count;
      TextView tvMinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCount == null) {
        break missingId;
      }

      id = R.id.tv_recreate;
      TextView tvRecreate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecreate == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tv_text_status;
      TextView tvTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStatus == null) {
        break missingId;
      }

      id = R.id.tv_text_style;
      TextView tvTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Typed as a plain View, so a view of any class carrying this id passes the check.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view. The root is cast again and is the same
      // object already held in clContainer.
      return new ModuleBizDialogAiImageToTextBinding((RoundCornerConstraintLayout) rootView,
          barrierBottom, clContainer, clTextContainer, groupResult, groupStyle, ivBg, ivClose,
          ivDislike, ivLike, ivLogo, loadPlaceholder, rvStyle, seekBar, svContainer, tvConfirm,
          tvContent, tvCreate, tvDescription, tvExpectedCount, tvMaxCount, tvMinCount, tvRecreate,
          tvTextCount, tvTextStatus, tvTextStyle, tvTip, tvTitle, tvWelcome, viewBg);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the view's name instead of building a binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
