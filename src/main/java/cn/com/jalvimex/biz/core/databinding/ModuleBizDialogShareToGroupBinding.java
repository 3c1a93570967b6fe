/*
 * Gives typed access to a back icon, a load placeholder, a group list and an indicator view in the
 * share-to-group dialog layout. Both inflate methods lead to bind, which looks the four children
 * up by ID and throws, naming the first one not found.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizDialogShareToGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final View viewIndicator;

  /**
   * Private, so each instance is built by bind with all four views already found.
   */
  private ModuleBizDialogShareToGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull RecyclerView rvGroup, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadPlaceholder = loadPlaceholder;
    this.rvGroup = rvGroup;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogShareToGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogShareToGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind; attaching, if
    // asked for, happens through addView.
    View root = inflater.inflate(R.layout.module_biz_dialog_share_to_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogShareToGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      // A view of another class with this ID passes the null check but throws ClassCastException
      // at this typed assignment.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      // Any View subclass satisfies this field, so only a missing ID can fail here.
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ModuleBizDialogShareToGroupBinding((ConstraintLayout) rootView, ivBack,
          loadPlaceholder, rvGroup, viewIndicator);
    }
    // id still holds the failed lookup. With iv_back absent, the message names iv_back even if all
    // later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
