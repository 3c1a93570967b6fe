/*
 * Binds a layout made of a ConstraintLayout root, an inner ConstraintLayout module_gpt_cl_question
 * and an ImageView module_gpt_iv_question. Callers either inflate the layout here or pass an
 * already inflated root to bind, which finds both children and throws if either is absent. The
 * root and both children are fixed at construction and exposed directly.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;

/**
 * Holds typed references to the root of module_gpt_layout_quick_question_image_holder and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptLayoutQuickQuestionImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleGptClQuestion;

  @NonNull
  public final ImageView moduleGptIvQuestion;

  private ModuleGptLayoutQuickQuestionImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleGptClQuestion,
      @NonNull ImageView moduleGptIvQuestion) {
    this.rootView = rootView;
    this.moduleGptClQuestion = moduleGptClQuestion;
    this.moduleGptIvQuestion = moduleGptIvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptLayoutQuickQuestionImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptLayoutQuickQuestionImageHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent yields matching layout params without attaching; whether to
    // attach is left to the check below.
    View root = inflater.inflate(R.layout.module_gpt_layout_quick_question_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptLayoutQuickQuestionImageHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first absent id ends the block, e.g. a layout lacking
    // both children reports module_gpt_cl_question.
    missingId: {
      id = R.id.module_gpt_cl_question;
      ConstraintLayout moduleGptClQuestion = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClQuestion == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_question;
      ImageView moduleGptIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvQuestion == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind needs the passed view itself to be a
      // ConstraintLayout.
      return new ModuleGptLayoutQuickQuestionImageHolderBinding((ConstraintLayout) rootView, moduleGptClQuestion, moduleGptIvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
