/*
 * Builds a form request sending a card to a user, with the card id and the receiving account id
 * given positionally. The class extends the raw APIFormTask, so the response type is left to
 * whatever callback the caller supplies.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 赠送卡片给用户 (send a card to a user).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SendCardTask extends APIFormTask {

    public SendCardTask(ApiCallback<?> callback) {
        // The callback is cast to the raw ApiCallback so that a callback of any type fits the raw
        // superclass. This is why unchecked and rawtypes warnings are suppressed for the whole
        // class.
        super((ApiCallback) callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SEND_CARD;
    }

    /**
     * Parameters are positional: card_id, account_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("card_id", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("account_id", params[1]);
        }
    }
}
