/*
 * Turns a list of scanned media entries into image tiles for a RecyclerView. Each row inflates one
 * layout, and the inner holder binds the entry. An entry with a real id loads its image through
 * Glide and shows the delete controls. An entry with id -1 shows the add-image icon and hides
 * them.
 */
package zjol.com.cn.fashion.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.mediaselector.core.delegate.entity.ScanEntity
import zjol.com.cn.fashion.R

class FashionAddPicAdapter(var parent: ViewGroup, scanEntityList: List<ScanEntity>) :
    BaseRecyclerAdapter<ScanEntity>(scanEntityList) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> = FashionAddViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.module_fashion_layout_item_select_image, parent, false
        )
    )


    inner class FashionAddViewHolder(itemView: View) :
        BaseRecyclerViewHolder<ScanEntity>(itemView) {
        override fun bindView() {
            var tvPic = itemView.findViewById<ImageFilterView>(R.id.imgCover)
            var btnDelete = itemView.findViewById<ImageView>(R.id.btnDelete)
            var btnDeleteContainer = itemView.findViewById<View>(R.id.btnDeleteContainer)
            // Id -1 marks the add slot, and any other id, including 0, counts as a real image.
            if (getData().id != -1L) {
                GlideApp.with(itemView.context).load(getData().uri)
                    .apply(AppGlideOptions.noRoundSmallOptions()).into(tvPic)
                // Both branches set visibility explicitly because holders are recycled, so a
                // reused add-slot view would otherwise keep its delete controls hidden.
                btnDelete.visibility = View.VISIBLE
                btnDeleteContainer.visibility = View.VISIBLE
            } else {
                tvPic.setImageResource(R.drawable.module_fashion_ic_add_img)
                btnDelete.visibility = View.GONE
                btnDeleteContainer.visibility = View.GONE
            }

        }


    }


}
