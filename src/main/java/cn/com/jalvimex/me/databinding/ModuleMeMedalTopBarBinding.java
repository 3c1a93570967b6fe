/*
 * Holds references to two ImageViews and a TextView under a FitWindowsFrameLayout root. inflate
 * builds the layout detached, adds it to parent only when asked, then hands it to bind. bind finds
 * each child in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public final class ModuleMeMedalTopBarBinding implements ViewBinding {
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final ImageView ivTopBarBack;

  /**
   * Not a child: bind assigns the root view itself here, so fitRoot is the same object getRoot
   * returns.
   */
  @NonNull
  public final FitWindowsFrameLayout fitRoot;

  @NonNull
  public final ImageView medalTip;

  @NonNull
  public final TextView tvTopBarTitle;

  private ModuleMeMedalTopBarBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull ImageView ivTopBarBack, @NonNull FitWindowsFrameLayout fitRoot,
      @NonNull ImageView medalTip, @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.ivTopBarBack = ivTopBarBack;
    this.fitRoot = fitRoot;
    this.medalTip = medalTip;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public FitWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeMedalTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup sets id just before breaking out, so the code after the block names
    // exactly the missing view; the checks run back icon, tip, then title, and only the first gap
    // is reported.
    missingId:
    {
      ImageView ivTopBarBack = rootView.findViewById(R.id.iv_top_bar_back);
      if (ivTopBarBack == null) {
        id = R.id.iv_top_bar_back;
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here instead of taking the missing-view path.
      FitWindowsFrameLayout fitRoot = (FitWindowsFrameLayout) rootView;

      ImageView medalTip = rootView.findViewById(R.id.medal_tip);
      if (medalTip == null) {
        id = R.id.medal_tip;
        break missingId;
      }

      TextView tvTopBarTitle = rootView.findViewById(R.id.tv_top_bar_title);
      if (tvTopBarTitle == null) {
        id = R.id.tv_top_bar_title;
        break missingId;
      }

      return new ModuleMeMedalTopBarBinding((FitWindowsFrameLayout) rootView, ivTopBarBack, fitRoot,
          medalTip, tvTopBarTitle);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static ModuleMeMedalTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeMedalTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_medal_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
