/*
 * Binds the module_news_fragment_ai layout: a ConstraintLayout root holding a load placeholder, a
 * header ImageView, a content RecyclerView, and two plain View slots for header and footer.
 * inflate reads the layout resource and passes the new root to bind. bind looks up the five
 * children by ID in a fixed order and builds the holder only when all are found. A missing child
 * ends the lookups at once and raises a NullPointerException naming that child.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  @NonNull
  public final RecyclerView moduleNewsRvContent;

  @NonNull
  public final View moduleNewsViewFooter;

  @NonNull
  public final View moduleNewsViewHeader;

  /**
   * Only stores the references. All checks happen in bind, which is the sole caller.
   */
  private ModuleNewsFragmentAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleNewsIvHeader,
      @NonNull RecyclerView moduleNewsRvContent, @NonNull View moduleNewsViewFooter,
      @NonNull View moduleNewsViewHeader) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsRvContent = moduleNewsRvContent;
    this.moduleNewsViewFooter = moduleNewsViewFooter;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // while leaving the add to the next step.
    View root = inflater.inflate(R.layout.module_news_fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentAiBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if load_placeholder is found but module_news_iv_header is not, the break leaves
    // id at R.id.module_news_iv_header. The RecyclerView, footer and header lookups then never
    // run.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_rv_content;
      RecyclerView moduleNewsRvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvContent == null) {
        break missingId;
      }

      id = R.id.module_news_view_footer;
      View moduleNewsViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewFooter == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all five children exist.
      return new ModuleNewsFragmentAiBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleNewsIvHeader, moduleNewsRvContent, moduleNewsViewFooter, moduleNewsViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
