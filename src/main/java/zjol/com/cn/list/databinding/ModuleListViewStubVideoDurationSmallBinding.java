/*
 * Binds the small video duration layout, a RelativeLayout root holding one duration TextView. The
 * inflate methods load the layout and pass its root to bind, which also accepts a root inflated
 * elsewhere. The root doubles as moduleListRlVideoDurationSmall, so that field and getRoot()
 * return the same object.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListViewStubVideoDurationSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout moduleListRlVideoDurationSmall;

  @NonNull
  public final TextView moduleListTvVideoDurationSmall;

  @NonNull
  public static ModuleListViewStubVideoDurationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListViewStubVideoDurationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_view_stub_video_duration_small, parent, false);
    // The inflater never attaches here. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModuleListViewStubVideoDurationSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moduleListRlVideoDurationSmall,
      @NonNull TextView moduleListTvVideoDurationSmall) {
    this.rootView = rootView;
    this.moduleListRlVideoDurationSmall = moduleListRlVideoDurationSmall;
    this.moduleListTvVideoDurationSmall = moduleListTvVideoDurationSmall;
  }

  @NonNull
  public static ModuleListViewStubVideoDurationSmallBinding bind(@NonNull View rootView) {
    // The root cast is done before the labelled block. A root of the wrong type throws
    // ClassCastException before the text view is looked up at all.
    RelativeLayout moduleListRlVideoDurationSmall = (RelativeLayout) rootView;

    // A missing required child breaks out with its ID still in "id".
    int id;
    missingId: {
      id = R.id.module_list_tv_video_duration_small;
      TextView moduleListTvVideoDurationSmall = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvVideoDurationSmall == null) {
        break missingId;
      }

      return new ModuleListViewStubVideoDurationSmallBinding((RelativeLayout) rootView,
          moduleListRlVideoDurationSmall, moduleListTvVideoDurationSmall);
    }
    // With only one required child, id can only hold R.id.module_list_tv_video_duration_small
    // here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
