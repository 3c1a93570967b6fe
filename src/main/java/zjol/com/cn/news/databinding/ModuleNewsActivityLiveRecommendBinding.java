/*
 * Inflates the module_news_activity_live_recommend layout and binds a RecyclerView and a toolbar
 * below its ConstraintLayout root. inflate creates the tree and hands it to bind, which checks
 * both ids and builds an immutable holder whose fields are never null.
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

import com.selrovel.core.ui.widget.CommonToolbar;

import zjol.com.cn.news.R;

@SuppressWarnings("all")
public final class ModuleNewsActivityLiveRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView widget is held here. Adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleNewsActivityLiveRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsActivityLiveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityLiveRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned binding wraps the layout root. The view is attached
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_news_activity_live_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsActivityLiveRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // recycler is looked up first, so if both views are missing the message names recycler
      // rather than tool_bar.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, which throws a
      // ClassCastException for any other root class.
      return new ModuleNewsActivityLiveRecommendBinding((ConstraintLayout) rootView, recycler,
          toolBar);
    }
    // For example, a layout without tool_bar leaves id set to R.id.tool_bar, and the message ends
    // with ":id/tool_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
