/*
 * Image adapter for DinamicX that creates plain ImageViews and loads urls through the
 * IPictureLoaderService found in ServiceManager. setImage turns scheme-relative urls into https,
 * adds corner rounding and resizing to the loader request, registers a callback that passes the
 * loaded drawable to the object from option.n(), and then starts the load into the view.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderRequestCreator;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamic.DinamicTagKey;
import com.taobao.android.dinamicx.widget.DXImageWidgetNode;
import com.taobao.android.dinamicx.widget.IDXWebImageInterface;

public class DxImageViewImpl implements IDXWebImageInterface {
    @Override
    public ImageView buildView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void setImage(ImageView view, String url, DXImageWidgetNode.ImageOption option) {
        // Empty or null urls leave the view untouched.
        if (!TextUtils.isEmpty(url)) {
            // Loading goes on only when option.A() is true.
            if (!option.A()) {
                return;
            }
            view.setTag(DinamicTagKey.s, "");
            IPictureLoaderService pictureLoaderService = (IPictureLoaderService) ServiceManager
                    .getInstance().getService(IPictureLoaderService.class.getName());
            // With no loader service registered, nothing is loaded.
            if (pictureLoaderService == null) {
                return;
            }
            if (url.startsWith("//") && Uri.parse(url).getScheme() == null) {
                url = "https:" + url;
            }
            IPictureLoaderRequestCreator creator = pictureLoaderService
                    .load(view.getContext(), url);
            // 设置圆角
            if (option.x()) {
                int[] indexArray = option.l();
                // Rounding needs at least four radii, all positive; a single zero skips rounding
                // entirely.
                if (indexArray.length >= 4) {
                    if (indexArray[0] > 0 && indexArray[1] > 0 && indexArray[2] > 0 && indexArray[3] > 0) {
                        creator.round(indexArray[0], indexArray[1], indexArray[2], indexArray[3]);
                    }
                }
            }
            // 按 view 的尺寸缩放图片
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                // Resizing happens only when the view already has a size, so a view not yet laid
                // out loads without it.
                creator.resize(view.getWidth(), view.getHeight());
            }
            // url is reassigned above, so the anonymous callback needs this effectively final
            // copy.
            String finalUrl = url;
            creator.onLoadCallback(new OnPictureLoaderCallback() {
                @Override
                public void onFail(Exception e) {
                }

                @Override
                public void onSuccess(Drawable drawable) {
                    if (null != option && null != option.n()) {
                        DXImageWidgetNode.ImageResult result = new DXImageWidgetNode.ImageResult();
                        result.a = drawable;
                        option.n().a(result);
                    }
                    try {
                        monitorLargeBitmap(finalUrl, drawable);
                    } catch (Throwable e) {
                    }
                }
            });
            // The request starts only after rounding, resizing and the callback are set on it.
            creator.into(view);
        }
    }

    private void monitorLargeBitmap(String url, Drawable drawable) {
    }


}
