/*
 * View binding for the channel-list top bar, whose root is a FitWindowsLinearLayout. bind finds
 * the back ImageView and the title TextView by ID. It exposes the root twice, through getRoot and
 * through topBarLayout. Both inflate overloads inflate the view unattached and hand it to bind, so
 * a missing child fails when the binding is created, with a NullPointerException naming its ID.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.fitsys.FitWindowsLinearLayout;

import zjol.com.cn.news.R;

public final class ModuleNewsChannelListTopBarBinding implements ViewBinding {
  @NonNull
  private final FitWindowsLinearLayout rootView;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final FitWindowsLinearLayout topBarLayout;

  @NonNull
  public final TextView tvTopBarTitle;

  private ModuleNewsChannelListTopBarBinding(@NonNull FitWindowsLinearLayout rootView,
      @NonNull ImageView ivTopBarBack, @NonNull FitWindowsLinearLayout topBarLayout,
      @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.ivTopBarBack = ivTopBarBack;
    this.topBarLayout = topBarLayout;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public FitWindowsLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsChannelListTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsChannelListTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_channel_list_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsChannelListTopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. If the back icon is missing, the message names
    // iv_top_bar_back and the title is never searched.
    missingId: {
      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = rootView.findViewById(id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      // topBarLayout needs no lookup and cannot be missing: it is the root itself, cast, so it
      // does not change id between the two checks.
      FitWindowsLinearLayout topBarLayout = (FitWindowsLinearLayout) rootView;

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      return new ModuleNewsChannelListTopBarBinding((FitWindowsLinearLayout) rootView, ivTopBarBack,
          topBarLayout, tvTopBarTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
