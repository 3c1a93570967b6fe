/*
 * Gives typed access to the 21 required child views of a layout rooted in a ConstraintLayout.
 * Inflating builds the tree without attaching, optionally adds it to a parent, then hands it to
 * bind, which resolves each child by id in alphabetical order and either builds the binding or
 * throws naming the first absent id. All fields are final and set once in the private constructor,
 * so a binding always reflects the tree it was built from.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;
import cn.com.jalvimex.biz.core.ui.widget.RecorderGestureView;
import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * Callers get the root from getRoot and reach children through the public final fields; nothing
 * here changes a view after binding.
 */
public final class ModuleGptActivityCommunityAiAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, yet bind still requires it and
   * fails if its id is absent.
   */
  @NonNull
  public final Barrier moduleGptBarrierRecord;

  @NonNull
  public final TextView moduleGptBtnRecord;

  @NonNull
  public final RecorderGestureView moduleGptBtnTextRecord;

  @NonNull
  public final ConstraintLayout moduleGptClBottom;

  @NonNull
  public final TouchDownConstraintLayout moduleGptClHeader;

  @NonNull
  public final EditText moduleGptEtContent;

  @NonNull
  public final ImageView moduleGptIvClear;

  @NonNull
  public final ImageView moduleGptIvClose;

  @NonNull
  public final ImageView moduleGptIvPhone;

  @NonNull
  public final ImageView moduleGptIvRecord;

  @NonNull
  public final ImageView moduleGptIvStopAnswer;

  @NonNull
  public final ImageView moduleGptIvSubmit;

  @NonNull
  public final ImageView moduleGptIvThink;

  @NonNull
  public final ImageView moduleGptIvThinkArrow;

  @NonNull
  public final CommonLoadPlaceholder moduleGptLoadPlaceholder;

  /**
   * Typed as ImageView, so the view at this id must be an ImageView or its lookup throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final ImageView moduleGptSpaceRecord;

  @NonNull
  public final TextView moduleGptTvInputCount;

  @NonNull
  public final TextView moduleGptTvThink;

  @NonNull
  public final TextView moduleGptTvTip;

  @NonNull
  public final TextView moduleGptTvTitle;

  @NonNull
  public final TouchDownConstraintLayout moduleGptWebMessage;

  /**
   * Private: only bind calls it, after every lookup has returned a non-null view, so the non-null
   * annotations hold for each field.
   */
  private ModuleGptActivityCommunityAiAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier moduleGptBarrierRecord, @NonNull TextView moduleGptBtnRecord,
      @NonNull RecorderGestureView moduleGptBtnTextRecord,
      @NonNull ConstraintLayout moduleGptClBottom,
      @NonNull TouchDownConstraintLayout moduleGptClHeader, @NonNull EditText moduleGptEtContent,
      @NonNull ImageView moduleGptIvClear, @NonNull ImageView moduleGptIvClose,
      @NonNull ImageView moduleGptIvPhone, @NonNull ImageView moduleGptIvRecord,
      @NonNull ImageView moduleGptIvStopAnswer, @NonNull ImageView moduleGptIvSubmit,
      @NonNull ImageView moduleGptIvThink, @NonNull ImageView moduleGptIvThinkArrow,
      @NonNull CommonLoadPlaceholder moduleGptLoadPlaceholder,
      @NonNull ImageView moduleGptSpaceRecord, @NonNull TextView moduleGptTvInputCount,
      @NonNull TextView moduleGptTvThink, @NonNull TextView moduleGptTvTip,
      @NonNull TextView moduleGptTvTitle, @NonNull TouchDownConstraintLayout moduleGptWebMessage) {
    this.rootView = rootView;
    this.moduleGptBarrierRecord = moduleGptBarrierRecord;
    this.moduleGptBtnRecord = moduleGptBtnRecord;
    this.moduleGptBtnTextRecord = moduleGptBtnTextRecord;
    this.moduleGptClBottom = moduleGptClBottom;
    this.moduleGptClHeader = moduleGptClHeader;
    this.moduleGptEtContent = moduleGptEtContent;
    this.moduleGptIvClear = moduleGptIvClear;
    this.moduleGptIvClose = moduleGptIvClose;
    this.moduleGptIvPhone = moduleGptIvPhone;
    this.moduleGptIvRecord = moduleGptIvRecord;
    this.moduleGptIvStopAnswer = moduleGptIvStopAnswer;
    this.moduleGptIvSubmit = moduleGptIvSubmit;
    this.moduleGptIvThink = moduleGptIvThink;
    this.moduleGptIvThinkArrow = moduleGptIvThinkArrow;
    this.moduleGptLoadPlaceholder = moduleGptLoadPlaceholder;
    this.moduleGptSpaceRecord = moduleGptSpaceRecord;
    this.moduleGptTvInputCount = moduleGptTvInputCount;
    this.moduleGptTvThink = moduleGptTvThink;
    this.moduleGptTvTip = moduleGptTvTip;
    this.moduleGptTvTitle = moduleGptTvTitle;
    this.moduleGptWebMessage = moduleGptWebMessage;
  }

  /**
   * Returns the same ConstraintLayout instance bind received, already narrowed from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptActivityCommunityAiAssistantBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptActivityCommunityAiAssistantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only supplies layout params and the returned root is
    // the inflated view, not the parent.
    View root = inflater.inflate(R.layout.module_gpt_activity_community_ai_assistant, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All inflate paths end in bind, so a layout missing a child fails during inflation rather
    // than on later field access.
    return bind(root);
  }

  /**
   * Unlike the anchor binding, there is no explicit null check on rootView before the lookups
   * begin.
   */
  @NonNull
  public static ModuleGptActivityCommunityAiAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups follow the ids alphabetically; if a layout lacked both module_gpt_iv_close and
    // module_gpt_tv_title, only module_gpt_iv_close would be reported, because the block is left
    // at the first miss.
    missingId: {
      id = R.id.module_gpt_barrier_record;
      // None of these children is the root, so all 21 come from lookups under rootView and the
      // root is only cast when constructing.
      Barrier moduleGptBarrierRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptBarrierRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_btn_record;
      TextView moduleGptBtnRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptBtnRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_btn_text_record;
      // A view of the wrong class at this id is not treated as missing: the assignment throws
      // ClassCastException instead of breaking out.
      RecorderGestureView moduleGptBtnTextRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptBtnTextRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_bottom;
      ConstraintLayout moduleGptClBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClBottom == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_header;
      // Looked up like any other child; only the declared type is checked, through the assignment.
      TouchDownConstraintLayout moduleGptClHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClHeader == null) {
        break missingId;
      }

      id = R.id.module_gpt_et_content;
      // The EditText is required just like the image and text views; there is no optional child in
      // this layout.
      EditText moduleGptEtContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptEtContent == null) {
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

      id = R.id.module_gpt_iv_phone;
      ImageView moduleGptIvPhone = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvPhone == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_record;
      ImageView moduleGptIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_stop_answer;
      ImageView moduleGptIvStopAnswer = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvStopAnswer == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_submit;
      ImageView moduleGptIvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvSubmit == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_think;
      ImageView moduleGptIvThink = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvThink == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_think_arrow;
      ImageView moduleGptIvThinkArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvThinkArrow == null) {
        break missingId;
      }

      id = R.id.module_gpt_load_placeholder;
      // The same placeholder type appears in the chat drawer binding, but here under a different
      // id and field name.
      CommonLoadPlaceholder moduleGptLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_gpt_space_record;
      ImageView moduleGptSpaceRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptSpaceRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_input_count;
      TextView moduleGptTvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvInputCount == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_think;
      TextView moduleGptTvThink = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvThink == null) {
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

      // Last of the 21 lookups; reaching the next statement means every required child was found.
      id = R.id.module_gpt_web_message;
      TouchDownConstraintLayout moduleGptWebMessage = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptWebMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // that failure bypasses the missing-id message below.
      return new ModuleGptActivityCommunityAiAssistantBinding((ConstraintLayout) rootView,
          moduleGptBarrierRecord, moduleGptBtnRecord, moduleGptBtnTextRecord, moduleGptClBottom,
          moduleGptClHeader, moduleGptEtContent, moduleGptIvClear, moduleGptIvClose,
          moduleGptIvPhone, moduleGptIvRecord, moduleGptIvStopAnswer, moduleGptIvSubmit,
          moduleGptIvThink, moduleGptIvThinkArrow, moduleGptLoadPlaceholder, moduleGptSpaceRecord,
          moduleGptTvInputCount, moduleGptTvThink, moduleGptTvTip, moduleGptTvTitle,
          moduleGptWebMessage);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that child, for example module_gpt_barrier_record if the very first lookup missed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, matching the other bindings, so callers
    // cannot tell a missing id from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
