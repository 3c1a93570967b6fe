/*
 * Binds the LinearLayout root of module_user_fragment_score to its RecyclerView child
 * score_recycle. inflate creates the view, optionally attaches it to a parent and hands it to
 * bind. bind finds the child once and keeps it in scoreRecycler. A root of another type fails the
 * cast, and a missing child throws NullPointerException naming score_recycle.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserFragmentScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView scoreRecycler;

  private ModuleUserFragmentScoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView scoreRecycler) {
    this.rootView = rootView;
    this.scoreRecycler = scoreRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserFragmentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root with no LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserFragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_user_fragment_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserFragmentScoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.score_recycle;
      RecyclerView scoreRecycler = rootView.findViewById(id);
      if (scoreRecycler == null) {
        break missingId;
      }

      return new ModuleUserFragmentScoreBinding((LinearLayout) rootView, scoreRecycler);
    }
    // Only score_recycle is looked up, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
