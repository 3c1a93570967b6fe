/*
 * Binds a drawer section header whose layout is a single TextView. The root view and the title
 * field are the same object, so no child lookup takes place.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.dorvabex.gpt.R;

public final class ModuleGptItemAiChatDrawerSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleGptTvAiChatSectionTitle;

  private ModuleGptItemAiChatDrawerSectionBinding(@NonNull TextView rootView,
      @NonNull TextView moduleGptTvAiChatSectionTitle) {
    this.rootView = rootView;
    this.moduleGptTvAiChatSectionTitle = moduleGptTvAiChatSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptItemAiChatDrawerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptItemAiChatDrawerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_gpt_item_ai_chat_drawer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptItemAiChatDrawerSectionBinding bind(@NonNull View rootView) {
    // This check is explicit because nothing else here rejects null. Without it, the casts below
    // would accept a null root and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title itself. A root of any other view class makes this cast throw
    // ClassCastException.
    TextView moduleGptTvAiChatSectionTitle = (TextView) rootView;

    // Both fields receive the same TextView, so getRoot and moduleGptTvAiChatSectionTitle return
    // one object.
    return new ModuleGptItemAiChatDrawerSectionBinding((TextView) rootView,
        moduleGptTvAiChatSectionTitle);
  }
}
