/*
 * Prepares media ahead of playback through a singleton. It turns article lists into TTVideoEngine
 * strategy sources, queues partial preloads of single videos, pre-caches images with Glide, and
 * picks an ImageView scale type from how closely a loaded bitmap's shape matches its view. The MD5
 * of the media URL serves as the video id and cache key for strategy sources and as the preload
 * task key.
 */
package zjol.com.cn.player.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.MD5;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheFactory {
    public volatile static CacheFactory instance;
    // 预缓存文件大小为300KB
    public static final long PRELOAD_SIZE_BYTES = 300 * 1024;

    public static CacheFactory getInstance(){
        if(instance == null){
            synchronized (CacheFactory.class){
                if(instance == null){
                    instance = new CacheFactory();
                }
            }
        }
        return instance;
    }

    @Nullable
    public final List<StrategySource> buildStrategySources(List<ArticleBean> articleBeans){
        if(articleBeans != null && !articleBeans.isEmpty()){
            List<StrategySource> strategySourceList = new ArrayList<>();
            for(ArticleBean article:articleBeans){
                String url = null;
                // Doc type 8 uses the first stream's playback URL, and only when that stream's
                // status is 2 and its URL is non-empty. Types 9 and 10 use the video URL, type 12
                // uses the music URL, and any other type adds nothing.
                if(article.getDoc_type() == 8) {
                    if (article.getNative_live_info() != null &&
                            article.getNative_live_info().getStream_infos() != null &&
                            !article.getNative_live_info().getStream_infos().isEmpty()) {
                        NativeLiveInfoBean.StreamInfoBean streamInfo = article.getNative_live_info().getStream_infos().get(0);
                        if (streamInfo != null &&
                                streamInfo.getStream_status() == 2 && !TextUtils.isEmpty(streamInfo.getPlayback_url())) {
                            url = streamInfo.getPlayback_url();
                        }
                    }
                } else if(article.getDoc_type() == 9 || article.getDoc_type() == 10 ) {
                    url = article.getVideo_url();
                } else if(article.getDoc_type() == 12){
                    url = article.getMusic_url();
                }
                if(!TextUtils.isEmpty(url)){
                    // The same MD5 serves as both vid and cache key, so one URL always maps to one
                    // cache entry.
                    String vid = MD5.md5(url);
                    DirectUrlSource urlSource = new DirectUrlSource.Builder()
                            .setVid(vid)
                            .addItem(new DirectUrlSource.UrlItem.Builder().setUrl(url).setCacheKey(vid).build())
                            .build();
                    strategySourceList.add(urlSource);
                }
            }
            return strategySourceList;
        }
        return null;
    }

    public void loadImageWithScaleType(String imageUrl, ImageView imageView){
        if(TextUtils.isEmpty(imageUrl) || !UIExtKt.isViewAlive(imageView)){return;}
        GlideApp.with(imageView)
                .asBitmap()
                .load(imageUrl)
                .into(new BitmapImageViewTarget(imageView){
                    @Override
                    public void onResourceReady(@Nullable Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(resource == null){
                            return;
                        }
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // Before the view is laid out its size is 0, so the screen width and full
                        // screen height stand in for the container.
                        int containerWidth = imageView.getWidth() <=0?
                                UIUtils.getScreenWidth(ContextUtils.getActivity(imageView.getContext()))
                                :imageView.getWidth();
                        int containerHeight = imageView.getHeight() <=0?
                                UIUtils.getFullScreenHeight(ContextUtils.getActivity(imageView.getContext()))
                                :imageView.getHeight();
                        // Cross-multiplying compares the two aspect ratios without division:
                        // ratioOne greater means the image is relatively wider than the container.
                        int ratioOne = imageWidth * containerHeight;
                        int ratioTwo = containerWidth * imageHeight;
                        if(ratioOne > ratioTwo){
                            // A wider image is cropped only if the ratios are within 20%. For a
                            // 1080×1920 container: a 1080×1800 image gives 2073600 vs 1944000,
                            // above 0.8 × 2073600 = 1658880, so CENTER_CROP. A 1080×1440 image
                            // gives 1555200, below that, so FIT_CENTER.
                            if(ratioTwo > ratioOne * 0.8){
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }else{
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        }else if(ratioOne < ratioTwo){
                            // A taller image has a tighter 10% band for cropping, so more of it is
                            // fitted whole.
                            if(ratioOne > ratioTwo * 0.9){
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }else{
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        }else{
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        // The scale type is set before the bitmap is handed to the target, so it
                        // is displayed with that type.
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    public void preloadStrategySources(List<ArticleBean> articleBeans, boolean isAppend){
        List<StrategySource> strategySourceList = buildStrategySources(articleBeans);
        if(strategySourceList != null && !strategySourceList.isEmpty()){
            // Appending adds to the engine's current strategy sources, while the other path
            // replaces them; a null or empty build leaves the engine unchanged.
            if(isAppend){
                TTVideoEngine.addStrategySources(strategySourceList);
            }else{
                TTVideoEngine.setStrategySources(strategySourceList);
            }
        }
    }

    public void preloadVideo(ArticleBean articleBean){
        if(articleBean != null && !TextUtils.isEmpty(articleBean.getVideo_url())){
            String taskKey = MD5.md5(articleBean.getVideo_url());
            // Queues a preload of only PRELOAD_SIZE_BYTES of the video, keyed by the URL's MD5.
            PreloaderURLItem preloaderURLItem = new PreloaderURLItem(taskKey, articleBean.getVideo_url(), PRELOAD_SIZE_BYTES, new String[]{articleBean.getVideo_url()});
            TTVideoEngine.addTask(preloaderURLItem);
        }
    }

    public void preloadImage(Activity activity, String imageUrl){
        if(!UIExtKt.isActivityAlive(activity) || TextUtils.isEmpty(imageUrl)){
            return;
        }
        // DiskCacheStrategy.ALL keeps both source and transformed data on disk, and preload()
        // fetches without a target view.
        GlideApp.with(activity)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }
}
