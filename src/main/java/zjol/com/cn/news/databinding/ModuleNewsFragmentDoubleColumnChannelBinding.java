/*
 * Binds the module_news_fragment_double_column_channel layout: a ConstraintLayout root with a load
 * placeholder, a RecyclerView rvNews and a plain View viewHeader. inflate builds the tree and
 * forwards the root to bind, which looks up the three children by ID in that order. bind returns a
 * holder only when all three exist; otherwise it throws NullPointerException naming the first
 * child not found.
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

public final class ModuleNewsFragmentDoubleColumnChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final View viewHeader;

  /**
   * Stores the four references unchanged. It is private so that only bind, after its checks, can
   * create an instance.
   */
  private ModuleNewsFragmentDoubleColumnChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvNews,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvNews = rvNews;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentDoubleColumnChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentDoubleColumnChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Adding the root to it is left to attachToParent, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_news_fragment_double_column_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentDoubleColumnChannelBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking view_header passes the first two lookups and breaks with id equal
    // to R.id.view_header, so that name is the one reported.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new ModuleNewsFragmentDoubleColumnChannelBinding((ConstraintLayout) rootView,
          loadPlaceholder, rvNews, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
