/*
 * Binds a three-picture news card in which each picture has a front image and a blurred back
 * image, then binds the shared title, author, info, tag and channel views and the search snippet.
 * For each picture the aspect ratio decides the layout. Wide or unknown-size pictures fill the
 * front with the blurred copy behind. Narrower ones clear the front and draw the picture directly
 * into the back view, centred.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public class NewsMultiImageHolder extends SuperNewsHolder {
    public TextView titleText; //标题
    public ViewStub authorStub; //作者布局
    public ImageView blurImage1; //模糊底图
    public ImageView blurImage2; //模糊底图
    public ImageView blurImage3; //模糊底图
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public TextView otherText;
    public TextView channelText;
    public CustomFlexboxLayout tagLayout; //话题
    public View bottomLayout; //底部板块布局
    public ViewStub searchContentStub;
    public TextView tagText;

    public NewsMultiImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_news_multi_picture_holder);
        initView();
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    private void initView() {
        titleText = itemView.findViewById(R.id.tv_title);
        authorStub = itemView.findViewById(R.id.rl_author);
        blurImage1 = itemView.findViewById(R.id.iv_1_blur);
        blurImage2 = itemView.findViewById(R.id.iv_2_blur);
        blurImage3 = itemView.findViewById(R.id.iv_3_blur);
        imageView1 = itemView.findViewById(R.id.iv_1);
        imageView2 = itemView.findViewById(R.id.iv_2);
        imageView3 = itemView.findViewById(R.id.iv_3);
        otherText = itemView.findViewById(R.id.tv_other);
        channelText = itemView.findViewById(R.id.tv_channel);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        bottomLayout = itemView.findViewById(R.id.rl_bottom);
        tagText = itemView.findViewById(R.id.tv_tag);
        searchContentStub = itemView.findViewById(R.id.module_list_tv_search_content);
    }

    @Override
    public void bindView() {
        // The superclass bind runs first, and nothing more is bound when there is no data.
        super.bindView();
        if (mData == null) {
            return;
        }
        updateBackground();
        //图片处理：加载模糊底图
        int[] size1 = NewsUtils.getPictureSize(mData.getListPicUrl(0));
        // A size of zero or less in either dimension, or a width/height of at least 1.4, takes the
        // front-image path. For example, 1400x1000 gives 1.4, so the front is used. 1000x1000
        // gives 1.0, so the other branch runs. That branch clears the front image and any earlier
        // request, since a recycled holder could still show the previous picture.
        if (size1[0] <= 0 || size1[1] <= 0 || (double) size1[0] / size1[1] >= 1.4d) {
            GlideApp.with(imageView1).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(imageView1);
            blurImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(blurImage1, mData.getListPicUrl(0));
        } else {
            GlideApp.with(imageView1).clear(imageView1);
            imageView1.setImageResource(0);
            UIExtKt.clearImage(blurImage1);
            blurImage1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideApp.with(blurImage1).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(blurImage1);
        }

        // The second picture uses the same ratio rule as the first.
        int[] size2 = NewsUtils.getPictureSize(mData.getListPicUrl(1));
        if (size2[0] <= 0 || size2[1] <= 0 || (double) size2[0] / size2[1] >= 1.4d) {
            GlideApp.with(imageView2).load(mData.getListPicUrl(1)).apply(AppGlideOptions.centerCropPlaceholders()).into(imageView2);
            blurImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(blurImage2, mData.getListPicUrl(1));
        } else {
            GlideApp.with(imageView2).clear(imageView2);
            imageView2.setImageResource(0);
            UIExtKt.clearImage(blurImage2);
            blurImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideApp.with(blurImage2).load(mData.getListPicUrl(1)).apply(AppGlideOptions.centerCropPlaceholders()).into(blurImage2);
        }

        // The third picture uses the same ratio rule as the first.
        int[] size3 = NewsUtils.getPictureSize(mData.getListPicUrl(2));
        if (size3[0] <= 0 || size3[1] <= 0 || (double) size3[0] / size3[1] >= 1.4d) {
            GlideApp.with(imageView3).load(mData.getListPicUrl(2)).apply(AppGlideOptions.centerCropPlaceholders()).into(imageView3);
            blurImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(blurImage3, mData.getListPicUrl(2));
        } else {
            GlideApp.with(imageView3).clear(imageView3);
            imageView3.setImageResource(0);
            UIExtKt.clearImage(blurImage3);
            blurImage3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideApp.with(blurImage3).load(mData.getListPicUrl(2)).apply(AppGlideOptions.centerCropPlaceholders()).into(blurImage3);
        }

        //标题
        setTitle(titleText);
        //作者
        bindAuthor(authorStub);
        //其他信息
        bindTimeAndSource(otherText);
        //特殊标签
        bindListTag(tagText);
        //话题标签
        tagLayout.setTopicTag(mData);
        //频道名称
        bindChannelName(channelText);
        //底部板块
        if (tagText.getVisibility() != View.VISIBLE
                && otherText.getVisibility() != View.VISIBLE
                && channelText.getVisibility() != View.VISIBLE
                && tagLayout.getVisibility() != View.VISIBLE) {
            // The bottom bar is hidden only when the tag, info, channel and topic views are all
            // not visible.
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        //搜索后的内容
        bindSearchContent(searchContentStub);
    }
}
