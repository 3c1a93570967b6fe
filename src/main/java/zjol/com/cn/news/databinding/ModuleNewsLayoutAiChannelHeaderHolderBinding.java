/*
 * Binds the AI channel header layout. inflate loads the layout resource and hands its root to
 * bind. bind finds the four required child views by id and wraps them, together with the root, in
 * a holder whose fields never change. Callers can either inflate a fresh view or call bind on a
 * view they inflated elsewhere. Both paths end in bind, so a layout missing any child fails the
 * same way, with a NullPointerException that names that id.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutAiChannelHeaderHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RecyclerView rvAi;

  @NonNull
  public final RecyclerView rvAssistant;

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // the parent without adding the view yet. Adding happens below only when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_news_layout_ai_channel_header_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsLayoutAiChannelHeaderHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideLine, @NonNull ImageView ivPic, @NonNull RecyclerView rvAi,
      @NonNull RecyclerView rvAssistant) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivPic = ivPic;
    this.rvAi = rvAi;
    this.rvAssistant = rvAssistant;
  }

  @NonNull
  public static ModuleNewsLayoutAiChannelHeaderHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rv_ai;
      RecyclerView rvAi = ViewBindings.findChildViewById(rootView, id);
      if (rvAi == null) {
        break missingId;
      }

      id = R.id.rv_assistant;
      RecyclerView rvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (rvAssistant == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ModuleNewsLayoutAiChannelHeaderHolderBinding((ConstraintLayout) rootView,
          guideLine, ivPic, rvAi, rvAssistant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
