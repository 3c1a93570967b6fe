// Stand-in for the Tencent TUIConversation module (com.tencent.qcloud.tuiconversation, a TUIKit
// source module not served by any Maven registry): the round face of a conversation, drawn by the
// tree's SynthesizedImageView (the module's gatherimage package).
package com.tencent.qcloud.tuiconversation.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuiconversation.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationIconView extends RelativeLayout {
    private final SynthesizedImageView iconView;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView = new SynthesizedImageView(context);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setConversation(ConversationInfo info) {
        if (info == null) {
            iconView.clearImage();
            return;
        }
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getIconPath())) {
            urls.add(info.getIconPath());
        }
        iconView.displayImage(urls).load(info.getConversationId() == null ? info.getId() : info.getConversationId());
    }
}
