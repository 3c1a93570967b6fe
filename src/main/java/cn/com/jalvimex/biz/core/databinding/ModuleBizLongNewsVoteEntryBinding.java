/*
 * Binds the long-news vote entry views: an add-vote ImageView, its TextView label and a divider
 * View. Unlike the detached rows, inflate adds the layout's views straight into the caller's
 * parent and then binds that parent, so getRoot() returns the parent rather than a new view. bind
 * looks up the three ids in order and throws a NullPointerException naming the first absent one.
 */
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

public final class ModuleBizLongNewsVoteEntryBinding implements ViewBinding {
  /**
   * Typed as plain View. When built by inflate, it is the caller's parent, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAddVote;

  @NonNull
  public final TextView tvAddVote;

  @NonNull
  public final View viewVoteDivider;

  private ModuleBizLongNewsVoteEntryBinding(@NonNull View rootView, @NonNull ImageView ivAddVote,
      @NonNull TextView tvAddVote, @NonNull View viewVoteDivider) {
    this.rootView = rootView;
    this.ivAddVote = ivAddVote;
    this.tvAddVote = tvAddVote;
    this.viewVoteDivider = viewVoteDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLongNewsVoteEntryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_add_vote;
      ImageView ivAddVote = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVote == null) {
        break missingId;
      }

      id = R.id.tv_add_vote;
      TextView tvAddVote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVote == null) {
        break missingId;
      }

      id = R.id.view_vote_divider;
      View viewVoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteDivider == null) {
        break missingId;
      }

      return new ModuleBizLongNewsVoteEntryBinding(rootView, ivAddVote, tvAddVote, viewVoteDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizLongNewsVoteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parent-less overload: the layout is inflated into parent and cannot stand alone.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views become its children before bind
    // searches them there.
    inflater.inflate(R.layout.module_biz_long_news_vote_entry, parent);
    return bind(parent);
  }
}
