package cn.com.jalvimex.im.tencent.tuichat.ui.interfaces;

import android.view.View;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;

/**
 * What a message row reports to the chat screen: clicks while messages are picked, long clicks,
 * avatar clicks, re-dialling a call, selected text and re-editing a revoked message.
 */
public abstract class OnItemClickListener {

    public void onMessageClick(View view, int position, TUIMessageBean messageBean) {
    }

    public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
    }

    public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
    }

    public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
    }

    public void onRecallClick(View view, int position, TUIMessageBean messageBean) {
    }

    public void onTextSelected(View view, int position, TUIMessageBean messageBean) {
    }

    public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
    }
}
