package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * This layout can only be inflated into a parent, and that parent becomes the root.
 */
public final class ModuleBizShortNewsVoteEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moduleBizIvRemoveVote;

  @NonNull
  public final TextView moduleBizTvVote;

  private ModuleBizShortNewsVoteEntryBinding(@NonNull View rootView,
      @NonNull ImageView moduleBizIvRemoveVote, @NonNull TextView moduleBizTvVote) {
    this.rootView = rootView;
    this.moduleBizIvRemoveVote = moduleBizIvRemoveVote;
    this.moduleBizTvVote = moduleBizTvVote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizShortNewsVoteEntryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.module_biz_iv_remove_vote;
      ImageView moduleBizIvRemoveVote = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvRemoveVote == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_vote;
      TextView moduleBizTvVote = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvVote == null) {
        break missingId;
      }

      // rootView is the parent given to inflate, so getRoot returns that parent, not a view of
      // this layout.
      return new ModuleBizShortNewsVoteEntryBinding(rootView, moduleBizIvRemoveVote,
          moduleBizTvVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizShortNewsVoteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so parent is checked before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, so bind looks them up under the
    // parent.
    inflater.inflate(R.layout.module_biz_short_news_vote_entry, parent);
    return bind(parent);
  }
}
