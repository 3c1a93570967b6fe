/*
 * Binds the recommend item layout to typed references for its ConstraintLayout root, an icon image
 * and a title text. The inflate overloads both route into bind. bind requires both children to
 * exist, checking the icon first. A missing child makes bind throw a NullPointerException carrying
 * that view's resource name.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.dorvabex.gpt.R;

/**
 * One recommend entry of the AI chat home: an optional icon and its title.
 */
public final class ModuleGptItemAiChatRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleGptIvAiChatRecommendIcon;

  @NonNull
  public final TextView moduleGptTvAiChatRecommendTitle;

  private ModuleGptItemAiChatRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleGptIvAiChatRecommendIcon,
      @NonNull TextView moduleGptTvAiChatRecommendTitle) {
    this.rootView = rootView;
    this.moduleGptIvAiChatRecommendIcon = moduleGptIvAiChatRecommendIcon;
    this.moduleGptTvAiChatRecommendTitle = moduleGptTvAiChatRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptItemAiChatRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptItemAiChatRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to during inflation. addView does that
    // afterwards and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_gpt_item_ai_chat_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptItemAiChatRecommendBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a failed lookup reports exactly that view's name.
    int id;
    missingId: {
      id = R.id.module_gpt_iv_ai_chat_recommend_icon;
      // The icon is required here even if the layout hides it. Removing the view from the layout
      // makes bind throw rather than leave the field null.
      ImageView moduleGptIvAiChatRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatRecommendIcon == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_ai_chat_recommend_title;
      TextView moduleGptTvAiChatRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvAiChatRecommendTitle == null) {
        break missingId;
      }

      // Both views were found by now. The cast assumes a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new ModuleGptItemAiChatRecommendBinding((ConstraintLayout) rootView,
          moduleGptIvAiChatRecommendIcon, moduleGptTvAiChatRecommendTitle);
    }
    // Example: if only the title is missing, the icon lookup passes, id is
    // module_gpt_tv_ai_chat_recommend_title, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
