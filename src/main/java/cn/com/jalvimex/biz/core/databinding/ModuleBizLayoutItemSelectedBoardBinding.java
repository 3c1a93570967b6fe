/*
 * Binds a layout whose root is a single text view, so the binding holds that one view under two
 * names and needs no child lookups. The inflate overloads build the view tree and hand it to bind,
 * which only checks for null and casts.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutItemSelectedBoardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleBizTvBoard;

  private ModuleBizLayoutItemSelectedBoardBinding(@NonNull TextView rootView,
      @NonNull TextView moduleBizTvBoard) {
    this.rootView = rootView;
    this.moduleBizTvBoard = moduleBizTvBoard;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedBoardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedBoardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. The view is
    // attached only afterwards, and only when asked, so parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.module_biz_layout_item_selected_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutItemSelectedBoardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so it is cast rather than looked up; a root of another
    // type fails here with a ClassCastException.
    TextView moduleBizTvBoard = (TextView) rootView;

    return new ModuleBizLayoutItemSelectedBoardBinding((TextView) rootView, moduleBizTvBoard);
  }
}
