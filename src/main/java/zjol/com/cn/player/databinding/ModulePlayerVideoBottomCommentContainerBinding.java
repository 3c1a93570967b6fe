/*
 * Binds a layout of an ImageView and a TextView that is inflated into a given parent, which
 * becomes the binding root. inflate attaches the views to parent and then calls bind on it. bind
 * finds both views by id and throws, naming the first one that is absent.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerVideoBottomCommentContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView modulePlayerCommentEmojiKeyboard;

  @NonNull
  public final TextView modulePlayerCommentInput;

  private ModulePlayerVideoBottomCommentContainerBinding(@NonNull View rootView,
      @NonNull ImageView modulePlayerCommentEmojiKeyboard,
      @NonNull TextView modulePlayerCommentInput) {
    this.rootView = rootView;
    this.modulePlayerCommentEmojiKeyboard = modulePlayerCommentEmojiKeyboard;
    this.modulePlayerCommentInput = modulePlayerCommentInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVideoBottomCommentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The views go straight into parent and are found there by bind, so a null parent is rejected
    // up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the views, which is what lets
    // bind(parent) find them.
    inflater.inflate(R.layout.module_player_video_bottom_comment_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerVideoBottomCommentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.module_player_comment_emoji_keyboard;
      ImageView modulePlayerCommentEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCommentEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.module_player_comment_input;
      TextView modulePlayerCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCommentInput == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so neither field is null.
      return new ModulePlayerVideoBottomCommentContainerBinding(rootView,
          modulePlayerCommentEmojiKeyboard, modulePlayerCommentInput);
    }
    // If module_player_comment_emoji_keyboard is present but the input view is not, id holds
    // R.id.module_player_comment_input, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
