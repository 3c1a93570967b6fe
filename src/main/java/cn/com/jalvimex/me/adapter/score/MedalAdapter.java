/*
 * Renders a medal list with two row kinds: an entry whose id is 0 gets a plain row with only a
 * state label, and every other entry gets a full row with icon, name and rule. Both rows show the
 * bean's selected flag through the item's selected state and the visibility of the state label. A
 * click on an unselected row, unless it is a fast repeat, is forwarded to the row's Context when
 * that Context implements OnMedalSelectListener. The adapter never changes selection itself, so
 * the listener must update the beans and refresh the list.
 */
package cn.com.jalvimex.me.adapter.score;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.MedalResponse;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class MedalAdapter extends BaseRecyclerAdapter<MedalResponse.MedalListBean> {
    private static final int TYPE_MEDAL = 1;
    private static final int TYPE_NOTING = 2;

    /**
     * The raw list is handed to the base adapter unchanged.
     */
    public MedalAdapter(ViewGroup container, List data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // An entry with id 0 is the no-medal choice, for example a bean with id 0 maps to
        // TYPE_NOTING, and any other id maps to TYPE_MEDAL.
        MedalResponse.MedalListBean data = getData(position);
        if (data.getId() == 0) {
            return TYPE_NOTING;
        }
        return TYPE_MEDAL;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NOTING) {
            return new MedalNotingViewHolder(parent);
        } else {
            return new MedalViewHolder(parent);
        }
    }

    public class MedalViewHolder extends BaseRecyclerViewHolder<MedalResponse.MedalListBean> {
        //勋章icon
        ImageView iconView;
        //勋章状态
        TextView stateView;
        //勋章名字
        TextView nameView;
        //勋章规则
        TextView ruleView;

        public MedalViewHolder(ViewGroup parent) {
            super(parent, R.layout.user_score_medal_item);
            initView();
        }

        private void initView() {
            iconView = itemView.findViewById(R.id.medal_icon);
            stateView = itemView.findViewById(R.id.medal_state);
            nameView = itemView.findViewById(R.id.medal_name);
            ruleView = itemView.findViewById(R.id.medal_rule);
        }

        @Override
        public void bindView() {
            // One flag drives both the row's selected state and whether the state label is shown.
            itemView.setSelected(mData.isSelected());
            stateView.setVisibility(mData.isSelected() ? View.VISIBLE : View.GONE);
            nameView.setText(mData.getName());
            ruleView.setText(mData.getMedal_rule());
            // The placeholder icon stays visible until the image URL has loaded.
            GlideApp
                    .with(iconView)
                    .load(mData.getMedal_pic_url())
                    .placeholder(R.mipmap.default_medal_icon)
                    .into(iconView);
            // The listener is reset on every bind and reads mData when clicked, so a recycled
            // holder reports its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    if (mData.isSelected()) {
                        return;
                    }
                    // Only a view Context that implements the interface is notified; otherwise the
                    // click does nothing.
                    if (v.getContext() instanceof OnMedalSelectListener) {
                        ((OnMedalSelectListener) v.getContext()).onMedalSelected(mData);
                    }
                }
            });
        }
    };

    public class MedalNotingViewHolder extends BaseRecyclerViewHolder<MedalResponse.MedalListBean> {
        //状态
        TextView stateView;

        public MedalNotingViewHolder(ViewGroup parent) {
            super(parent, R.layout.user_score_noting_medal_item);
            // This row has no icon, name or rule, only the selected-state label.
            stateView = itemView.findViewById(R.id.medal_state);
        }

        @Override
        public void bindView() {
            itemView.setSelected(mData.isSelected());
            stateView.setVisibility(mData.isSelected() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    if (mData.isSelected()) {
                        return;
                    }
                    if (v.getContext() instanceof OnMedalSelectListener) {
                        ((OnMedalSelectListener) v.getContext()).onMedalSelected(mData);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the Context that hosts the list, which receives the medal the user chose.
     */
    public interface OnMedalSelectListener {
        void onMedalSelected(MedalResponse.MedalListBean data);
    }
}
