/*
 * Shows a related-subject banner whose container is resized to the image's aspect ratio before the
 * image loads. The dedicated subject image is preferred at 4:1, with a fallback to the article
 * picture at 16:9. Real dimensions read from the URL override either default. Loading is posted so
 * that it runs after the new ratio has been laid out.
 */
package zjol.com.cn.list.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

/**
 * 关联专题
 */
public class RelativeSubjectHolder extends SuperNewsHolder {

    private ConstraintLayout subjectContainer;
    private ImageView subjectImage;

    public RelativeSubjectHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_relative_subject_holder);
        subjectContainer = itemView.findViewById(R.id.module_list_relative_subject_container);
        subjectImage = itemView.findViewById(R.id.module_list_iv_relative_subject);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        String imageRatio;
        String imageUrl;
        // The default ratio depends on which image is used: 4:1 for the subject image, 16:9 for
        // the fallback picture.
        if (!TextUtils.isEmpty(mData.getSubject_relate_image())) {
            imageRatio = "4:1";
            imageUrl = mData.getSubject_relate_image();
        } else {
            imageRatio = "16:9";
            imageUrl = mData.getPic();
        }
        float[] size = NewsUtils.getPictureSize(imageUrl);
        // Only positive width and height override the default. For example, 750 and 300 give
        // "750.0:300.0", because the floats are concatenated as written.
        if (size[0] > 0 && size[1] > 0) {
            imageRatio = size[0] + ":" + size[1];
        }
        applyImageRatio(subjectContainer, subjectImage, imageRatio);
        //布局比例设置后再加载图片
        String finalImageUrl = imageUrl;
        // The load is skipped if the host is not an Activity, or if it is finishing or destroyed,
        // because Glide refuses to start loads for a destroyed activity.
        subjectImage.post(() -> {
            if (subjectImage != null && subjectImage.getContext() instanceof Activity && !((Activity) subjectImage.getContext()).isFinishing() && !((Activity) subjectImage.getContext()).isDestroyed()) {
                GlideApp.with(subjectImage).load(finalImageUrl).apply(AppGlideOptions.bigOptions()).into(subjectImage);
            }
        });
    }

}
