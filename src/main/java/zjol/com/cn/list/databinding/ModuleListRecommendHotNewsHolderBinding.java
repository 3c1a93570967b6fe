/*
 * Binds the module_list_recommend_hot_news_holder layout to typed fields: a title row, a title
 * view, a RecyclerView, a text view and a plain View, all under a ConstraintLayout root. The
 * inflate overloads inflate the layout and hand its root to bind, which also accepts a view that
 * is already inflated. Bind checks the five children by id in order and throws with the first one
 * absent. No field here shares the root object: clRecommendTitle is a separate child found by id.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendHotNewsHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendTitle;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View view;

  private ModuleListRecommendHotNewsHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendTitle, @NonNull RecommendTitleView recommendTitle,
      @NonNull RecyclerView recycler, @NonNull TextView tvMore, @NonNull View view) {
    this.rootView = rootView;
    this.clRecommendTitle = clRecommendTitle;
    this.recommendTitle = recommendTitle;
    this.recycler = recycler;
    this.tvMore = tvMore;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendHotNewsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendHotNewsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflater returns the layout's own root; adding it to the
    // parent is done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_recommend_hot_news_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendHotNewsHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first lookup; if clRecommendTitle is missing, no later lookup runs and the
      // message names clRecommendTitle.
      id = R.id.clRecommendTitle;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all five children are found. A root that is another
      // ViewGroup type passes every lookup and then fails here with ClassCastException.
      return new ModuleListRecommendHotNewsHolderBinding((ConstraintLayout) rootView,
          clRecommendTitle, recommendTitle, recycler, tvMore, view);
    }
    // id is the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
