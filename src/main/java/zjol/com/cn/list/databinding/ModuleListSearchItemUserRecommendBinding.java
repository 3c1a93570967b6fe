/*
 * Binds a search-result item layout rooted in a ConstraintLayout to one main image, two further
 * images and a title text. Both inflate overloads end in bind, which looks the four children up in
 * order and hands them to the private constructor. Any bound instance therefore has all four
 * non-null.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListSearchItemUserRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView moduleListOfficialCert;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListSearchItemUserRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller has to supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSearchItemUserRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than the parent, and
    // attaching happens just below.
    View root = inflater.inflate(R.layout.module_list_search_item_user_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListSearchItemUserRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivCert, @NonNull ImageView moduleListOfficialCert,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCert = ivCert;
    this.moduleListOfficialCert = moduleListOfficialCert;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListSearchItemUserRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, and id still holds that view's ID when the block is left.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      // If iv and ivCert exist but this view is absent, the error names module_list_official_cert
      // and tv_title is never searched.
      id = R.id.module_list_official_cert;
      ImageView moduleListOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListOfficialCert == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListSearchItemUserRecommendBinding((ConstraintLayout) rootView, iv, ivCert,
          moduleListOfficialCert, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
