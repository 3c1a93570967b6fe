/*
 * Builds the circle discovery screen's views and holds typed references to them. The two-argument
 * inflate loads R.layout.module_fashion_fragment_circle_discovery and passes the root to bind. The
 * shorter inflate and outside callers can reach bind as well. bind looks up the load placeholder,
 * the RecyclerView and the header view by id, in a fixed order. If any lookup fails it throws, so
 * a returned binding always holds all three views plus the ConstraintLayout root.
 */
package zjol.com.cn.fashion.databinding;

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

import zjol.com.cn.fashion.R;

/**
 * @describe 圈子 FragmentCircleDiscoveryBinding
 */
public final class ModuleFashionFragmentCircleDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvCircle;

  @NonNull
  public final View viewHeader;

  @NonNull
  public static ModuleFashionFragmentCircleDiscoveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionFragmentCircleDiscoveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is left to the explicit addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_fashion_fragment_circle_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleFashionFragmentCircleDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvCircle,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvCircle = rvCircle;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static ModuleFashionFragmentCircleDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. With both rv_circle and view_header absent, the message names rv_circle.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_circle;
      RecyclerView rvCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvCircle == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModuleFashionFragmentCircleDiscoveryBinding((ConstraintLayout) rootView,
          loadPlaceholder, rvCircle, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
