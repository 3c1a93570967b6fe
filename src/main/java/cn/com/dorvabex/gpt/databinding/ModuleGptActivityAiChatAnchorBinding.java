/*
 * Binds a layout whose root view is itself the fragment container, so the root and the container
 * field point at the same object. Inflating produces the view and hands it to bind, which checks
 * only for null and casts, with no child lookups.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cn.com.dorvabex.gpt.R;

public final class ModuleGptActivityAiChatAnchorBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView moduleGptAiChatContainer;

  private ModuleGptActivityAiChatAnchorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView moduleGptAiChatContainer) {
    this.rootView = rootView;
    this.moduleGptAiChatContainer = moduleGptAiChatContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptActivityAiChatAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptActivityAiChatAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the returned root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.module_gpt_activity_ai_chat_anchor, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptActivityAiChatAnchorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of another type fails this cast with ClassCastException.
    FragmentContainerView moduleGptAiChatContainer = (FragmentContainerView) rootView;

    return new ModuleGptActivityAiChatAnchorBinding((FragmentContainerView) rootView, moduleGptAiChatContainer);
  }
}
