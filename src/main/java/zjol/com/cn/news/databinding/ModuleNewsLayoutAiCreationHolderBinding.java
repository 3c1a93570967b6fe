/*
 * Binds the AI creation holder layout: a logo image, a RecyclerView for content and a subtitle
 * label inside a ConstraintLayout root. The one-argument inflate delegates with no parent and no
 * attach. The three-argument form inflates, optionally adds the view to the parent, then binds.
 * bind is also public for views inflated elsewhere, and it either returns a complete holder or
 * throws.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutAiCreationHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public static ModuleNewsLayoutAiCreationHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout_width and layout_height attributes on the layout's top
    // element are not turned into layout params. The container that later receives the view has to
    // supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiCreationHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_layout_ai_creation_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsLayoutAiCreationHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull RecyclerView rvContent, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rvContent = rvContent;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static ModuleNewsLayoutAiCreationHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      return new ModuleNewsLayoutAiCreationHolderBinding((ConstraintLayout) rootView, ivLogo,
          rvContent, tvSubtitle);
    }
    // This line is reached only through a break, so id always holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
