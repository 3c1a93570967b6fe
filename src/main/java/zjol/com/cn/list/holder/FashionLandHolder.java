/*
 * Variant of FashionHolder for a landscape layout. The one-argument constructor sets the rl_pic
 * container's ratio to 1.8, while the width constructor goes through FashionHolder's constructors
 * only and leaves the ratio as the layout defines it.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.view.ratio.RatioRelativeLayout;
import com.obribex.adapter.click.ItemClickCallback;

import zjol.com.cn.list.R;

/**
 * @Description 横屏样式list
 */
public class FashionLandHolder extends FashionHolder implements ItemClickCallback {
    public FashionLandHolder(@NonNull ViewGroup parent, int width) {
        super(parent, width);
    }

    public FashionLandHolder(@NonNull ViewGroup parent) {
        super(parent);
        RatioRelativeLayout ratioRelativeLayout = itemView.findViewById(R.id.rl_pic);
        ratioRelativeLayout.setRatio(1.8f);
    }

}
