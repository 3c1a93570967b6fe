/*
 * Renders one row of a score ranking: a medal for the top three ranks or a numbered label below
 * them, then the user's round avatar, nickname, total score, an optional certification badge and
 * an official-certification marker. The rank comes from getCleanPosition, which asks a
 * DecorAdapter for the position inside its own data so decoration rows do not shift the numbering.
 */
package cn.com.jalvimex.me.holder.score;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.ScoreRankBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.DecorAdapter;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import java.util.Locale;

public class ScoreRankViewHolder extends BaseRecyclerViewHolder<ScoreRankBean> {

	public ImageView portraitIcon;
	public TextView nicknameText;
	public TextView totalScoreText;
	public ImageView certIcon;
	public final RecyclerView recyclerView;
	public TextView rankText;
	public ImageView medalIcon;
	public ImageView officialCertIcon;

	public ScoreRankViewHolder(@NonNull ViewGroup parent) {
		super(parent, R.layout.module_me_score_rank_item_layout);
		// The parent must be the RecyclerView itself, since the cast fails otherwise; the stored
		// list is what getCleanPosition queries for its adapter.
		recyclerView = ( RecyclerView ) parent;

		initViews();
	}

	private void initViews() {
		rankText = itemView.findViewById(R.id.tv_rank);
		medalIcon = itemView.findViewById(R.id.iv_medal);
		portraitIcon = itemView.findViewById(R.id.iv_portrait);
		nicknameText = itemView.findViewById(R.id.tv_nickname);
		totalScoreText = itemView.findViewById(R.id.tv_score);
		certIcon = itemView.findViewById(R.id.iv_cert);
		officialCertIcon = itemView.findViewById(R.id.module_me_official_cert);
	}

	@Override public void bindView() {
		int pos = getCleanPosition();
		if(pos==0){
			rankText.setVisibility(View.GONE);
			medalIcon.setVisibility(View.VISIBLE);
			medalIcon.setImageResource(R.mipmap.module_me_ic_medal_gold);
		}else if(pos==1){
			rankText.setVisibility(View.GONE);
			medalIcon.setVisibility(View.VISIBLE);
			medalIcon.setImageResource(R.mipmap.module_me_ic_medal_silver);
		}else if(pos==2){
			rankText.setVisibility(View.GONE);
			medalIcon.setVisibility(View.VISIBLE);
			medalIcon.setImageResource(R.mipmap.module_me_ic_medal_cooper);
		}else {
			rankText.setVisibility(View.VISIBLE);
			medalIcon.setVisibility(View.GONE);
			// Ranks from the fourth on show a one-based label, e.g. position 3 gives "NO.4"; the
			// fixed locale keeps the formatting independent of the device locale.
			rankText.setText(String.format(Locale.CHINA, "NO.%d", pos+1));
		}
		GlideApp.with(itemView.getContext()).load(getData().image_url).apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext())).into(portraitIcon);
		nicknameText.setText(getData().nick_name);
		totalScoreText.setText(String.valueOf(getData().total_score));
		// A zero resource id means no badge for this certification and quality pair, so the icon
		// is hidden.
		int certIconRes = UserBiz.get().getCertIcon(getData().cert_type, getData().quality_type);
		if (certIconRes != 0) {
			certIcon.setVisibility(View.VISIBLE);
			certIcon.setImageResource(certIconRes);
		} else {
			certIcon.setVisibility(View.GONE);
		}

		// For example cert_type 1 with official_cert_status 1 shows the marker, while cert_type 2
		// hides it whatever the status.
		if(mData.cert_type != 2 && mData.official_cert_status == 1){
			officialCertIcon.setVisibility(View.VISIBLE);
		}else {
			officialCertIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * Position in the adapter's own data, without decorations such as headers.
	 */
	public final int getCleanPosition() {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter instanceof DecorAdapter) {
			return ((DecorAdapter) adapter).cleanPosition(getAdapterPosition());
		}
		// Any other adapter yields 0, which bindView treats as the first rank.
		return 0;
	}
}
