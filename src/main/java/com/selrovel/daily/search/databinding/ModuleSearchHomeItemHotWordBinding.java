/*
 * Binds the module_search_home_item_hot_word layout, whose FlexboxLayout root is also exposed as
 * searchHotWord. inflate inflates detached, adds the root to the parent when asked, and then calls
 * bind. bind performs no child lookups and only casts the root.
 */
package com.selrovel.daily.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.daily.search.R;

public final class ModuleSearchHomeItemHotWordBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout searchHotWord;

  private ModuleSearchHomeItemHotWordBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout searchHotWord) {
    this.rootView = rootView;
    this.searchHotWord = searchHotWord;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchHomeItemHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchHomeItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the addView below; the inflater never attaches it.
    View root = inflater.inflate(R.layout.module_search_home_item_hot_word, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchHomeItemHotWordBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of later inside the cast or the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object backs both the root field and searchHotWord; a root of any other type throws
    // here.
    FlexboxLayout searchHotWord = (FlexboxLayout) rootView;

    return new ModuleSearchHomeItemHotWordBinding((FlexboxLayout) rootView, searchHotWord);
  }
}
