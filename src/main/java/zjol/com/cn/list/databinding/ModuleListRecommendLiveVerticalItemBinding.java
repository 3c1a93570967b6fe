/*
 * Holds typed references to the picture, title and live-status stub of the
 * module_list_recommend_live_vertical_item layout, so callers need no id lookups of their own.
 * Both inflate overloads lead into bind. bind resolves each child by id in a fixed order and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * Instances come only from bind, because the constructor is private.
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

public final class ModuleListRecommendLiveVerticalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListRecommendLiveVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendLiveVerticalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root takes layout params from parent without being added to
    // it. The next line adds it only when asked, and bind runs either way.
    View root = inflater.inflate(R.layout.module_list_recommend_live_vertical_item, parent, false);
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

  private ModuleListRecommendLiveVerticalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ViewStub moduleListViewStubLiveStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListRecommendLiveVerticalItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_live_status;
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListRecommendLiveVerticalItemBinding((ConstraintLayout) rootView, ivPicture,
          moduleListViewStubLiveStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
