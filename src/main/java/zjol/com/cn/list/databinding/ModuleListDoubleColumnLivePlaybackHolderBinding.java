/*
 * Holds the four children of one inflated layout as typed final fields: an image, two text views
 * and a ViewStub that has not been expanded. inflate creates the tree and forwards its root to
 * bind. bind finds each child by id and throws, naming the first one missing; otherwise it calls
 * the private constructor with the root cast to ConstraintLayout.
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

public final class ModuleListDoubleColumnLivePlaybackHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvPic;

  @NonNull
  public final TextView moduleListTvTitle;

  @NonNull
  public final TextView moduleListTvViewCount;

  /**
   * Holds the ViewStub object itself. Inflating a stub removes it from its parent, so after that
   * this field still points at the detached stub, not at the layout it produced.
   */
  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  private ModuleListDoubleColumnLivePlaybackHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvPic, @NonNull TextView moduleListTvTitle,
      @NonNull TextView moduleListTvViewCount, @NonNull ViewStub moduleListViewStubLiveStatus) {
    this.rootView = rootView;
    this.moduleListIvPic = moduleListIvPic;
    this.moduleListTvTitle = moduleListTvTitle;
    this.moduleListTvViewCount = moduleListTvViewCount;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListDoubleColumnLivePlaybackHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListDoubleColumnLivePlaybackHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which bind needs, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.module_list_double_column_live_playback_holder, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListDoubleColumnLivePlaybackHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing child; lookups stop
    // at the first failure.
    missingId: {
      id = R.id.module_list_iv_pic;
      ImageView moduleListIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvPic == null) {
        break missingId;
      }

      id = R.id.module_list_tv_title;
      TextView moduleListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitle == null) {
        break missingId;
      }

      id = R.id.module_list_tv_view_count;
      TextView moduleListTvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvViewCount == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree, so calling bind on a tree whose stub
      // was already inflated breaks out here unless some other view carries that id.
      id = R.id.module_list_view_stub_live_status;
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ModuleListDoubleColumnLivePlaybackHolderBinding((ConstraintLayout) rootView,
          moduleListIvPic, moduleListTvTitle, moduleListTvViewCount, moduleListViewStubLiveStatus);
    }
    // For example, if only module_list_tv_view_count is missing, the first two lookups pass, id
    // holds that third id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
