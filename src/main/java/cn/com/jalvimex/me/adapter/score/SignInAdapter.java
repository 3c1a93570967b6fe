/*
 * Shows sign-in days from the public signList, with each row showing the score, the date, a sign
 * marker and an optional double badge. The adapter itself is the click listener of every row:
 * onBindViewHolder stores the position as the view tag, and onClick reads it back and passes it to
 * the OnItemClickListener, dropping fast repeat clicks.
 */
package cn.com.jalvimex.me.adapter.score;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.SignListBean;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener listener = null;
    /**
     * Public and replaceable by callers, who must notify the adapter after changing it.
     */
    public List<SignListBean> signList;

    public SignInAdapter(List<SignListBean> signList) {
        this.signList = signList;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return signList != null ? signList.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignViewHolder viewHolder = (SignViewHolder) holder;
        SignListBean bean = signList.get(position);
        // Retagged on every bind, so a recycled view reports its current position when clicked.
        viewHolder.itemView.setTag(position);
        viewHolder.bind(bean, position, signList.size() - 1);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (listener != null) {
            // The cast unboxes the Integer set in onBindViewHolder, which runs before a row can be
            // clicked.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_user_item_signin, parent, false);
        // Every row shares this one listener, and the view tag tells rows apart.
        view.setOnClickListener(this);
        return new SignViewHolder(view);
    }

    static class SignViewHolder extends RecyclerView.ViewHolder {
        //积分
        TextView scoreView;
        //签到日期
        TextView weekdayView;
        //双倍标志
        ImageView doubleView;
        //签到标志
        ImageView signView;

        public SignViewHolder(View view) {
            super(view);
            initView();
        }

        private void initView() {
            scoreView = itemView.findViewById(R.id.tv_score);
            weekdayView = itemView.findViewById(R.id.tv_weekday);
            doubleView = itemView.findViewById(R.id.iv_double);
            signView = itemView.findViewById(R.id.iv_sign);
        }

        public void bind(SignListBean bean, int position, int lastPosition) {
            // A null bean leaves the row's views as they were.
            if (bean != null) {
                // Concatenating with an empty string passes text rather than an int, which setText
                // would treat as a string resource id.
                scoreView.setText("" + bean.getScore());
                scoreView.setSelected(bean.isSelected());
                weekdayView.setText(bean.getDate_str());
                signView.setSelected(bean.isSelected());
                doubleView.setVisibility(bean.isDouble_flag() ? View.VISIBLE : View.GONE);
                // The double badge has its own selected flag, separate from the row's isSelected.
                doubleView.setSelected(bean.isSelected_double_flag());
                itemView.setEnabled(true);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
