/*
 * Gives typed access to the module_list_recommend_title layout: a ConstraintLayout root holding a
 * Group, two ImageViews and a title TextView. Callers get an instance from either inflate overload
 * or by passing an existing root to bind(). bind() resolves the four ids in declaration order and
 * throws on the first one absent.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zjol.com.cn.list.R;

/**
 * Typed handles to the views of module_list_recommend_title. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility or elevation applies to
   * every view whose id it references, so one call shows or hides that whole set together.
   */
  @NonNull
  public final Group groupImgTextTitle;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleHeader;

  @NonNull
  public final TextView tvTitle;

  private ModuleListRecommendTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupImgTextTitle, @NonNull ImageView ivTitle, @NonNull ImageView ivTitleHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupImgTextTitle = groupImgTextTitle;
    this.ivTitle = ivTitle;
    this.ivTitleHeader = ivTitleHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built from the root's layout_
    // attributes; attaching is left to the addView that follows, which runs only on request.
    View root = inflater.inflate(R.layout.module_list_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_img_text_title;
      // The result is assigned to a typed local, so a view found under this id with another class
      // fails here with ClassCastException instead of yielding null.
      Group groupImgTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupImgTextTitle == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_title_header;
      ImageView ivTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all four children were found.
      return new ModuleListRecommendTitleBinding((ConstraintLayout) rootView, groupImgTextTitle, ivTitle, ivTitleHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
