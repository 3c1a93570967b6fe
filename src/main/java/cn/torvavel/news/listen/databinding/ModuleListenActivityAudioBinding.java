/*
 * Binds the audio activity's layout. inflate builds the view tree, and bind finds the fragment
 * container and back button by ID and wraps them with the ConstraintLayout root. A missing view
 * stops bind with a NullPointerException naming that resource, so the layout file and these
 * lookups must change together.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenActivityAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView moduleListenAudioFragmentContainer;

  @NonNull
  public final ImageView moduleListenIvAudioBack;

  /**
   * Private, so instances come only from bind, which has already checked both views for null.
   */
  private ModuleListenActivityAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView moduleListenAudioFragmentContainer,
      @NonNull ImageView moduleListenIvAudioBack) {
    this.rootView = rootView;
    this.moduleListenAudioFragmentContainer = moduleListenAudioFragmentContainer;
    this.moduleListenIvAudioBack = moduleListenIvAudioBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent, then adds the view by hand;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_listen_activity_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenActivityAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being looked up, so breaking out of this block leaves it naming the
    // first view that was absent.
    missingId: {
      id = R.id.module_listen_audio_fragment_container;
      FragmentContainerView moduleListenAudioFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioFragmentContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_audio_back;
      ImageView moduleListenIvAudioBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvAudioBack == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ModuleListenActivityAudioBinding((ConstraintLayout) rootView,
          moduleListenAudioFragmentContainer, moduleListenIvAudioBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
