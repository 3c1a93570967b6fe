/*
 * View binding for the channel tab header. It holds the RelativeLayout root and the
 * subscribed-channel title TextView, which bind finds by ID and requires; a missing title throws a
 * NullPointerException naming module_news_tv_subscribed_channel_title.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsChannelTabTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSubscribedChannelTitle;

  private ModuleNewsChannelTabTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSubscribedChannelTitle) {
    this.rootView = rootView;
    this.tvSubscribedChannelTitle = tvSubscribedChannelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsChannelTabTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds to parent only when asked; a null parent with attachToParent
   * true throws from addView.
   */
  @NonNull
  public static ModuleNewsChannelTabTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_channel_tab_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsChannelTabTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, id is always module_news_tv_subscribed_channel_title whenever the
    // block is left by break.
    missingId: {
      id = R.id.module_news_tv_subscribed_channel_title;
      TextView tvSubscribedChannelTitle = rootView.findViewById(id);
      if (tvSubscribedChannelTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the title lookup does not check the root type, so a
      // wrong root fails only at this cast.
      return new ModuleNewsChannelTabTopBinding((RelativeLayout) rootView,
          tvSubscribedChannelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
