/*
 * Binds the views of the AI chat fragment layout to typed, final fields so callers can reach each
 * widget without their own lookups. A binding comes either from inflate, which inflates
 * module_gpt_fragment_ai_chat and hands the result to bind, or from bind called on an already
 * inflated root. bind looks up every required child id in a fixed order and constructs the object
 * only once all thirty-one are found. The first absent id ends the search and is reported by its
 * resource name in a NullPointerException. The root view must be a ConstraintLayout, because bind
 * casts it just before construction.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;
import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;
import cn.com.jalvimex.biz.core.ui.widget.RecorderGestureView;
import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * Instances can only be made through bind, because the constructor is private. Each instance holds
 * the root and one reference per required child, and these stay fixed for the binding's whole
 * life.
 */
public final class ModuleGptFragmentAiChatBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, returned by getRoot. bind stores the same object it was
   * given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public child references can be marked NonNull because bind refuses to construct a binding
   * when any lookup returns null.
   */
  @NonNull
  public final Barrier moduleGptBarrierBottom;

  @NonNull
  public final Barrier moduleGptBarrierRecord;

  @NonNull
  public final TextView moduleGptBtnRecord;

  @NonNull
  public final RecorderGestureView moduleGptBtnTextRecord;

  @NonNull
  public final TouchDownConstraintLayout moduleGptClAiChatWeb;

  @NonNull
  public final ConstraintLayout moduleGptClBottom;

  @NonNull
  public final ConstraintLayout moduleGptClExpert;

  @NonNull
  public final TouchDownConstraintLayout moduleGptClHeader;

  @NonNull
  public final ConstraintLayout moduleGptClKnowledgeBase;

  @NonNull
  public final EditText moduleGptEtAiChatContent;

  @NonNull
  public final HorizontalScrollView moduleGptHsvAiChatSelected;

  @NonNull
  public final ImageView moduleGptIvAiChatClose;

  @NonNull
  public final ImageView moduleGptIvAiChatMenu;

  @NonNull
  public final ImageView moduleGptIvAiChatNew;

  @NonNull
  public final ImageView moduleGptIvAiChatRecord;

  @NonNull
  public final ImageView moduleGptIvAiChatStopAnswer;

  @NonNull
  public final ImageView moduleGptIvAiChatSubmit;

  @NonNull
  public final ImageView moduleGptIvSelectedExpertClose;

  @NonNull
  public final ImageView moduleGptIvSelectedKnowledgeClose;

  @NonNull
  public final ImageView moduleGptIvSelectedKnowledgeIcon;

  @NonNull
  public final ImageView moduleGptIvThink;

  @NonNull
  public final ImageView moduleGptIvThinkArrow;

  @NonNull
  public final CommonLoadPlaceholder moduleGptLoadPlaceholder;

  @NonNull
  public final InterceptRecyclerView moduleGptRvAiChatRecommend;

  @NonNull
  public final ImageView moduleGptSpaceRecord;

  @NonNull
  public final TextView moduleGptTvAiChatInputCount;

  @NonNull
  public final TextView moduleGptTvAiChatTip;

  @NonNull
  public final TextView moduleGptTvAiChatTitle;

  @NonNull
  public final TextView moduleGptTvSelectedExpert;

  @NonNull
  public final TextView moduleGptTvSelectedKnowledge;

  @NonNull
  public final TextView moduleGptTvThink;

  /**
   * Takes the views already resolved by bind and does no lookups or checks of its own. Callers
   * inside this class must pass non-null views that match the layout.
   */
  private ModuleGptFragmentAiChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier moduleGptBarrierBottom, @NonNull Barrier moduleGptBarrierRecord,
      @NonNull TextView moduleGptBtnRecord, @NonNull RecorderGestureView moduleGptBtnTextRecord,
      @NonNull TouchDownConstraintLayout moduleGptClAiChatWeb,
      @NonNull ConstraintLayout moduleGptClBottom, @NonNull ConstraintLayout moduleGptClExpert,
      @NonNull TouchDownConstraintLayout moduleGptClHeader,
      @NonNull ConstraintLayout moduleGptClKnowledgeBase, @NonNull EditText moduleGptEtAiChatContent,
      @NonNull HorizontalScrollView moduleGptHsvAiChatSelected,
      @NonNull ImageView moduleGptIvAiChatClose, @NonNull ImageView moduleGptIvAiChatMenu,
      @NonNull ImageView moduleGptIvAiChatNew, @NonNull ImageView moduleGptIvAiChatRecord,
      @NonNull ImageView moduleGptIvAiChatStopAnswer, @NonNull ImageView moduleGptIvAiChatSubmit,
      @NonNull ImageView moduleGptIvSelectedExpertClose,
      @NonNull ImageView moduleGptIvSelectedKnowledgeClose,
      @NonNull ImageView moduleGptIvSelectedKnowledgeIcon, @NonNull ImageView moduleGptIvThink,
      @NonNull ImageView moduleGptIvThinkArrow,
      @NonNull CommonLoadPlaceholder moduleGptLoadPlaceholder,
      @NonNull InterceptRecyclerView moduleGptRvAiChatRecommend,
      @NonNull ImageView moduleGptSpaceRecord, @NonNull TextView moduleGptTvAiChatInputCount,
      @NonNull TextView moduleGptTvAiChatTip, @NonNull TextView moduleGptTvAiChatTitle,
      @NonNull TextView moduleGptTvSelectedExpert, @NonNull TextView moduleGptTvSelectedKnowledge,
      @NonNull TextView moduleGptTvThink) {
    this.rootView = rootView;
    this.moduleGptBarrierBottom = moduleGptBarrierBottom;
    this.moduleGptBarrierRecord = moduleGptBarrierRecord;
    this.moduleGptBtnRecord = moduleGptBtnRecord;
    this.moduleGptBtnTextRecord = moduleGptBtnTextRecord;
    this.moduleGptClAiChatWeb = moduleGptClAiChatWeb;
    this.moduleGptClBottom = moduleGptClBottom;
    this.moduleGptClExpert = moduleGptClExpert;
    this.moduleGptClHeader = moduleGptClHeader;
    this.moduleGptClKnowledgeBase = moduleGptClKnowledgeBase;
    this.moduleGptEtAiChatContent = moduleGptEtAiChatContent;
    this.moduleGptHsvAiChatSelected = moduleGptHsvAiChatSelected;
    this.moduleGptIvAiChatClose = moduleGptIvAiChatClose;
    this.moduleGptIvAiChatMenu = moduleGptIvAiChatMenu;
    this.moduleGptIvAiChatNew = moduleGptIvAiChatNew;
    this.moduleGptIvAiChatRecord = moduleGptIvAiChatRecord;
    this.moduleGptIvAiChatStopAnswer = moduleGptIvAiChatStopAnswer;
    this.moduleGptIvAiChatSubmit = moduleGptIvAiChatSubmit;
    this.moduleGptIvSelectedExpertClose = moduleGptIvSelectedExpertClose;
    this.moduleGptIvSelectedKnowledgeClose = moduleGptIvSelectedKnowledgeClose;
    this.moduleGptIvSelectedKnowledgeIcon = moduleGptIvSelectedKnowledgeIcon;
    this.moduleGptIvThink = moduleGptIvThink;
    this.moduleGptIvThinkArrow = moduleGptIvThinkArrow;
    this.moduleGptLoadPlaceholder = moduleGptLoadPlaceholder;
    this.moduleGptRvAiChatRecommend = moduleGptRvAiChatRecommend;
    this.moduleGptSpaceRecord = moduleGptSpaceRecord;
    this.moduleGptTvAiChatInputCount = moduleGptTvAiChatInputCount;
    this.moduleGptTvAiChatTip = moduleGptTvAiChatTip;
    this.moduleGptTvAiChatTitle = moduleGptTvAiChatTitle;
    this.moduleGptTvSelectedExpert = moduleGptTvSelectedExpert;
    this.moduleGptTvSelectedKnowledge = moduleGptTvSelectedKnowledge;
    this.moduleGptTvThink = moduleGptTvThink;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is the view to hand to a fragment or add to
   * a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not derived
   * from any container. The caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ModuleGptFragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Passing true for attachToParent requires a non-null parent,
   * because addView is then called on it.
   */
  @NonNull
  public static ModuleGptFragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The inflater then returns the layout's own root rather than the parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.module_gpt_fragment_ai_chat, parent, false);
    // Adding after inflation keeps root pointing at the layout's own root, which bind needs so it
    // can cast that root to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If it throws because an id is missing, the inflated root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and returns a binding, or throws a
   * NullPointerException naming the first id it cannot find. The lookups run in the fixed order
   * below, so when several ids are absent only the earliest one in that order is reported.
   */
  @NonNull
  public static ModuleGptFragmentAiChatBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives the break
    // and identifies which lookup failed.
    int id;
    // The labeled block serves as an early exit. Each failed lookup breaks out here, which skips
    // construction and falls through to the error path after the block.
    missingId: {
      id = R.id.module_gpt_barrier_bottom;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared variable type on assignment, so a view that has this id but
      // a different class raises ClassCastException rather than returning null.
      Barrier moduleGptBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no descendant with this id. id still holds
      // R.id.module_gpt_barrier_bottom at that point, and the error path turns it into a name.
      if (moduleGptBarrierBottom == null) {
        break missingId;
      }

      id = R.id.module_gpt_barrier_record;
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
      // Widgets from the imported ui.widget package are looked up the same way. The view found in
      // the inflated layout must be this class or a subclass, or the assignment cast fails.
      RecorderGestureView moduleGptBtnTextRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptBtnTextRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_ai_chat_web;
      TouchDownConstraintLayout moduleGptClAiChatWeb = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClAiChatWeb == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_bottom;
      ConstraintLayout moduleGptClBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClBottom == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_expert;
      ConstraintLayout moduleGptClExpert = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClExpert == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_header;
      TouchDownConstraintLayout moduleGptClHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClHeader == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_knowledge_base;
      ConstraintLayout moduleGptClKnowledgeBase = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClKnowledgeBase == null) {
        break missingId;
      }

      id = R.id.module_gpt_et_ai_chat_content;
      EditText moduleGptEtAiChatContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptEtAiChatContent == null) {
        break missingId;
      }

      id = R.id.module_gpt_hsv_ai_chat_selected;
      HorizontalScrollView moduleGptHsvAiChatSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptHsvAiChatSelected == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_close;
      ImageView moduleGptIvAiChatClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatClose == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_menu;
      ImageView moduleGptIvAiChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatMenu == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_new;
      ImageView moduleGptIvAiChatNew = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatNew == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_record;
      ImageView moduleGptIvAiChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_stop_answer;
      ImageView moduleGptIvAiChatStopAnswer = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatStopAnswer == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_ai_chat_submit;
      ImageView moduleGptIvAiChatSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatSubmit == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_selected_expert_close;
      ImageView moduleGptIvSelectedExpertClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvSelectedExpertClose == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_selected_knowledge_close;
      ImageView moduleGptIvSelectedKnowledgeClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvSelectedKnowledgeClose == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_selected_knowledge_icon;
      ImageView moduleGptIvSelectedKnowledgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvSelectedKnowledgeIcon == null) {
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

      // This placeholder type comes from a separate library package. A layout that omits it still
      // stops the binding here, exactly as for a platform widget.
      id = R.id.module_gpt_load_placeholder;
      CommonLoadPlaceholder moduleGptLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_gpt_rv_ai_chat_recommend;
      InterceptRecyclerView moduleGptRvAiChatRecommend = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptRvAiChatRecommend == null) {
        break missingId;
      }

      id = R.id.module_gpt_space_record;
      ImageView moduleGptSpaceRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptSpaceRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_input_count;
      TextView moduleGptTvAiChatInputCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatInputCount == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_tip;
      TextView moduleGptTvAiChatTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatTip == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_title;
      TextView moduleGptTvAiChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatTitle == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_selected_expert;
      TextView moduleGptTvSelectedExpert = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvSelectedExpert == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_selected_knowledge;
      TextView moduleGptTvSelectedKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvSelectedKnowledge == null) {
        break missingId;
      }

      // This is the last lookup: getting past this check means all thirty-one ids resolved to
      // non-null views.
      id = R.id.module_gpt_tv_think;
      TextView moduleGptTvThink = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvThink == null) {
        break missingId;
      }

      // The root is cast only after every child is found. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here instead of the missing-view error.
      return new ModuleGptFragmentAiChatBinding((ConstraintLayout) rootView,
          moduleGptBarrierBottom, moduleGptBarrierRecord, moduleGptBtnRecord, moduleGptBtnTextRecord,
          moduleGptClAiChatWeb, moduleGptClBottom, moduleGptClExpert, moduleGptClHeader,
          moduleGptClKnowledgeBase, moduleGptEtAiChatContent, moduleGptHsvAiChatSelected,
          moduleGptIvAiChatClose, moduleGptIvAiChatMenu, moduleGptIvAiChatNew,
          moduleGptIvAiChatRecord, moduleGptIvAiChatStopAnswer, moduleGptIvAiChatSubmit,
          moduleGptIvSelectedExpertClose, moduleGptIvSelectedKnowledgeClose,
          moduleGptIvSelectedKnowledgeIcon, moduleGptIvThink, moduleGptIvThinkArrow,
          moduleGptLoadPlaceholder, moduleGptRvAiChatRecommend, moduleGptSpaceRecord,
          moduleGptTvAiChatInputCount, moduleGptTvAiChatTip, moduleGptTvAiChatTitle,
          moduleGptTvSelectedExpert, moduleGptTvSelectedKnowledge, moduleGptTvThink);
    }
    // This line is reached only through a break, so id holds the id of the failed lookup.
    // getResourceName expands it to the full form. For example, a missing module_gpt_tv_think
    // yields the package name followed by ":id/module_gpt_tv_think".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
