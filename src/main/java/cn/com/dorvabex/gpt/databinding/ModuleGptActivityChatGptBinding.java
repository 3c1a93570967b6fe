/*
 * Gives the chat screen's code typed, non-null handles to the root of its layout and to 42 views
 * inside it, so callers use fields instead of looking views up by ID each time. Control enters
 * through either inflate overload, both of which end in bind, or through bind directly when a view
 * tree already exists. bind resolves every child by ID in a fixed order and calls the private
 * constructor only after all of them are found, so a partly filled instance never exists. Every
 * field is final and set once, so one instance belongs to exactly one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;
import cn.com.dorvabex.gpt.widget.RecordButton;
import cn.com.dorvabex.gpt.widget.RecordWidget;
import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * View binding for R.layout.module_gpt_activity_chat_gpt (the GPT chat page, ChatGPTActivity), written from the views that
 * the page uses.
 */
public final class ModuleGptActivityChatGptBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind fills it by casting the view it receives,
   * not by an ID lookup, so the root itself needs no ID.
   */
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Each public field from here on is found beneath rootView by its own layout ID. None is null
   * after construction, because bind refuses to build the object until all 42 lookups succeed.
   */
  @NonNull
  public final ConstraintLayout clAskFinancial;
  @NonNull
  public final ConstraintLayout clBottomKeyboardHide;
  /**
   * Hide and show variants are separate views with separate IDs: the bottom bar, DeepSeek and
   * network search containers here, and the DeepSeek, network search, record and stop-answer icons
   * below. bind requires both members of every pair.
   */
  @NonNull
  public final ConstraintLayout clBottomKeyboardShow;
  @NonNull
  public final ConstraintLayout clContentContainer;
  @NonNull
  public final ConstraintLayout clDeepSeekKeyboardHide;
  @NonNull
  public final ConstraintLayout clDeepSeekKeyboardShow;
  @NonNull
  public final ConstraintLayout clNetworkSearchKeyboardHide;
  @NonNull
  public final ConstraintLayout clNetworkSearchKeyboardShow;
  @NonNull
  public final ConstraintLayout clRecord;
  /**
   * The only field typed EditText; the layout must declare an EditText or a subclass under
   * et_content.
   */
  @NonNull
  public final EditText etContent;
  @NonNull
  public final ImageView ivDeepSeekKeyboardHide;
  @NonNull
  public final ImageView ivDeepSeekKeyboardShow;
  @NonNull
  public final ImageView ivImageToText;
  @NonNull
  public final ImageView ivNetworkSearchKeyboardHide;
  @NonNull
  public final ImageView ivNetworkSearchKeyboardShow;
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
  /**
   * Typed as the project's TouchDownConstraintLayout rather than a plain ConstraintLayout, so the
   * view under module_gpt_cl_header must be that class or a subclass. moduleGptWebMessage below
   * carries the same requirement.
   */
  @NonNull
  public final TouchDownConstraintLayout moduleGptClHeader;
  @NonNull
  public final ImageView moduleGptIvArrow;
  @NonNull
  public final ImageView moduleGptIvBeta;
  @NonNull
  public final ImageView moduleGptIvBg;
  @NonNull
  public final ImageView moduleGptIvBottom;
  @NonNull
  public final ImageView moduleGptIvClear;
  @NonNull
  public final ImageView moduleGptIvClose;
  @NonNull
  public final ImageView moduleGptIvLogo;
  @NonNull
  public final ImageView moduleGptIvName;
  @NonNull
  public final ImageView moduleGptIvTop;
  /**
   * Comes from the shared UI library; the layout must place a CommonLoadPlaceholder under
   * module_gpt_loading.
   */
  @NonNull
  public final CommonLoadPlaceholder moduleGptLoading;
  /**
   * RecordWidget here and RecordButton in tvRecord are this module's own widget types, so each
   * layout entry must be that class or a subclass.
   */
  @NonNull
  public final RecordWidget moduleGptRecordWidget;
  @NonNull
  public final TextView moduleGptTvGpt;
  @NonNull
  public final TextView moduleGptTvModel;
  @NonNull
  public final TouchDownConstraintLayout moduleGptWebMessage;
  /**
   * The only list in this layout. The binding sets no adapter or layout manager on it, so it holds
   * whatever the layout or the caller supplies.
   */
  @NonNull
  public final RecyclerView rvQuickQuestion;
  @NonNull
  public final TextView tvAskCompany;
  @NonNull
  public final TextView tvAskFund;
  @NonNull
  public final TextView tvAskInvestment;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvInputCount;
  /**
   * Typed RecordButton, not TextView; bind expects a RecordButton or a subclass under tv_record.
   */
  @NonNull
  public final RecordButton tvRecord;
  /**
   * Private, so bind is the only way in and every argument has already passed its null check.
   * Arguments are positional and many share a type, so reordering the parameters without
   * reordering the call in bind would still compile but would wire fields to the wrong views.
   */
  private ModuleGptActivityChatGptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAskFinancial,
      @NonNull ConstraintLayout clBottomKeyboardHide,
      @NonNull ConstraintLayout clBottomKeyboardShow,
      @NonNull ConstraintLayout clContentContainer,
      @NonNull ConstraintLayout clDeepSeekKeyboardHide,
      @NonNull ConstraintLayout clDeepSeekKeyboardShow,
      @NonNull ConstraintLayout clNetworkSearchKeyboardHide,
      @NonNull ConstraintLayout clNetworkSearchKeyboardShow,
      @NonNull ConstraintLayout clRecord,
      @NonNull EditText etContent,
      @NonNull ImageView ivDeepSeekKeyboardHide,
      @NonNull ImageView ivDeepSeekKeyboardShow,
      @NonNull ImageView ivImageToText,
      @NonNull ImageView ivNetworkSearchKeyboardHide,
      @NonNull ImageView ivNetworkSearchKeyboardShow,
      @NonNull ImageView ivRecordKeyboardHide,
      @NonNull ImageView ivRecordKeyboardShow,
      @NonNull ImageView ivStopAnswerKeyboardHide,
      @NonNull ImageView ivStopAnswerKeyboardShow,
      @NonNull ImageView ivSubmit,
      @NonNull TouchDownConstraintLayout moduleGptClHeader,
      @NonNull ImageView moduleGptIvArrow,
      @NonNull ImageView moduleGptIvBeta,
      @NonNull ImageView moduleGptIvBg,
      @NonNull ImageView moduleGptIvBottom,
      @NonNull ImageView moduleGptIvClear,
      @NonNull ImageView moduleGptIvClose,
      @NonNull ImageView moduleGptIvLogo,
      @NonNull ImageView moduleGptIvName,
      @NonNull ImageView moduleGptIvTop,
      @NonNull CommonLoadPlaceholder moduleGptLoading,
      @NonNull RecordWidget moduleGptRecordWidget,
      @NonNull TextView moduleGptTvGpt,
      @NonNull TextView moduleGptTvModel,
      @NonNull TouchDownConstraintLayout moduleGptWebMessage,
      @NonNull RecyclerView rvQuickQuestion,
      @NonNull TextView tvAskCompany,
      @NonNull TextView tvAskFund,
      @NonNull TextView tvAskInvestment,
      @NonNull TextView tvContent,
      @NonNull TextView tvInputCount,
      @NonNull RecordButton tvRecord) {
    // Plain assignments with no checks of their own; their validity rests wholly on bind having
    // run first.
    this.rootView = rootView;
    this.clAskFinancial = clAskFinancial;
    this.clBottomKeyboardHide = clBottomKeyboardHide;
    this.clBottomKeyboardShow = clBottomKeyboardShow;
    this.clContentContainer = clContentContainer;
    this.clDeepSeekKeyboardHide = clDeepSeekKeyboardHide;
    this.clDeepSeekKeyboardShow = clDeepSeekKeyboardShow;
    this.clNetworkSearchKeyboardHide = clNetworkSearchKeyboardHide;
    this.clNetworkSearchKeyboardShow = clNetworkSearchKeyboardShow;
    this.clRecord = clRecord;
    this.etContent = etContent;
    this.ivDeepSeekKeyboardHide = ivDeepSeekKeyboardHide;
    this.ivDeepSeekKeyboardShow = ivDeepSeekKeyboardShow;
    this.ivImageToText = ivImageToText;
    this.ivNetworkSearchKeyboardHide = ivNetworkSearchKeyboardHide;
    this.ivNetworkSearchKeyboardShow = ivNetworkSearchKeyboardShow;
    this.ivRecordKeyboardHide = ivRecordKeyboardHide;
    this.ivRecordKeyboardShow = ivRecordKeyboardShow;
    this.ivStopAnswerKeyboardHide = ivStopAnswerKeyboardHide;
    this.ivStopAnswerKeyboardShow = ivStopAnswerKeyboardShow;
    this.ivSubmit = ivSubmit;
    this.moduleGptClHeader = moduleGptClHeader;
    this.moduleGptIvArrow = moduleGptIvArrow;
    this.moduleGptIvBeta = moduleGptIvBeta;
    this.moduleGptIvBg = moduleGptIvBg;
    this.moduleGptIvBottom = moduleGptIvBottom;
    this.moduleGptIvClear = moduleGptIvClear;
    this.moduleGptIvClose = moduleGptIvClose;
    this.moduleGptIvLogo = moduleGptIvLogo;
    this.moduleGptIvName = moduleGptIvName;
    this.moduleGptIvTop = moduleGptIvTop;
    this.moduleGptLoading = moduleGptLoading;
    this.moduleGptRecordWidget = moduleGptRecordWidget;
    this.moduleGptTvGpt = moduleGptTvGpt;
    this.moduleGptTvModel = moduleGptTvModel;
    this.moduleGptWebMessage = moduleGptWebMessage;
    this.rvQuickQuestion = rvQuickQuestion;
    this.tvAskCompany = tvAskCompany;
    this.tvAskFund = tvAskFund;
    this.tvAskInvestment = tvAskInvestment;
    this.tvContent = tvContent;
    this.tvInputCount = tvInputCount;
    this.tvRecord = tvRecord;
  }

  /**
   * Returns the same view bind received, narrowed to ConstraintLayout through a covariant override
   * of ViewBinding's getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so layout_ attributes on the XML root have no
   * container to resolve against. The caller must add the root somewhere itself.
   */
  @NonNull
  public static ModuleGptActivityChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptActivityChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so LayoutInflater returns the layout's own root, which
    // bind needs. The parent, when given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.module_gpt_activity_chat_gpt, parent, false);
    // Attachment is done by hand instead. attachToParent set to true with a null parent throws
    // NullPointerException at addView, so that flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a view is missing, the root is already attached to parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 42 IDs. The same tree can be bound more than once,
   * and each call yields a new instance over the same views.
   */
  @NonNull
  public static ModuleGptActivityChatGptBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the lookup
    // that failed.
    int id;
    // The labeled block gives every null check one shared exit: break jumps to the error code
    // after the block, and only a full pass reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, with cl_ask_financial and tv_record both absent, the message names
      // cl_ask_financial, and tv_record surfaces only once that view exists.
      id = R.id.cl_ask_financial;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. Its generic result is cast to the local's type on assignment,
      // so a view with the right ID but the wrong class throws ClassCastException here instead of
      // taking the missing-ID path.
      ConstraintLayout clAskFinancial = ViewBindings.findChildViewById(rootView, id);
      if (clAskFinancial == null) {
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

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.cl_deep_seek_keyboard_hide;
      ConstraintLayout clDeepSeekKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (clDeepSeekKeyboardHide == null) {
        break missingId;
      }

      id = R.id.cl_deep_seek_keyboard_show;
      ConstraintLayout clDeepSeekKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (clDeepSeekKeyboardShow == null) {
        break missingId;
      }

      id = R.id.cl_network_search_keyboard_hide;
      ConstraintLayout clNetworkSearchKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkSearchKeyboardHide == null) {
        break missingId;
      }

      id = R.id.cl_network_search_keyboard_show;
      ConstraintLayout clNetworkSearchKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkSearchKeyboardShow == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      // Needs an EditText; a plain TextView under et_content would be found and then fail the
      // cast.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_deep_seek_keyboard_hide;
      ImageView ivDeepSeekKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepSeekKeyboardHide == null) {
        break missingId;
      }

      id = R.id.iv_deep_seek_keyboard_show;
      ImageView ivDeepSeekKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepSeekKeyboardShow == null) {
        break missingId;
      }

      id = R.id.iv_image_to_text;
      ImageView ivImageToText = ViewBindings.findChildViewById(rootView, id);
      if (ivImageToText == null) {
        break missingId;
      }

      id = R.id.iv_network_search_keyboard_hide;
      ImageView ivNetworkSearchKeyboardHide = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkSearchKeyboardHide == null) {
        break missingId;
      }

      id = R.id.iv_network_search_keyboard_show;
      ImageView ivNetworkSearchKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkSearchKeyboardShow == null) {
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

      // First of the project-specific types; like moduleGptWebMessage below, it must be a
      // TouchDownConstraintLayout.
      id = R.id.module_gpt_cl_header;
      TouchDownConstraintLayout moduleGptClHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClHeader == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_arrow;
      ImageView moduleGptIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvArrow == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_beta;
      ImageView moduleGptIvBeta = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvBeta == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_bg;
      ImageView moduleGptIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvBg == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_bottom;
      ImageView moduleGptIvBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvBottom == null) {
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

      id = R.id.module_gpt_iv_logo;
      ImageView moduleGptIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvLogo == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_name;
      ImageView moduleGptIvName = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvName == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_top;
      ImageView moduleGptIvTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvTop == null) {
        break missingId;
      }

      id = R.id.module_gpt_loading;
      CommonLoadPlaceholder moduleGptLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptLoading == null) {
        break missingId;
      }

      // Expects this module's RecordWidget under module_gpt_record_widget.
      id = R.id.module_gpt_record_widget;
      RecordWidget moduleGptRecordWidget = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptRecordWidget == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_gpt;
      TextView moduleGptTvGpt = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvGpt == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_model;
      TextView moduleGptTvModel = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvModel == null) {
        break missingId;
      }

      id = R.id.module_gpt_web_message;
      TouchDownConstraintLayout moduleGptWebMessage = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptWebMessage == null) {
        break missingId;
      }

      // Must be a RecyclerView for the cast to pass.
      id = R.id.rv_quick_question;
      RecyclerView rvQuickQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickQuestion == null) {
        break missingId;
      }

      id = R.id.tv_ask_company;
      TextView tvAskCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAskCompany == null) {
        break missingId;
      }

      id = R.id.tv_ask_fund;
      TextView tvAskFund = ViewBindings.findChildViewById(rootView, id);
      if (tvAskFund == null) {
        break missingId;
      }

      id = R.id.tv_ask_investment;
      TextView tvAskInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvAskInvestment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      // Last lookup; passing this check means all 42 children were found.
      id = R.id.tv_record;
      RecordButton tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // The null checks do not cover the cast of rootView. A root of another class passes every
      // lookup and then throws ClassCastException here. The arguments follow the constructor's
      // parameter order one for one.
      return new ModuleGptActivityChatGptBinding((ConstraintLayout) rootView, clAskFinancial, clBottomKeyboardHide, clBottomKeyboardShow, clContentContainer, clDeepSeekKeyboardHide, clDeepSeekKeyboardShow, clNetworkSearchKeyboardHide, clNetworkSearchKeyboardShow, clRecord, etContent, ivDeepSeekKeyboardHide, ivDeepSeekKeyboardShow, ivImageToText, ivNetworkSearchKeyboardHide, ivNetworkSearchKeyboardShow, ivRecordKeyboardHide, ivRecordKeyboardShow, ivStopAnswerKeyboardHide, ivStopAnswerKeyboardShow, ivSubmit, moduleGptClHeader, moduleGptIvArrow, moduleGptIvBeta, moduleGptIvBg, moduleGptIvBottom, moduleGptIvClear, moduleGptIvClose, moduleGptIvLogo, moduleGptIvName, moduleGptIvTop, moduleGptLoading, moduleGptRecordWidget, moduleGptTvGpt, moduleGptTvModel, moduleGptWebMessage, rvQuickQuestion, tvAskCompany, tvAskFund, tvAskInvestment, tvContent, tvInputCount, tvRecord);
    }
    // getResourceName turns the int ID into its readable name of the form package:id/entry, so a
    // missing tv_record shows up as id/tv_record rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, and the concatenated name
    // makes the failing ID readable in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
