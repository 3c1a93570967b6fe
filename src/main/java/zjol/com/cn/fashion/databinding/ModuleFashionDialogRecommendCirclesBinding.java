/*
 * Binds the layout R.layout.module_fashion_dialog_recommend_circles: a nested container, a
 * RecyclerView and two texts. inflate builds the tree and hands its root to bind. bind looks up
 * the four ids in order and throws, naming the first absent one, if any lookup fails. Callers use
 * the fields to fill and wire the views, and getRoot returns the outer ConstraintLayout.
 */
package zjol.com.cn.fashion.databinding;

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

import zjol.com.cn.fashion.R;

public final class ModuleFashionDialogRecommendCirclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found below the root, not the root itself, which is held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rvCircles;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSkip;

  private ModuleFashionDialogRecommendCirclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RecyclerView rvCircles,
      @NonNull TextView tvFollow, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.rvCircles = rvCircles;
    this.tvFollow = tvFollow;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionDialogRecommendCirclesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionDialogRecommendCirclesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Attaching is done below when requested,
    // and then the parent must not be null.
    View root = inflater.inflate(R.layout.module_fashion_dialog_recommend_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionDialogRecommendCirclesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.rv_circles;
      // Bound as a plain RecyclerView, so the caller still has to give it an adapter and a layout
      // manager.
      RecyclerView rvCircles = ViewBindings.findChildViewById(rootView, id);
      if (rvCircles == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The cast requires the root of the layout to be
      // a ConstraintLayout.
      return new ModuleFashionDialogRecommendCirclesBinding((ConstraintLayout) rootView, clContainer,
          rvCircles, tvFollow, tvSkip);
    }
    // For example, if tv_follow is absent, cl_container and rv_circles are found first, and the
    // message names the tv_follow id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
