/*
 * Binds the main news fragment layout to a holder of typed view references. inflate builds the
 * tree and hands its root to bind. bind checks six children one after another and calls the
 * private constructor only once all are found, so a missing view surfaces as an exception at bind
 * time rather than a null field later. The header and foreground entries are held as plain View,
 * so callers get only the base View API for them without casting.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Held as the uninflated stub; calling inflate() on it swaps the stub out of the hierarchy, so
   * this field keeps pointing at the stub object and the inflated content must be taken from the
   * return value of inflate().
   */
  @NonNull
  public final ViewStub moduleNewsChannelFloatStub;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View moduleNewsViewForeground;

  @NonNull
  public final View moduleNewsViewHeader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public static ModuleNewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither gives the root a parent nor attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; false keeps the returned view as the layout's
    // root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.module_news_fragment_news, parent, false);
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

  private ModuleNewsFragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ViewStub moduleNewsChannelFloatStub, @NonNull ImageView moduleNewsIvHeader,
      @NonNull View moduleNewsViewForeground, @NonNull View moduleNewsViewHeader,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsChannelFloatStub = moduleNewsChannelFloatStub;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsViewForeground = moduleNewsViewForeground;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
    this.recycler = recycler;
  }

  @NonNull
  public static ModuleNewsFragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants for the id, so the lookup still succeeds
      // if a view is nested inside an inner group.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing the exception reports the
      // first one: with both the stub and recycler absent, it names
      // module_news_channel_float_stub.
      id = R.id.module_news_channel_float_stub;
      ViewStub moduleNewsChannelFloatStub = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsChannelFloatStub == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_view_foreground;
      View moduleNewsViewForeground = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewForeground == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // All six children are non-null here; rootView must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ModuleNewsFragmentNewsBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleNewsChannelFloatStub, moduleNewsIvHeader, moduleNewsViewForeground,
          moduleNewsViewHeader, recycler);
    }
    // Reached only by a break, so id is the id of the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
