/*
 * Binds the horizontal holder item layout, whose root is a RatioRelativeLayout holding one
 * required ImageView. The inflate methods build the layout and pass it to bind, which looks the
 * image up by id and throws NullPointerException naming that id if it is absent.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.ratio.RatioRelativeLayout;

import zjol.com.cn.topic.R;

public final class ModuleTopicItemHorizontalHoderBinding implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final ImageView image;

  private ModuleTopicItemHorizontalHoderBinding(@NonNull RatioRelativeLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemHorizontalHoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemHorizontalHoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent for its layout parameters but is added only when
    // attachToParent is true; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_topic_item_horizontal_hoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemHorizontalHoderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RatioRelativeLayout.
      return new ModuleTopicItemHorizontalHoderBinding((RatioRelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
