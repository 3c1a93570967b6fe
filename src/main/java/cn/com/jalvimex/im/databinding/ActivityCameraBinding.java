/*
 * Binds the activity_camera layout, whose root must be a LinearLayout, to its single required
 * JCameraView child. inflate creates the tree and passes it to bind. If the child is absent, bind
 * throws a NullPointerException naming the resource. If the root is some other type, the cast in
 * bind throws ClassCastException.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.component.camera.view.JCameraView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JCameraView cameraView;

  private ActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull JCameraView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jcameraview;
      // findViewById checks the root itself and then its descendants. If the view found under this
      // id is not a JCameraView, the assignment throws ClassCastException rather than reaching the
      // missing-id path.
      JCameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      return new ActivityCameraBinding((LinearLayout) rootView, cameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
