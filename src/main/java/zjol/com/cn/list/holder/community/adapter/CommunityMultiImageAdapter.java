/*
 * Adapter for a post's image grid, where every item uses the same holder type. Each holder loads
 * its picture without rounded corners and, on the third cell only, overlays a "+N" count of the
 * pictures left out.
 */
package zjol.com.cn.list.holder.community.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.CommunityMultiImageBean;

public class CommunityMultiImageAdapter extends BaseRecyclerAdapter<CommunityMultiImageBean> {

  public static final int SPAN_COUNT = 3;

  public CommunityMultiImageAdapter(List<CommunityMultiImageBean> mData) {
    super(mData);
  }

  @Override
  public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImageViewHolder(parent);
  }

  static class ImageViewHolder extends BaseRecyclerViewHolder<CommunityMultiImageBean> {

    private ImageView imageView;
    private TextView moreCountView;

    public ImageViewHolder(@NonNull ViewGroup parent) {
      super(parent, R.layout.module_list_item_image);
      imageView = itemView.findViewById(R.id.module_list_image);
      moreCountView = itemView.findViewById(R.id.tvMorePic);
    }


    @Override
    public void bindView() {
      // An unbound holder keeps whatever it showed before.
      if (mData == null) {
        return;
      }
      GlideApp
          .with(imageView)
          .load(mData.getPic())
          .apply(AppGlideOptions.newsNoRoundBigOptions())
          .into(imageView);

      // The overlay appears only at absolute position 2 and only when moreCount is positive, e.g.
      // moreCount 4 shows "+4". Every other case hides it, so a recycled view never keeps a stale
      // count.
      if (mData.getMoreCount()>0 && getAbsoluteAdapterPosition()==2) {
        moreCountView.setVisibility(View.VISIBLE);
        moreCountView.setText("+"+mData.getMoreCount());
      } else {
        moreCountView.setVisibility(View.GONE);
      }
    }

  }
}
