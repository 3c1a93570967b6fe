/*
 * Binds the report list fragment layout: a load placeholder and a RecyclerView under a
 * ConstraintLayout root. Either inflate overload creates the tree and calls bind. bind resolves
 * both children by id, and a missing one makes it throw rather than return a holder with a null
 * field.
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

public final class ModuleNewsFragmentReportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public static ModuleNewsFragmentReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater derive layout params while
    // still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.module_news_fragment_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsFragmentReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recycler = recycler;
  }

  @NonNull
  public static ModuleNewsFragmentReportListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the id it searched for; for
    // example, a layout without recycler reaches the throw with id equal to R.id.recycler.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Both children are non-null here; the cast requires the root to be a ConstraintLayout.
      return new ModuleNewsFragmentReportListBinding((ConstraintLayout) rootView, loadPlaceholder,
          recycler);
    }
    // getResourceName renders the failing id by name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
