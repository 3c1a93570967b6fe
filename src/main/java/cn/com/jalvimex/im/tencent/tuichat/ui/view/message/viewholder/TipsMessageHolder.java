/*
 * Renders a tip or system message row, styles it from properties, and turns user names in its text
 * into clickable spans that open that user's page through the router. bindMessage first resets the
 * re-edit button. For a revoked message it calls bindRevokeAndUserSpans, which may show re-edit
 * and links the revoker's name. For a TipsMessageBean it calls bindTargetUserSpans, which links
 * each target user and the operating user. Both builders call setText on tipsText, so when both
 * run, the later target-user text replaces the revoke text, and the movement method is set last so
 * the spans receive taps.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.method.LinkMovementMethodCompat;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TipsMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.UserBean;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser;
import cn.com.jalvimex.im.tencent.tuichat.util.TextUtil;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.selrovel.core.utils.ClickTracker;

import java.util.Map;

public class TipsMessageHolder extends MessageBaseHolder {

    public TextView tipsText;
    public TextView reEditButton;

    public TipsMessageHolder(View itemView) {
        super(itemView);
        tipsText = itemView.findViewById(R.id.chat_tips_tv);
        reEditButton = itemView.findViewById(R.id.re_edit);
    }

    @Override
    public void bindMessage(TUIMessageBean mBean, int position) {
        super.bindMessage(mBean, position);
        // Each style override applies only when set: a null bubble, or a color or size of 0, keeps
        // the layout's default.
        if (properties.getTipsMessageBubble() != null) {
            tipsText.setBackground(properties.getTipsMessageBubble());
        }
        if (properties.getTipsMessageFontColor() != 0) {
            tipsText.setTextColor(properties.getTipsMessageFontColor());
        }
        if (properties.getTipsMessageFontSize() != 0) {
            tipsText.setTextSize(properties.getTipsMessageFontSize());
        }
        // Every bind starts from a hidden button with no listener, so re-edit state from an
        // earlier binding of this view does not carry over.
        reEditButton.setVisibility(View.GONE);
        reEditButton.setOnClickListener(null);
        reEditButton.setClickable(false);
        if (mBean.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
            bindRevokeAndUserSpans(mBean, position);
        }
        if (mBean instanceof TipsMessageBean) {
            bindTargetUserSpans(((TipsMessageBean) mBean));
        }
        // Only in this way can the SpannableString intercept the click event
        tipsText.setMovementMethod(LinkMovementMethodCompat.getInstance());
    }

    /**
     * Re-edit is offered only when the message is the user's own, the revoker is the logged-in
     * user, msgType is 1, and the recall is recent. The name span is then built independently of
     * those checks.
     */
    public final void bindRevokeAndUserSpans(TUIMessageBean mBean, final int position) {
        UserBean revoker = mBean.getRevoker();
        if (mBean.isSelf()) {
            int msgType = mBean.getMsgType();
            if (revoker != null && TextUtils.equals(revoker.getUserId(), TUILogin.getLoginUser()) && msgType == 1) {
                // The gap between server time and message time must be under 120; for example,
                // server time 1000 and message time 900 give 100, so the button shows.
                int timeDiff = (int) (V2TIMManager.getInstance().getServerTime() - mBean.getMessageTime());
                if (timeDiff < 2 * 60) {
                    reEditButton.setVisibility(View.VISIBLE);
                    reEditButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this bind's position and bean and hands both
                            // to the item click listener.
                            onItemClickListener.onReEditRevokeMessage(v, position, mBean);
                        }
                    });
                }
            }
        }
        // A null result leaves tipsText holding whatever text it already had.
        Pair<UserBean, String> revokeSpanPair = ChatMessageParser.parseRevokeTips(mBean);
        if (revokeSpanPair == null) {
            return;
        }
        final UserBean user = revokeSpanPair.first;
        String content = revokeSpanPair.second;
        if (user != null && !TextUtils.isEmpty(user.getDisplayName())) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            // indexOf finds only the first occurrence; for content "Tom recalled a message" and
            // name "Tom", start is 0 and end is 3.
            int start = content.indexOf(user.getDisplayName());
            // If the start index is not so fortunate as to be -1, it means successfully got it
            if (start != -1) {
                int end = start + user.getDisplayName().length();
                spannableString.setSpan(new TextUtil.ForegroundColorClickableSpan(ContextCompat.getColor(tipsText.getContext(), R.color.color_main), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated fast taps are dropped so one tap opens one user page.
                        if (ClickTracker.isFastClick()) return;
                        openUserPage(user.getUserId());
                    }
                }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text is set even when the name was not found, in which case it shows without a
            // link.
            tipsText.setText(spannableString);
        }
    }

    /**
     * The id "administrator" never navigates. Any other id becomes the "id" query parameter on the
     * native user-page route.
     */
    public final void openUserPage(String userId) {
        if (TextUtils.equals(userId, "administrator")){
            return;
        }
        Nav.with(itemView.getContext()).to(APIManager.uriBuilder(itemView.getContext(), R.string.router_path_native_user_page)
                .appendQueryParameter("id", userId)
                .build().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_tips;
    }


    /**
     * Spans are laid onto a builder of the message text, using indexes found in the same text.
     * getTargetUserMap must not return null, because isEmpty is called on it.
     */
    public final void bindTargetUserSpans(TipsMessageBean message) {
        Map<String, String> targetUser = message.getTargetUserMap();
        Pair<String, String> userPair = message.getOperationUserPair();
        String fullText = message.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(message.getText());

        if (!targetUser.isEmpty()) {
            for (Map.Entry<String, String> target : targetUser.entrySet()) {
                // Each map value is a name searched in the text and each key is the user id opened
                // on tap; a name that is absent gets no span.
                int start = fullText.indexOf(target.getValue());
                // If unfortunate to be -1, skip.
                if (start != -1) {
                    int end = start + target.getValue().length();
                    ssb.setSpan(new TextUtil.ForegroundColorClickableSpan(ContextCompat.getColor(tipsText.getContext(), R.color.color_main),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickTracker.isFastClick()) return;
                                    openUserPage(target.getKey());
                                }
                            }), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Also make the operating user's name clickable
        if (userPair != null && !TextUtils.equals(userPair.first, "administrator")) {
            // userPair.first is the id opened on tap and userPair.second the name searched for; an
            // operator with id "administrator" stays plain text, as openUserPage would ignore it
            // anyway.
            int start = fullText.indexOf(userPair.second);
            if (start != -1) {
                int end = start + userPair.second.length();
                ssb.setSpan(new TextUtil.ForegroundColorClickableSpan(ContextCompat.getColor(tipsText.getContext(), R.color.color_main),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickTracker.isFastClick()) return;
                                openUserPage(userPair.first);
                            }
                        }), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The text is replaced on every call, with or without spans.
        tipsText.setText(ssb);
    }
}
