/*
 * Binds the chooser fragment layout, a FrameLayout root holding one RecyclerView, to typed fields.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * then pass the root to bind. bind looks up the recycler and fails with a NullPointerException
 * that names the missing resource.
 */
package cn.com.jalvimex.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.music.R;

public final class ModuleMusicChooserFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ModuleMusicChooserFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMusicChooserFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMusicChooserFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always gets the inflated root, not the parent;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.module_music_chooser_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMusicChooserFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ModuleMusicChooserFragmentLayoutBinding((FrameLayout) rootView, recycler);
    }
    // Reached only after the break, with id still holding the lookup that failed; getResourceName
    // turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
