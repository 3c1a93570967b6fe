/*
 * Binds the AI assistant card layout: a CardView, a logo ImageView, a RecyclerView for the content
 * and a subtitle TextView, all non-null. bind finds these four by id under the root, in field
 * order, and throws a NullPointerException naming the first one it cannot find. The inflate
 * overloads inflate the layout and then call bind.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Binding of module_news_layout_ai_assistant_holder.xml: the views its holder looks up, by id.
 */
public final class ModuleNewsLayoutAiAssistantHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivLogo;

  /**
   * bind only finds this list and sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSubtitle;

  private ModuleNewsLayoutAiAssistantHolderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv, @NonNull ImageView ivLogo, @NonNull RecyclerView rvContent, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivLogo = ivLogo;
    this.rvContent = rvContent;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutAiAssistantHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiAssistantHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_layout_ai_assistant_holder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutAiAssistantHolderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after the block names the missing view.
    int id;
    missingId: {
      // The ids cv, iv_logo, rv_content and tv_subtitle are looked up only under this root, so
      // other layouts that use the same id names do not interfere.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast.
      return new ModuleNewsLayoutAiAssistantHolderBinding((ConstraintLayout) rootView, cv, ivLogo, rvContent, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
