/*
 * Binds R.layout.module_fashion_fragment_matrix, which holds two RecyclerViews, each with its own
 * CommonLoadPlaceholder, plus a header view. inflate creates the tree, optionally adds it to a
 * parent, then passes the root to bind. bind finds the five children by id in a fixed order and
 * throws naming the first one absent. A returned binding therefore carries all five views and the
 * ConstraintLayout root.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.fashion.R;

/**
 * @describe 天目 FragmentMatrixBinding
 */
public final class ModuleFashionFragmentMatrixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first of two CommonLoadPlaceholder fields. Each is found under its own id,
   * category_load_placeholder or user_load_placeholder, so the layout must contain both as
   * separate views.
   */
  @NonNull
  public final CommonLoadPlaceholder categoryLoadPlaceholder;

  @NonNull
  public final RecyclerView moduleTianmuRvCategory;

  /**
   * A second RecyclerView, separate from moduleTianmuRvCategory, resolved from
   * module_tianmu_rv_user.
   */
  @NonNull
  public final RecyclerView moduleTianmuRvUser;

  @NonNull
  public final CommonLoadPlaceholder userLoadPlaceholder;

  @NonNull
  public final View viewHeader;

  @NonNull
  public static ModuleFashionFragmentMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionFragmentMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only shapes layout params. Attachment is left to
    // addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_fashion_fragment_matrix, parent, false);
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

  private ModuleFashionFragmentMatrixBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder categoryLoadPlaceholder,
      @NonNull RecyclerView moduleTianmuRvCategory,
      @NonNull RecyclerView moduleTianmuRvUser, @NonNull CommonLoadPlaceholder userLoadPlaceholder,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.categoryLoadPlaceholder = categoryLoadPlaceholder;
    this.moduleTianmuRvCategory = moduleTianmuRvCategory;
    this.moduleTianmuRvUser = moduleTianmuRvUser;
    this.userLoadPlaceholder = userLoadPlaceholder;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static ModuleFashionFragmentMatrixBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run category placeholder, category list, user list, user placeholder, header. A
    // break leaves id on the first failure, so with only view_header missing, the message names
    // view_header.
    missingId: {
      id = R.id.category_load_placeholder;
      CommonLoadPlaceholder categoryLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (categoryLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_tianmu_rv_category;
      RecyclerView moduleTianmuRvCategory = ViewBindings.findChildViewById(rootView, id);
      if (moduleTianmuRvCategory == null) {
        break missingId;
      }

      id = R.id.module_tianmu_rv_user;
      RecyclerView moduleTianmuRvUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleTianmuRvUser == null) {
        break missingId;
      }

      id = R.id.user_load_placeholder;
      CommonLoadPlaceholder userLoadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (userLoadPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Parameter order matters because the two RecyclerViews and the two placeholders share
      // types. Swapping them would compile but bind the wrong views.
      return new ModuleFashionFragmentMatrixBinding((ConstraintLayout) rootView,
          categoryLoadPlaceholder, moduleTianmuRvCategory, moduleTianmuRvUser, userLoadPlaceholder,
          viewHeader);
    }
    // Only a break reaches here. The stored id becomes its package:type/entry resource name inside
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
