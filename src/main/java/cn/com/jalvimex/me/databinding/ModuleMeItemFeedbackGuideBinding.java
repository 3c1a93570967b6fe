/*
 * Wraps the greeting row: its root LinearLayout, a RecyclerView and two TextViews become final
 * fields. Callers inflate through either overload or pass an existing view to bind; bind searches
 * the three children in a fixed order and builds the instance only when none is missing.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

/**
 * Binds module_me_item_feedback_guide (the assistant's greeting with its question list).
 */
public final class ModuleMeItemFeedbackGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after all three views were found.
   */
  private ModuleMeItemFeedbackGuideBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQuestion, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvQuestion = rvQuestion;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemFeedbackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFeedbackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_item_feedback_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFeedbackGuideBinding bind(@NonNull View rootView) {
    // Updated before each lookup; if tv_name is missing, the search stops there, tv_tip is never
    // looked up, and the thrown message names tv_name.
    int id;
    missingId: {
      id = R.id.rv_question;
      RecyclerView rvQuestion = rootView.findViewById(id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ModuleMeItemFeedbackGuideBinding((LinearLayout) rootView, rvQuestion, tvName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
