/*
 * Binds one AI assistant list item: the two TextViews tvReason and tvTitle under a
 * ConstraintLayout root. bind looks them up by id, reason first, and builds the binding only when
 * both exist. Otherwise it throws a NullPointerException naming the absent id.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Binding of module_news_layout_ai_assistant_item_holder.xml: the views its holder looks up, by id.
 */
public final class ModuleNewsLayoutAiAssistantItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with both views found.
   */
  private ModuleNewsLayoutAiAssistantItemHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvReason, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutAiAssistantItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to apply to until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiAssistantItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The addView below does, only if attachToParent is
    // set, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.module_news_layout_ai_assistant_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutAiAssistantItemHolderBinding bind(@NonNull View rootView) {
    // If tv_reason is missing, id stays R.id.tv_reason and tv_title is never searched.
    int id;
    missingId: {
      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModuleNewsLayoutAiAssistantItemHolderBinding((ConstraintLayout) rootView, tvReason, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
