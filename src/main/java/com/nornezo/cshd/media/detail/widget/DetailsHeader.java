/*
 * Inflates the detail header into itself and shows the film held in the PlayViewModel of the
 * context's ViewModelStore, so the header shares that model with the screen. Each new details bean
 * reaches setData through the observer, which fills in the title, the score and a line of tags.
 * The more, collect and share clicks go to listeners set from outside. With no listener set, a
 * click does nothing except toggle the collect button's selected state.
 */
package com.nornezo.cshd.media.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.nornezo.cshd.databinding.WasuHeaderDetailsBinding;
import com.nornezo.cshd.media.detail.viewmodel.PlayViewModel;
import com.nornezo.cshd.net.entity.detail.DetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the detail list: the film's title, score and tags (year, country, episodes, tags),
 * with the "more" (introduction), collect and share buttons. It shows PlayViewModel's current
 * details bean, so the context must implement ViewModelStoreOwner.
 */
public class DetailsHeader extends LinearLayout {
    private WasuHeaderDetailsBinding headerDetailsBinding;
    private PlayViewModel playViewModel;
    private OnCollectListener onCollectListener;
    private OnShareListener onShareListener;
    private ICilckListener iCilckListener;

    private final Observer<DetailsBean> observer = this::setData;

    public DetailsHeader(Context context) {
        super(context);
        init(context);
    }

    public DetailsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Passing true for attachToParent adds the inflated root as a child of this layout.
        headerDetailsBinding = WasuHeaderDetailsBinding.inflate(LayoutInflater.from(context), this, true);
        headerDetailsBinding.ivDetailsMore.setOnClickListener(v -> {
            if (iCilckListener != null) iCilckListener.onClickMore();
        });
        headerDetailsBinding.btnCollect.setOnClickListener(v -> {
            // The selected state flips before the listener is called, so the listener sees the new
            // state.
            v.setSelected(!v.isSelected());
            if (onCollectListener != null) onCollectListener.collect(v);
        });
        headerDetailsBinding.btnShare.setOnClickListener(v -> {
            if (onShareListener != null) onShareListener.share(v);
        });
        // A context that is not a ViewModelStoreOwner fails this cast with ClassCastException.
        playViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(PlayViewModel.class);
        // Only a FragmentActivity context is observed; with any other context the header is never
        // filled.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // This owner borrows the activity's lifecycle, so values arrive only while the
            // activity is started, and the observer is removed when the activity is destroyed.
            playViewModel.getCurrentDtailsBean().observe(new LifecycleOwner() {
                @NonNull
                @Override
                public Lifecycle getLifecycle() {
                    return activity.getLifecycle();
                }
            }, observer);
        }
    }

    private void setData(DetailsBean bean) {
        // A null bean leaves the previous content on screen.
        if (bean == null) return;
        headerDetailsBinding.tvDetailsTitle.setText(bean.getTitle());
        boolean hasScore = !TextUtils.isEmpty(bean.getScore());
        headerDetailsBinding.tvDetailsScore.setVisibility(hasScore ? View.VISIBLE : View.GONE);
        // For example, a score of "8.5" is shown as "8.5分". An empty score hides the view and
        // clears its text.
        headerDetailsBinding.tvDetailsScore.setText(hasScore ? bean.getScore() + "分" : "");
        List<String> tags = new ArrayList<>();
        // Null or empty tags are skipped, so a year tag and a country tag with empty episode text
        // and tags give "year / country".
        for (String tag : new String[]{bean.getYearTag(), bean.getCountryTag(), bean.getEpisodeDesc(), bean.getTags()}) {
            if (!TextUtils.isEmpty(tag)) tags.add(tag);
        }
        headerDetailsBinding.tvDetailsTags.setText(TextUtils.join(" / ", tags));
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void setiCilckListener(ICilckListener iCilckListener) {
        this.iCilckListener = iCilckListener;
    }

    public interface OnCollectListener {
        void collect(View view);
    }

    public interface OnShareListener {
        void share(View view);
    }

    public interface ICilckListener {
        void onClickMore();
    }
}
