/*
 * A page header item that only inflates the static comment header layout and binds nothing.
 */
package cn.com.jalvimex.comment.holder;

import android.view.ViewGroup;

import cn.com.jalvimex.comment.R;

import com.obribex.adapter.page.PageItem;

public class CommentHeader extends PageItem {
    public CommentHeader(ViewGroup parent) {
        super(parent, R.layout.module_comment_header);
    }
}
