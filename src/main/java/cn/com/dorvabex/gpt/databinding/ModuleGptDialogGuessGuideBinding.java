/*
 * Wraps the inflated guess-guide layout, whose root must be a ConstraintLayout, and exposes no
 * child views. Both inflate overloads end in bind, and a caller holding an already inflated root
 * can call bind directly.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.dorvabex.gpt.R;

/**
 * Holds the root of module_gpt_dialog_guess_guide (the guide picture that GuessGuideDialog shows
 * and closes on a tap). Written from its caller, like the bindings beside it.
 */
public final class ModuleGptDialogGuessGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ModuleGptDialogGuessGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptDialogGuessGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptDialogGuessGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is always false, so the inflater can build layout
    // params from that parent. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.module_gpt_dialog_guess_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptDialogGuessGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ModuleGptDialogGuessGuideBinding((ConstraintLayout) rootView);
  }
}
