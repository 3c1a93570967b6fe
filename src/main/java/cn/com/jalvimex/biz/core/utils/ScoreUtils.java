/*
 * Shows score feedback as toasts after tasks and logins. The two-argument showScoreToast detects
 * English from the context and defers to the three-argument one, which picks an English message or
 * builds the task and points text. showLoginScoreToast chooses between a login-streak toast, the
 * invitation-code page with an image, or the plain score toast.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ScoreNotify;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.ZBToast;

public class ScoreUtils {

    public static boolean showScoreToast(Context context, @Nullable ScoreNotify scoreNotify){
        if (context != null && scoreNotify != null && scoreNotify.isPopup()){
            return showScoreToast(context,ContextUtils.isContextEnglish(context),scoreNotify);
        }else {
            return false;
        }
    }
    /**
     * 是否显示任务回调提示
     * @return 是否已显示
     */
    public static boolean showScoreToast(Context context,boolean isEn, @Nullable ScoreNotify scoreNotify){
        if (context != null && scoreNotify != null && scoreNotify.isPopup()){
            // English contexts use task_language only when it is non-empty; otherwise they fall
            // through to the same text as other languages.
            if (isEn && !TextUtils.isEmpty(scoreNotify.getTask_language())){
                ZBToast.showToast(context, scoreNotify.getTask_language(), 1);
            }else {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(scoreNotify.getTask())) {
                    builder.append(scoreNotify.getTask()).append(" ");
                }
                // The text is the task name, then +N with the points suffix: task "Share" with 5
                // obtained gives "Share +5分". A zero or negative score adds nothing.
                if (scoreNotify.getObtained() > 0) {
                    builder.append('+')
                            .append(scoreNotify.getObtained())
                            .append("分");
                }
                // With neither a task nor positive points, nothing is shown and false is returned,
                // even though the notice asked for a popup.
                if (builder.length() == 0) {
                    return false;
                }
                ZBToast.showToast(context, builder.toString(), 1);
            }
            return true;
        }
        return false;
    }

    /**
     * 登录弹框
     */
    public static void  showLoginScoreToast(@NonNull Context context, @Nullable ZBLoginBean loginBean){
        if (loginBean != null && loginBean.getScore_notify() != null && loginBean.getScore_notify().isPopup()){
            ScoreNotify scoreNotify = loginBean.getScore_notify();
            // A positive login-day count wins over the first-login branch; for example, day 3 with
            // 10 obtained shows the streak message ending in " +10分".
            if (loginBean.getLogin_days() > 0){
                final String toastMsg = "连续登录第" + loginBean.getLogin_days() + "天" +
                        " +" + scoreNotify.getObtained() + "分";
                ZBToast.showToast(context, toastMsg, 1);
            }else {
                if (loginBean.getAccount() != null && loginBean.getAccount().isFirst_login()){

                    // A first login with an image url opens the invitation-code route, passing
                    // show_dialog true and the image url. Without an image, it falls back to the
                    // score toast.
                    if (!TextUtils.isEmpty(scoreNotify.getImage_url())){//要弹框
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("show_dialog",true);
                        bundle.putString("image_url",scoreNotify.getImage_url());
                       Nav.with(context).setExtras(bundle).to(context.getString(R.string.router_path_native_invitation_code));
                    }else {
                       showScoreToast(context,scoreNotify);
                    }
                }
            }
        }
    }

}
