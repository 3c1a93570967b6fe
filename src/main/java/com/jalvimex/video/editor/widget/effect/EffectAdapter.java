/*
 * Lists video effects as rows, each with an icon loaded by Glide and the effect name. Tapping a
 * row turns off loop play on the hosting EditActivity's editor. It then hands that effect's
 * directory path, color and position to the owning EffectFragment. The fragment is given at
 * construction, and every holder reaches it through the enclosing adapter.
 */
package com.jalvimex.video.editor.widget.effect;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.e.b;
import com.jalvimex.video.R;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.base.UgcEffect;
import com.jalvimex.video.editor.EditActivity;
import com.jalvimex.video.editor.EffectFragment;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class EffectAdapter extends BaseRecyclerAdapter<UgcEffect.Effect> {
    /**
     * Receives the applyEffect call from every row, so it must be non-null before any click.
     */
    EffectFragment fragment;

    public EffectAdapter(List<UgcEffect.Effect> datas,EffectFragment fragment) {
        super(datas);
        this.fragment=fragment;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(parent);
    }

    class EffectViewHolder extends BaseRecyclerViewHolder<UgcEffect.Effect> implements View.OnTouchListener, b, com.obribex.adapter.e.a {
        ImageView gifView;
        TextView textView;

        public EffectViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_editor_item_effect);
            gifView = itemView.findViewById(R.id.iv_gif);
            textView = itemView.findViewById(R.id.text);
            // onTouch below returns false, so this listener never consumes a touch event.
            itemView.setOnTouchListener(this);
        }

        @Override
        public void bindView() {
            String path = AssetPathHelper.getPath(gifView.getContext(), mData.getIconPath());
            GlideApp.with(gifView).load(path).into(gifView);
            textView.setText(mData.name);
        }


        @Override
        public void onItemClick(View view, int position) {
            // Fast repeat taps are dropped. Otherwise the row's context must be an EditActivity,
            // or the cast below throws ClassCastException. Loop play is switched off before the
            // effect is applied.
            if (ClickUtils.isFastClick()) return;
            ((EditActivity) view.getContext()).editor.setLoopPlay(false);
            fragment.applyEffect(mData.getEffectDirPath(),mData.getColor(),position);
        }

        @Override
        public boolean v(View view, int position) {
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }
}
