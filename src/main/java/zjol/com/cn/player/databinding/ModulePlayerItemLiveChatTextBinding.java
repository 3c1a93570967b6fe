/*
 * Wraps a live chat item whose layout is a single TextView. bind needs no child lookups, so it
 * exposes that root both through getRoot and through the modulePlayerTvBarrage field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

public final class ModulePlayerItemLiveChatTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView modulePlayerTvBarrage;

  private ModulePlayerItemLiveChatTextBinding(@NonNull TextView rootView,
      @NonNull TextView modulePlayerTvBarrage) {
    this.rootView = rootView;
    this.modulePlayerTvBarrage = modulePlayerTvBarrage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemLiveChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemLiveChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is left detached so the TextView itself is returned, while parent still provides
    // layout parameters. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.module_player_item_live_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemLiveChatTextBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The barrage field and the root are the same object, so a change made through either one
    // shows in both. A root that is not a TextView throws ClassCastException.
    TextView modulePlayerTvBarrage = (TextView) rootView;

    return new ModulePlayerItemLiveChatTextBinding((TextView) rootView, modulePlayerTvBarrage);
  }
}
