/*
 * Binds the module_list_recommend_live_item layout to typed fields: an image, a ViewStub and a
 * title text under a ConstraintLayout root. Both inflate paths end in bind. Bind finds the three
 * children by id in order and throws with the first one absent. The stub is bound as a stub, so
 * the layout it inflates is not covered by these fields.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListRecommendLiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Holds the ViewStub itself. Inflating a stub replaces it in the hierarchy, so this field keeps
   * pointing at the detached stub, not the inflated layout; that view comes from the stub's own
   * inflate call.
   */
  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  @NonNull
  public final TextView tvTitle;

  private ModuleListRecommendLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ViewStub moduleListViewStubLiveStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the layout root. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.module_list_recommend_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendLiveItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_live_status;
      // A ViewStub removes itself from the hierarchy once inflated, so this lookup expects a root
      // whose stub has not yet been inflated.
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListRecommendLiveItemBinding((ConstraintLayout) rootView, ivPicture,
          moduleListViewStubLiveStatus, tvTitle);
    }
    // Reports the id from the failed lookup, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
