/*
 * Binds a WebLinkTopCrystalBarHolder. It takes the same ten top bar views as the web link holder
 * binding plus a right-side LinearLayout, and clears all eleven fields on unbind. No listeners are
 * attached. The only state is the holder reference, which unbind checks and then nulls, so a
 * binding can be released only once.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public class WebLinkTopCrystalBarHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The check in unbind relies on this to reject a repeat call.
   */
  private WebLinkTopCrystalBarHolder holder;

  @UiThread
  public WebLinkTopCrystalBarHolder_ViewBinding(WebLinkTopCrystalBarHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if its id is missing from source or the view has another class, so the
    // layout must contain every id bound here.
    holder.ivShare = Utils.findRequiredViewAsType(source, R.id.menu_share, "field 'ivShare'", ImageView.class);
    holder.ivComment = Utils.findRequiredViewAsType(source, R.id.menu_comment, "field 'ivComment'", ImageView.class);
    holder.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
    holder.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.ly_comment_num, "field 'mCommentContainer'", ViewGroup.class);
    holder.ivPrised = Utils.findRequiredViewAsType(source, R.id.menu_prised, "field 'ivPrised'", ZanView.class);
    holder.mSourceIconView = Utils.findRequiredViewAsType(source, R.id.module_detail_top_bar_source_icon, "field 'mSourceIconView'", ImageView.class);
    // Here the source tag id fills the organization icon field, while the detail top bar binding
    // stores the same id as its cert view.
    holder.mOrganizationIconView = Utils.findRequiredViewAsType(source, R.id.module_detail_source_tag, "field 'mOrganizationIconView'", ImageView.class);
    holder.mSourceNameView = Utils.findRequiredViewAsType(source, R.id.module_detail_top_bar_source_name, "field 'mSourceNameView'", TextView.class);
    holder.mSourceAttentionContainer = Utils.findRequiredViewAsType(source, R.id.module_detail_top_bar_source_attention_container, "field 'mSourceAttentionContainer'", AttentionView.class);
    holder.mSourceContainer = Utils.findRequiredViewAsType(source, R.id.module_detail_top_bar_source_container, "field 'mSourceContainer'", ViewGroup.class);
    // The right container must be a LinearLayout. A layout without ll_right_container makes this
    // constructor throw.
    holder.llRightContainer = Utils.findRequiredViewAsType(source, R.id.ll_right_container, "field 'llRightContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkTopCrystalBarHolder holder = this.holder;
    // A repeat unbind throws here before any field is touched.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivShare = null;
    holder.ivComment = null;
    holder.tvCommentsNum = null;
    holder.mCommentContainer = null;
    holder.ivPrised = null;
    holder.mSourceIconView = null;
    holder.mOrganizationIconView = null;
    holder.mSourceNameView = null;
    holder.mSourceAttentionContainer = null;
    holder.mSourceContainer = null;
    holder.llRightContainer = null;
  }
}
