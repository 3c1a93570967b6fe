/*
 * Binds the module_news_fragment_home_life_feed layout: a ConstraintLayout root holding a load
 * placeholder and a RecyclerView. inflate creates the tree and passes the root to bind. bind
 * returns a binding only when both children are found; otherwise it throws with the name of the
 * first one that was absent.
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

public final class ModuleNewsFragmentHomeLifeFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rv;

  private ModuleNewsFragmentHomeLifeFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentHomeLifeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentHomeLifeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when requested. attachToParent set to
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.module_news_fragment_home_life_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentHomeLifeFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so breaking out of this block leaves it pointing at the
    // view that was not found. If load_placeholder is absent, rv is never looked up, and
    // load_placeholder is the name reported.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast means the layout root must be a ConstraintLayout. Both children are non-null by
      // this point, matching their @NonNull fields.
      return new ModuleNewsFragmentHomeLifeFeedBinding((ConstraintLayout) rootView, loadPlaceholder,
          rv);
    }
    // The resource name of the recorded id goes into the exception message, so a layout that lacks
    // load_placeholder or rv names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
