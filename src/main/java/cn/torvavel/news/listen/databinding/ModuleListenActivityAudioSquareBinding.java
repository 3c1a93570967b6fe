/*
 * Binds the audio square screen's layout, whose root is a ConstraintLayout holding one
 * FragmentContainerView under the id fl. Each inflate overload builds the views and then calls
 * bind, which looks the container up and either returns the binding or throws when it is absent.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenActivityAudioSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The screen's single child view; bind requires it and throws if the layout lacks it.
   */
  @NonNull
  public final FragmentContainerView fl;

  private ModuleListenActivityAudioSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fl) {
    this.rootView = rootView;
    this.fl = fl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenActivityAudioSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenActivityAudioSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_listen_activity_audio_square, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenActivityAudioSquareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl;
      FragmentContainerView fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root class throws ClassCastException at
      // this cast.
      return new ModuleListenActivityAudioSquareBinding((ConstraintLayout) rootView, fl);
    }
    // Reached only when fl is absent; the message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
