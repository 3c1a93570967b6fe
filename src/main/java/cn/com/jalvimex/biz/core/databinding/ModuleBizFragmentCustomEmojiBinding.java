/*
 * Binds the custom emoji layout, a FrameLayout root holding one RecyclerView. inflate creates the
 * root and bind looks up emoji_recycler beneath it. bind returns a binding only when that view is
 * found and otherwise throws a NullPointerException naming its id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizFragmentCustomEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView emojiRecycler;

  @NonNull
  public static ModuleBizFragmentCustomEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentCustomEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_fragment_custom_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ModuleBizFragmentCustomEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView emojiRecycler) {
    this.rootView = rootView;
    this.emojiRecycler = emojiRecycler;
  }

  @NonNull
  public static ModuleBizFragmentCustomEmojiBinding bind(@NonNull View rootView) {
    // The lookup breaks out with the id of the view if it is missing.
    int id;
    missingId: {
      id = R.id.emoji_recycler;
      RecyclerView emojiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, which getRoot returns typed as
      // such.
      return new ModuleBizFragmentCustomEmojiBinding((FrameLayout) rootView, emojiRecycler);
    }
    // Reached only when emoji_recycler was not found, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
