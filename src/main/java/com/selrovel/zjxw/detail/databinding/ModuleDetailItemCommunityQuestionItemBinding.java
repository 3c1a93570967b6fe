/*
 * Binds a question row: a ConstraintLayout with a single title text. Both inflate forms end in
 * bind, which returns a binding only when tv_title is found under the root. tvTitle is therefore
 * never null in a built binding.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

/**
 * View binding of module_detail_item_community_question_item (a question row of CommunityQuestionItemHolder), written from its callers: the views they use.
 */
public final class ModuleDetailItemCommunityQuestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ModuleDetailItemCommunityQuestionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here. The row joins it through addView only if
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_community_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemCommunityQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block exits only when tv_title is missing. The id's resource name
    // is then read through the root's Resources and put into the NullPointerException message.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleDetailItemCommunityQuestionItemBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
