/*
 * Shows the result of a video publish as a popup banner at the top of the screen: a cover
 * thumbnail from the StoreBean's cover path and a success or failure icon with text.
 * showAndAutoDismiss places it over the current top activity's content and closes it after three
 * seconds. Tapping the card closes it and navigates to the follow homepage route, sending an
 * analytics event only on success. Every dismissal after a successful publish calls
 * EditorValidator.clear.
 */
package zjol.com.cn.fashion.widget;

import android.content.Context;
import android.graphics.Color;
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

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import com.selrovel.core.glide.PH;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.jalvimex.video.bean.StoreBean;
import com.jalvimex.video.EditorValidator;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.fashion.R;

public class PublishResultDialog extends PopupWindow implements View.OnClickListener {

    ImageView coverImage;
    ImageView statusIcon;
    TextView statusText;
    CardView container;
    private StoreBean store;
    private boolean publishSuccess;

    public PublishResultDialog(Context context, StoreBean store, boolean publishSuccess) {
        super(context);
        this.store = store;
        this.publishSuccess = publishSuccess;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.module_fashion_dialog_publish_video_result, null);
        coverImage = root.findViewById(R.id.module_news_iv_publish_video_result_cover);
        statusIcon = root.findViewById(R.id.module_news_iv_publish_video_result);
        statusText = root.findViewById(R.id.module_news_tv_publish_video_result);
        container = root.findViewById(R.id.module_news_cv_publish_video_result_container);
        setContentView(root);
        // The banner is the screen width minus 4dp and 96dp tall; on a 1080-pixel-wide screen at
        // density 3 that is 1068 by 288 pixels.
        setWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(4.0F));
        setHeight(DisplayUtils.dp2px(96.0F));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setAnimationStyle(R.style.PublishVideoAnim);
        // The popup is not focusable, so key input stays with the activity, but it is touchable so
        // the card can be tapped; outside touches do not close it.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        updateContent();
    }

    private void updateContent() {
        // A null store closes the popup at once from the constructor, before it is ever shown.
        if (store == null) {
            dismiss();
            return;
        }
        // 封面
        if (TextUtils.isEmpty(store.coverPath)
                || !new File(store.coverPath).exists()) {
            // A missing path, or a file no longer on disk, falls back to the placeholder image
            // scaled to fit.
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            coverImage.setImageResource(PH.newsSmall());
        } else {
            loadCover();
        }
        // 查看
        container.setOnClickListener(this);

        // 提示文字
        if (publishSuccess) {
            statusIcon.setImageResource(R.mipmap.module_fashion_ic_publish_success);
            statusText.setText(R.string.module_fashion_publish_success);
        } else {
            statusIcon.setImageResource(R.mipmap.module_fashion_ic_publish_failed);
            statusText.setText(R.string.module_news_publish_fail);
        }

    }


    private void loadCover() {
        // Glide loads the cover straight from the local file with the big-image options.
        GlideApp.with(coverImage).load(new File(store.coverPath)).apply(AppGlideOptions.bigOptions()).into(coverImage);
    }

    public void showAndAutoDismiss() {
        try {
            // If any step here throws, the exception is printed and the banner is neither shown
            // nor timed.
            final ViewGroup parent = (ViewGroup) DisplayUtils.getTopActivity().findViewById(android.R.id.content);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            // The timer emits once after three seconds and is observed on the main thread because
            // dismiss touches views; isShowing skips the dismissal if a tap has already closed the
            // banner.
            Observable.timer(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Only a successful publish clears EditorValidator, and this runs on every path that
        // dismisses: tap, timer, or a null store.
        if (publishSuccess) {
            EditorValidator.clear();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the event is sent and before navigation, which uses the
        // tapped view's context.
        dismiss();
        if (publishSuccess) {
            AnalyticsTracker.builder("", "", false).eventName("作品发布成功，点击查看").build().send();
        }
        Context context = v.getContext();
        Nav.with(context).toPath(context.getString(cn.com.jalvimex.biz.core.R.string.router_path_native_homepage_follow));
    }
}
