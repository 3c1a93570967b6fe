/*
 * Binds a ConstraintLayout channel item that holds two ImageViews and two TextViews. Both inflate
 * forms inflate detached, optionally add the root to the parent, and pass it to bind. bind checks
 * four IDs in fixed order and stops at the first one absent from the root's subtree. It then
 * either reports that ID by name or casts the root and calls the private constructor.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;

public final class ModuleNewsItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ID: R.id.iv_default_channel<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView ivDefaultChannel;

  /**
   * ID: R.id.iv_location<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView ivLocation;

  /**
   * ID: R.id.module_news_tv_default_channel<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvDefaultChannel;

  /**
   * ID: R.id.tv_text<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView tvText;

  /**
   * Only bind calls this. ivDefaultChannel and ivLocation share a type, as do
   * moduleNewsTvDefaultChannel and tvText, so swapping either pair in bind would compile but wire
   * the wrong views.
   */
  private ModuleNewsItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDefaultChannel, @NonNull ImageView ivLocation,
      @NonNull TextView moduleNewsTvDefaultChannel, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivDefaultChannel = ivDefaultChannel;
    this.ivLocation = ivLocation;
    this.moduleNewsTvDefaultChannel = moduleNewsTvDefaultChannel;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds with no parent and no attaching, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ModuleNewsItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the caller's control through
    // attachToParent. Passing parent still gives the root its layout parameters.
    View root = inflater.inflate(R.layout.module_news_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemChannelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      // Checks run in the order iv_default_channel, iv_location, module_news_tv_default_channel,
      // tv_text. For example, if only tv_text is absent, the first three succeed and the message
      // names tv_text.
      id = R.id.iv_default_channel;
      ImageView ivDefaultChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultChannel == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.module_news_tv_default_channel;
      // A view with this ID that is not a TextView throws ClassCastException at this assignment,
      // before the null check runs.
      TextView moduleNewsTvDefaultChannel = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvDefaultChannel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast then requires the root to be a
      // ConstraintLayout.
      return new ModuleNewsItemChannelBinding((ConstraintLayout) rootView, ivDefaultChannel,
          ivLocation, moduleNewsTvDefaultChannel, tvText);
    }
    // getResourceName gives the entry as package:type/entry, which the message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
