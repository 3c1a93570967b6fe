/*
 * Turns a score notification from the server into user feedback. showPointDialog chooses between
 * the consecutive-login toast and the first-login path, and handleScoreNotify either opens the
 * invitation code page with an image or shows a score toast. Nothing is shown unless the
 * notification's popup flag is set.
 */
package cn.com.jalvimex.biz.core.utils;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ScoreNotify;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toast.ContinuousToast;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.selrovel.core.utils.DisplayUtils;

public class ZBUtils {

    /**
     * 处理分数及相关逻辑
     *
     * @param mBean 积分通知
     */
    public static void handleScoreNotify(ScoreNotify mBean) {
        if (mBean == null) {
            return;
        }

        // An image URL takes precedence: the router page gets show_dialog=true plus the URL, and
        // no toast is shown.
        if (mBean.isPopup()) {

            if (!TextUtils.isEmpty(mBean.getImage_url())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_dialog", true);
                bundle.putString("image_url", mBean.getImage_url());
                Nav.with(DisplayUtils.getActivity()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_native_invitation_code));
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(mBean.getTask())) {
                    stringBuffer.append(mBean.getTask());
                    stringBuffer.append("\n");
                }

                // A sign is added only for zero or positive values, since negatives already print
                // their minus. Task "签到" with 5 gives "签到\n+5分"; with no task and -3 it gives
                // "-3分".
                if (mBean.getObtained() >= 0) {
                    stringBuffer.append('+');
                }

                stringBuffer = stringBuffer.append(mBean.getObtained()).append("分");
                com.selrovel.core.utils.ZBToast.showShortIconToast(DisplayUtils.getContext(), stringBuffer, com.selrovel.core.R.mipmap.module_core_ic_toast_score_notify);
            }
        }
    }

    public static void showPointDialog(ZBLoginBean mBean) {
        if (mBean == null || mBean.getScore_notify() == null) return;
        ScoreNotify mPointNotify = mBean.getScore_notify();
        if (!mPointNotify.isPopup()) return;

        // A positive login_days count wins over the first-login case. The else branch reads
        // getAccount(), so the account must be non-null whenever login_days is 0 or less.
        if (mBean.getLogin_days() > 0) {
            //连续签到弹框
            ContinuousToast.show(DisplayUtils.getContext(), mBean.getLogin_days(), mBean.getScore_notify().getObtained());
        } else if (mBean.getAccount().isFirst_login()) {
            //首次登录弹框
            handleScoreNotify(mPointNotify);
        }
    }
}
