/*
 * Binds the redpacket countdown layout, holding its RelativeLayout root, the countdown view, a
 * FrameLayout and a description TextView. Instances come only from bind, which can be reached
 * directly or through either inflate method. bind looks up count_down, fl_count_down and tv_desc
 * in that order and throws NullPointerException naming the first one that is absent.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.customview.CircleCountDownView;

/**
 * 视频播放页面：红包倒计时组件
 */
public final class ModulePlayerRedpacketCountdownViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleCountDownView countDown;

  @NonNull
  public final FrameLayout flCountDown;

  @NonNull
  public final TextView tvDesc;

  private ModulePlayerRedpacketCountdownViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleCountDownView countDown, @NonNull FrameLayout flCountDown,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.flCountDown = flCountDown;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerRedpacketCountdownViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerRedpacketCountdownViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; attaching happens through addView
    // below, so bind always gets that root and never the parent.
    View root = inflater.inflate(R.layout.module_player_redpacket_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerRedpacketCountdownViewBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "countDown";
      // A view under this ID that is not a CircleCountDownView fails with ClassCastException
      // rather than the missing-view error.
      CircleCountDownView countDown = (CircleCountDownView) rootView.findViewById(R.id.count_down);
      if (countDown == null) {
        break missingId;
      }

      missingId = "flCountDown";
      FrameLayout flCountDown = (FrameLayout) rootView.findViewById(R.id.fl_count_down);
      if (flCountDown == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      return new ModulePlayerRedpacketCountdownViewBinding((RelativeLayout) rootView, countDown,
          flCountDown, tvDesc);
    }
    // For example, a layout lacking R.id.tv_desc yields a message ending "tvDesc", thrown after
    // countDown and flCountDown were already found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
