/*
 * Binds the AI channel header item layout, whose root is a CardView holding an image and a name
 * label. Both inflate overloads end in bind. bind looks up the image and then the label and builds
 * the holder, or throws with the first id it could not find.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutAiChannelHeaderItemHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_layout_ai_channel_header_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ModuleNewsLayoutAiChannelHeaderItemHolderBinding(@NonNull CardView rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivPic, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivPic = ivPic;
    this.tvName = tvName;
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderItemHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The container is the root view itself, so it is cast rather than searched. The child
      // lookup below searches only views under the root and would never match the root's own id. A
      // root that is not a CardView fails here with ClassCastException.
      CardView cvContainer = (CardView) rootView;

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // cvContainer and the value passed as rootView are the same object, so getRoot() and
      // cvContainer return the same card.
      return new ModuleNewsLayoutAiChannelHeaderItemHolderBinding((CardView) rootView, cvContainer,
          ivPic, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
