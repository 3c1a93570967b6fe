/*
 * Binds the rank screen's top bar layout, whose root is a FitWindowsFrameLayout, to typed fields.
 * inflate builds the tree, and bind looks up the share icon, back icon and title by ID. It takes
 * the root itself for rtrnLayout and then calls the private constructor. A missing child makes
 * bind throw instead of returning a partial binding.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

import zjol.com.cn.tianmu.R;

public final class ModuleTianmuRankActivityTopBarBinding implements ViewBinding {
  /**
   * Same object as rtrnLayout, since bind passes the root for both.
   */
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final FitWindowsFrameLayout rtrnLayout;

  @NonNull
  public final TextView tvTopBarTitle;

  /**
   * Private, so bind is the only place instances are made.
   */
  private ModuleTianmuRankActivityTopBarBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull ImageView ivShare, @NonNull ImageView ivTopBarBack,
      @NonNull FitWindowsFrameLayout rtrnLayout, @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.ivTopBarBack = ivTopBarBack;
    this.rtrnLayout = rtrnLayout;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public FitWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTianmuRankActivityTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuRankActivityTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; parent serves only for layout params. The addView below
    // attaches when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.module_tianmu_rank_activity_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuRankActivityTopBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of findViewById, so it has no null check; a root of
      // any other type fails here with ClassCastException.
      FitWindowsFrameLayout rtrnLayout = (FitWindowsFrameLayout) rootView;

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      return new ModuleTianmuRankActivityTopBarBinding((FitWindowsFrameLayout) rootView, ivShare,
          ivTopBarBack, rtrnLayout, tvTopBarTitle);
    }
    // id holds the last ID looked up, for example R.id.tv_top_bar_title if the title is absent,
    // and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
