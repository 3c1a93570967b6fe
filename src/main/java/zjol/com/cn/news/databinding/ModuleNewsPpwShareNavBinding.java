/*
 * Binds the share-navigation layout, whose divider, share and shortcut elements are plain Views
 * under a ConstraintLayout root. inflate builds the tree from module_news_ppw_share_nav and passes
 * it to bind, or bind receives an existing tree. bind finds the three views in order and throws
 * NullPointerException naming the first one missing, so a returned binding holds every reference.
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

public final class ModuleNewsPpwShareNavBinding implements ViewBinding {
  /**
   * The top ConstraintLayout returned by getRoot; the three public views are searched for below
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleNewsViewDivider;

  @NonNull
  public final View moduleNewsViewShare;

  @NonNull
  public final View moduleNewsViewShortcut;

  private ModuleNewsPpwShareNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleNewsViewDivider, @NonNull View moduleNewsViewShare,
      @NonNull View moduleNewsViewShortcut) {
    this.rootView = rootView;
    this.moduleNewsViewDivider = moduleNewsViewDivider;
    this.moduleNewsViewShare = moduleNewsViewShare;
    this.moduleNewsViewShortcut = moduleNewsViewShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsPpwShareNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not created from the XML at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsPpwShareNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below keeps the returned binding
    // tied to the inflated root, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.module_news_ppw_share_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsPpwShareNavBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's ID; for example, with
    // module_news_view_share absent, the shortcut lookup never runs.
    missingId: {
      id = R.id.module_news_view_divider;
      View moduleNewsViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewDivider == null) {
        break missingId;
      }

      id = R.id.module_news_view_share;
      View moduleNewsViewShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewShare == null) {
        break missingId;
      }

      id = R.id.module_news_view_shortcut;
      View moduleNewsViewShortcut = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewShortcut == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ModuleNewsPpwShareNavBinding((ConstraintLayout) rootView,
          moduleNewsViewDivider, moduleNewsViewShare, moduleNewsViewShortcut);
    }
    // Maps the missing integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
