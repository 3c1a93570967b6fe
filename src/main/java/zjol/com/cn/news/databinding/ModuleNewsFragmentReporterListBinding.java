/*
 * Binds the reporter list layout, exposing its load placeholder and RecyclerView as fields.
 * Inflation produces a root view, and bind finds both children by id. A binding is returned only
 * when both exist; otherwise a NullPointerException names the first absent id.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentReporterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleNewsRvReporter;

  private ModuleNewsFragmentReporterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView moduleNewsRvReporter) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsRvReporter = moduleNewsRvReporter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentReporterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached with no parent layout params, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentReporterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_news_fragment_reporter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentReporterListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable tracks the lookup in progress. Breaking out of this block skips the return
    // and lands on the error path with that id.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_rv_reporter;
      RecyclerView moduleNewsRvReporter = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvReporter == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ModuleNewsFragmentReporterListBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleNewsRvReporter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
