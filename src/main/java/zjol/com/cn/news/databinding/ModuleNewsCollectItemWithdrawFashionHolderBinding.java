/*
 * Binds the withdrawn collection-item layout, whose only required child is a background view, to a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, and bind checks for the
 * background view and throws if it is absent.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsCollectItemWithdrawFashionHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleNewsViewBg;

  @NonNull
  public static ModuleNewsCollectItemWithdrawFashionHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsCollectItemWithdrawFashionHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.module_news_collect_item_withdraw_fashion_holder, parent, false);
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

  private ModuleNewsCollectItemWithdrawFashionHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleNewsViewBg) {
    this.rootView = rootView;
    this.moduleNewsViewBg = moduleNewsViewBg;
  }

  @NonNull
  public static ModuleNewsCollectItemWithdrawFashionHolderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only report module_news_view_bg.
    missingId: {
      id = R.id.module_news_view_bg;
      View moduleNewsViewBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewBg == null) {
        break missingId;
      }

      return new ModuleNewsCollectItemWithdrawFashionHolderBinding((ConstraintLayout) rootView,
          moduleNewsViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
