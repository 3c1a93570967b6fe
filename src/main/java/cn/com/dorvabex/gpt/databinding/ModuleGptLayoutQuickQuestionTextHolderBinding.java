/*
 * Gives typed access to a layout's ConstraintLayout root and its one TextView,
 * module_gpt_tv_quick_question. Both inflate paths end in bind, so an instance exists only after
 * that TextView was found under the root. No state is kept beyond the two final references.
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
 * Holds typed references to the root of module_gpt_layout_quick_question_text_holder and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleGptLayoutQuickQuestionTextHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleGptTvQuickQuestion;

  private ModuleGptLayoutQuickQuestionTextHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleGptTvQuickQuestion) {
    this.rootView = rootView;
    this.moduleGptTvQuickQuestion = moduleGptTvQuickQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptLayoutQuickQuestionTextHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptLayoutQuickQuestionTextHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.module_gpt_layout_quick_question_text_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptLayoutQuickQuestionTextHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_gpt_tv_quick_question;
      TextView moduleGptTvQuickQuestion = ViewBindings.findChildViewById(rootView, id);
      // A null result means the root has no such child; breaking out lets one shared tail build
      // the error from the id.
      if (moduleGptTvQuickQuestion == null) {
        break missingId;
      }

      return new ModuleGptLayoutQuickQuestionTextHolderBinding((ConstraintLayout) rootView, moduleGptTvQuickQuestion);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // id/module_gpt_tv_quick_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
