/*
 * Pops up a banner at the top of the current activity with the cover and the success or failure of
 * the first publish record from PublishRecordUtils. The constructor inflates and sizes the popup,
 * then bindData fills it. If there is no record, article stays null and show() does nothing.
 * Tapping the card closes the popup, logs an analytics event on success and sends a local
 * broadcast with the action action_jump_to_follow.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;

import io.reactivex.annotations.e_2;
import io.reactivex.l0.e.a_2;
import io.reactivex.n0.g_2;
import io.reactivex.w;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.utils.PublishRecordUtils;

public class PublishResultDialog extends PopupWindow implements View.OnClickListener {

    ImageView coverView;
    ImageView statusView;
    TextView statusText;
    CardView cardContainer;

    private ArticleBean article;

    public PublishResultDialog(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        View root = inflater.inflate(R.layout.module_news_dialog_publish_video_result, null);
        coverView = root.findViewById(R.id.module_news_iv_publish_video_result_cover);
        statusView = root.findViewById(R.id.module_news_iv_publish_video_result);
        statusText = root.findViewById(R.id.module_news_tv_publish_video_result);
        cardContainer = root.findViewById(R.id.module_news_cv_publish_video_result_container);
        setContentView(root);
        // The popup is 4dp narrower than the screen and 96dp tall; the transparent background lets
        // the card's own shape show.
        setWidth(AppUtils.getScreenWidth() - AppUtils.dp2px(4.0F));
        setHeight(AppUtils.dp2px(96.0F));
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popup_window_anim);
        // Being neither focusable nor outside-touchable leaves key input with the activity, while
        // taps on the card still reach it.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        bindData();
    }

    private void bindData() {
        List<ArticleBean> list = PublishRecordUtils.getPublishList();
        // An empty list or a null first entry leaves article null, which show() checks.
        if (list == null || list.size() == 0 || list.get(0) == null) {
            dismiss();
            return;
        }
        article = list.get(0);
        // getFirstPic is read as a local file path; when it is empty or the file no longer exists,
        // a fit-centred placeholder is shown instead of loading the file.
        if(TextUtils.isEmpty(article.getFirstPic()) || !new File(article.getFirstPic()).exists()){
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            coverView.setImageResource(R.drawable.tianmu_loading_logo);
        }else {
            loadCover();
        }
        // The listener is set only after article is assigned, so onClick can read it without a
        // null check.
        cardContainer.setOnClickListener(this);
        if (PublishRecordUtils.isPublishSuccess(article.getOptCode())) {
            statusView.setImageResource(R.mipmap.module_news_ic_publish_success);
            statusText.setText(R.string.module_news_publish_success);
        }else {
            statusView.setImageResource(R.mipmap.module_news_ic_publish_failed);
            statusText.setText(R.string.module_news_publish_fail);
        }
    }

    private void loadCover(){
        GlideApp.with(coverView)
                .load(new File(article.getFirstPic()))
                .apply(AppGlideOptions.newsBigOptions())
                .into(coverView);
    }

    public void show() {
        if (article == null) {
            return;
        }
        // The anchor is the content view of the activity returned by AppUtils.getTopActivity, not
        // a view passed in by the caller.
        ViewGroup view = (ViewGroup) AppUtils.getTopActivity().findViewById(android.R.id.content);
        showAtLocation(view, Gravity.TOP, 0, 0);
        // 3秒后自动关闭
        w.e6(3L, TimeUnit.SECONDS).y3(a_2.b())
                .b5(new g_2<Long>() {
                    @Override
                    public void accept(@e_2 Long aLong) {
                        // The check stops the callback from calling dismiss again when a tap has
                        // already closed the popup.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The analytics event is sent only for a successful publish, but the broadcast below is
        // sent for both outcomes.
        if (PublishRecordUtils.isPublishSuccess(article.getOptCode())){
            Analytics.create(AppUtils.getAppContext(),"310001", "关注频道页", false)
                    .name("作品发布成功，点击查看")
                    .build()
                    .send();
        }
        LocalBroadcastManager.getInstance(AppUtils.getAppContext()).sendBroadcast(new Intent("action_jump_to_follow"));
    }
}
