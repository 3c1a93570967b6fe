/*
 * Wraps the views of the layout module_gpt_activity_news_ai_assistant in one object, with a typed,
 * non-null field per required id. A caller gets an instance from inflate, which builds the view
 * tree and hands its root to bind, or calls bind directly on a tree it already holds. bind looks
 * up every id in a fixed order and throws on the first one it cannot find. A returned object
 * therefore has all of its fields set. The root stays private and is read back through getRoot.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;
import cn.com.dorvabex.gpt.widget.RecordButton;
import cn.com.jalvimex.biz.core.ui.widget.NewsAIRecordWidget;
import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * Instances never change: every field is final and set once in the private constructor, so binding
 * one more id means adding a field, a constructor parameter and a lookup in bind together.
 */
public final class ModuleGptActivityNewsAiAssistantBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; private, so callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers with no content of their own; binding them lets code
   * read or change the views they are placed against.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierRecordKeyboardShow;

  /**
   * The KeyboardHide and KeyboardShow fields come in pairs of separate views, so changing one
   * member of a pair leaves its twin as it was.
   */
  @NonNull
  public final ConstraintLayout clBottomKeyboardHide;

  @NonNull
  public final ConstraintLayout clBottomKeyboardShow;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivRecordKeyboardHide;

  @NonNull
  public final ImageView ivRecordKeyboardShow;

  @NonNull
  public final ImageView ivStopAnswerKeyboardHide;

  @NonNull
  public final ImageView ivStopAnswerKeyboardShow;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ImageView ivThinkArrowKeyboardHide;

  @NonNull
  public final ImageView ivThinkArrowKeyboardShow;

  @NonNull
  public final ImageView ivThinkKeyboardHide;

  @NonNull
  public final ImageView ivThinkKeyboardShow;

  /**
   * Declared as TouchDownConstraintLayout rather than plain ConstraintLayout, so that class's own
   * methods are reachable without a cast.
   */
  @NonNull
  public final TouchDownConstraintLayout moduleGptClHeader;

  @NonNull
  public final ImageView moduleGptIvClear;

  @NonNull
  public final ImageView moduleGptIvClose;

  @NonNull
  public final CommonLoadPlaceholder moduleGptLoading;

  @NonNull
  public final NewsAIRecordWidget moduleGptRecordWidget;

  @NonNull
  public final TextView moduleGptTvTip;

  @NonNull
  public final TextView moduleGptTvTitle;

  @NonNull
  public final TouchDownConstraintLayout moduleGptWebMessage;

  @NonNull
  public final Space spaceKeyboardShow;

  @NonNull
  public final TextView tvInputCount;

  /**
   * Typed as RecordButton even though the name starts with tv, so the field gives that class's API
   * directly.
   */
  @NonNull
  public final RecordButton tvRecord;

  @NonNull
  public final TextView tvThinkKeyboardHide;

  @NonNull
  public final TextView tvThinkKeyboardShow;

  private ModuleGptActivityNewsAiAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierRecordKeyboardShow,
      @NonNull ConstraintLayout clBottomKeyboardHide, @NonNull ConstraintLayout clBottomKeyboardShow,
      @NonNull ConstraintLayout clRecord, @NonNull EditText etContent,
      @NonNull ImageView ivRecordKeyboardHide, @NonNull ImageView ivRecordKeyboardShow,
      @NonNull ImageView ivStopAnswerKeyboardHide, @NonNull ImageView ivStopAnswerKeyboardShow,
      @NonNull ImageView ivSubmit, @NonNull ImageView ivThinkArrowKeyboardHide,
      @NonNull ImageView ivThinkArrowKeyboardShow, @NonNull ImageView ivThinkKeyboardHide,
      @NonNull ImageView ivThinkKeyboardShow,
      @NonNull TouchDownConstraintLayout moduleGptClHeader, @NonNull ImageView moduleGptIvClear,
      @NonNull ImageView moduleGptIvClose, @NonNull CommonLoadPlaceholder moduleGptLoading,
      @NonNull NewsAIRecordWidget moduleGptRecordWidget, @NonNull TextView moduleGptTvTip,
      @NonNull TextView moduleGptTvTitle,
      @NonNull TouchDownConstraintLayout moduleGptWebMessage, @NonNull Space spaceKeyboardShow,
      @NonNull TextView tvInputCount, @NonNull RecordButton tvRecord,
      @NonNull TextView tvThinkKeyboardHide, @NonNull TextView tvThinkKeyboardShow) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierRecordKeyboardShow = barrierRecordKeyboardShow;
    this.clBottomKeyboardHide = clBottomKeyboardHide;
    this.clBottomKeyboardShow = clBottomKeyboardShow;
    this.clRecord = clRecord;
    this.etContent = etContent;
    this.ivRecordKeyboardHide = ivRecordKeyboardHide;
    this.ivRecordKeyboardShow = ivRecordKeyboardShow;
    this.ivStopAnswerKeyboardHide = ivStopAnswerKeyboardHide;
    this.ivStopAnswerKeyboardShow = ivStopAnswerKeyboardShow;
    this.ivSubmit = ivSubmit;
    this.ivThinkArrowKeyboardHide = ivThinkArrowKeyboardHide;
    this.ivThinkArrowKeyboardShow = ivThinkArrowKeyboardShow;
    this.ivThinkKeyboardHide = ivThinkKeyboardHide;
    this.ivThinkKeyboardShow = ivThinkKeyboardShow;
    this.moduleGptClHeader = moduleGptClHeader;
    this.moduleGptIvClear = moduleGptIvClear;
    this.moduleGptIvClose = moduleGptIvClose;
    this.moduleGptLoading = moduleGptLoading;
    this.moduleGptRecordWidget = moduleGptRecordWidget;
    this.moduleGptTvTip = moduleGptTvTip;
    this.moduleGptTvTitle = moduleGptTvTitle;
    this.moduleGptWebMessage = moduleGptWebMessage;
    this.spaceKeyboardShow = spaceKeyboardShow;
    this.tvInputCount = tvInputCount;
    this.tvRecord = tvRecord;
    this.tvThinkKeyboardHide = tvThinkKeyboardHide;
    this.tvThinkKeyboardShow = tvThinkKeyboardShow;
  }

  /**
   * Returns the same view on every call: the one that was passed to bind, which is the view to
   * place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must place it.
   */
  @NonNull
  public static ModuleGptActivityNewsAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent passed with attachToParent false only lets the inflater build layout params for that
   * parent. With attachToParent true the parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ModuleGptActivityNewsAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and the add happens by hand below, because with attaching on
    // the inflater would return the parent instead of the layout's own root, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.module_gpt_activity_news_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any id is absent from the inflated layout, bind throws at this point instead of returning
    // a partial binding.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the final step casts it; a root of another type
   * ends in ClassCastException even when all ids are found.
   */
  @NonNull
  public static ModuleGptActivityNewsAiAssistantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block is an exit point, not a loop: success returns from inside it, and a break
    // falls through to the throw below.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names only the
      // first one reached, starting with barrier_bottom.
      id = R.id.barrier_bottom;
      // findChildViewById searches the views under rootView and gives null when none has the id;
      // the result is cast to the declared local type, so a view of another class throws
      // ClassCastException.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_record_keyboard_show;
      Barrier barrierRecordKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (barrierRecordKeyboardShow == null) {
        break missingId;
      }

      id = R.id.cl_bottom_keyboard_hide;
      ConstraintLayout clBottomKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (clBottomKeyboardHide == null) {
        break missingId;
      }

      id = R.id.cl_bottom_keyboard_show;
      ConstraintLayout clBottomKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (clBottomKeyboardShow == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_record_keyboard_hide;
      ImageView ivRecordKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordKeyboardHide == null) {
        break missingId;
      }

      id = R.id.iv_record_keyboard_show;
      ImageView ivRecordKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordKeyboardShow == null) {
        break missingId;
      }

      id = R.id.iv_stop_answer_keyboard_hide;
      ImageView ivStopAnswerKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (ivStopAnswerKeyboardHide == null) {
        break missingId;
      }

      id = R.id.iv_stop_answer_keyboard_show;
      ImageView ivStopAnswerKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivStopAnswerKeyboardShow == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.iv_think_arrow_keyboard_hide;
      ImageView ivThinkArrowKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (ivThinkArrowKeyboardHide == null) {
        break missingId;
      }

      id = R.id.iv_think_arrow_keyboard_show;
      ImageView ivThinkArrowKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivThinkArrowKeyboardShow == null) {
        break missingId;
      }

      id = R.id.iv_think_keyboard_hide;
      ImageView ivThinkKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (ivThinkKeyboardHide == null) {
        break missingId;
      }

      id = R.id.iv_think_keyboard_show;
      ImageView ivThinkKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivThinkKeyboardShow == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_header;
      TouchDownConstraintLayout moduleGptClHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClHeader == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_clear;
      ImageView moduleGptIvClear = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvClear == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_close;
      ImageView moduleGptIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvClose == null) {
        break missingId;
      }

      id = R.id.module_gpt_loading;
      CommonLoadPlaceholder moduleGptLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptLoading == null) {
        break missingId;
      }

      id = R.id.module_gpt_record_widget;
      NewsAIRecordWidget moduleGptRecordWidget = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptRecordWidget == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_tip;
      TextView moduleGptTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvTip == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_title;
      TextView moduleGptTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvTitle == null) {
        break missingId;
      }

      id = R.id.module_gpt_web_message;
      TouchDownConstraintLayout moduleGptWebMessage = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptWebMessage == null) {
        break missingId;
      }

      id = R.id.space_keyboard_show;
      Space spaceKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (spaceKeyboardShow == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_record;
      RecordButton tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_think_keyboard_hide;
      TextView tvThinkKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkKeyboardHide == null) {
        break missingId;
      }

      // Last of the 28 lookups; getting past this check means every required view was found.
      id = R.id.tv_think_keyboard_show;
      TextView tvThinkKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkKeyboardShow == null) {
        break missingId;
      }

      // The root is not looked up but cast and passed first, followed by the 28 found views in the
      // constructor's parameter order.
      return new ModuleGptActivityNewsAiAssistantBinding((ConstraintLayout) rootView, barrierBottom,
          barrierRecordKeyboardShow, clBottomKeyboardHide, clBottomKeyboardShow, clRecord,
          etContent, ivRecordKeyboardHide, ivRecordKeyboardShow, ivStopAnswerKeyboardHide,
          ivStopAnswerKeyboardShow, ivSubmit, ivThinkArrowKeyboardHide, ivThinkArrowKeyboardShow,
          ivThinkKeyboardHide, ivThinkKeyboardShow, moduleGptClHeader, moduleGptIvClear,
          moduleGptIvClose, moduleGptLoading, moduleGptRecordWidget, moduleGptTvTip,
          moduleGptTvTitle, moduleGptWebMessage, spaceKeyboardShow, tvInputCount, tvRecord,
          tvThinkKeyboardHide, tvThinkKeyboardShow);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into package:type/entry form so the message names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
