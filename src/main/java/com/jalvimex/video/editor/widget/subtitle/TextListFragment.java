/*
 * Shows one list page of the text panel as a four-column grid, and the ARG_TYPE argument picks the
 * content: text styles parsed from style.json, bubbles parsed from bubble.json, or a fixed list of
 * fonts. Picking an item writes into the UGCTextParam of AppContext's current layer, then asks
 * editFragment.textStickHelper to redraw that sticker and read its selected bounds. The starting
 * selection follows the current layer: bubble and font items whose path occurs in the layer's
 * shapePath or fontPath are marked, with the first item as fallback. initViews reads
 * getArguments(), so instances are expected to come from newInstance.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.FileUtils2;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.base.UGCTextBean;
import com.jalvimex.video.base.UgcTextStyle;
import com.jalvimex.video.bean.UGCTextParam;
import com.jalvimex.video.databinding.SvideoTextBubbleLayoutBinding;
import com.jalvimex.video.editor.widget.TextListAdapter;
import com.jalvimex.video.editor.widget.subtitle.adapter.TextBubbleAdapter;
import com.jalvimex.video.editor.widget.subtitle.adapter.TextFontAdapter;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class TextListFragment extends BaseTextFragment {

    public static final String ARG_TYPE = "textlistType";
    /**
     * TextFragment's pager uses these codes for tabs 1, 2 and 3.
     */
    public static final int TYPE_STYLE = 101;
    public static final int TYPE_BUBBLE = 102;
    public static final int TYPE_FONT = 103;

    private BaseRecyclerAdapter adapter;

    private SvideoTextBubbleLayoutBinding binding;
    /**
     * Used when the argument bundle has no ARG_TYPE entry.
     */
    private int listType = TYPE_STYLE;

    @Override
    public int getLayoutResId() {
        return R.layout.svideo_text_bubble_layout;
    }

    public static TextListFragment newInstance(int type) {
        TextListFragment fragment = new TextListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, LayoutInflater inflater) {
        binding = SvideoTextBubbleLayoutBinding.bind(rootView);
        // getArguments() must not be null here, which newInstance guarantees.
        listType = getArguments().getInt(ARG_TYPE, TYPE_STYLE);
        switch (listType) {
            case TextListFragment.TYPE_STYLE:
                // An unreadable or empty style.json leaves an empty grid; otherwise the first
                // style is marked as selected before the list is shown.
                String baseDir = AssetPathHelper.getPath(getContext(), "/Text/style");
                String json = FileUtils2.readFile(baseDir + "/style.json");
                UGCTextBean textBubbleInfo = new Gson().fromJson(json, UGCTextBean.class);
                ArrayList<UgcTextStyle> list = new ArrayList<>();
                if (textBubbleInfo != null && textBubbleInfo.resource != null && textBubbleInfo.resource.list != null && textBubbleInfo.resource.list.size() > 0) {
                    ((UgcTextStyle) textBubbleInfo.resource.list.get(0)).isSelected = true;
                    list.addAll(textBubbleInfo.resource.list);
                }

                adapter = new TextListAdapter(list);
                binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
                break;

            case TextListFragment.TYPE_BUBBLE:
                // Posted so layout params exist; the grid is as tall as the stored keyboard
                // height, or 375dp when none has been stored.
                binding.recycler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams lp = binding.recycler.getLayoutParams();
                        lp.height = (AppContext.getInstance().getKeyboardHeight() == 0) ? DisplayUtils.dip2px(375) :
                                AppContext.getInstance().getKeyboardHeight();
                        binding.recycler.setLayoutParams(lp);
                    }
                });
                String baseDir1 = AssetPathHelper.getPath(getContext(), "/Text/bubble");
                String json2 = FileUtils2.readFile(baseDir1 + "/bubble.json");
                UGCTextBean textBubbleInfo2 = new Gson().fromJson(json2, UGCTextBean.class);
                ArrayList<UgcTextStyle> list2 = new ArrayList<>();
                if (textBubbleInfo2 != null && textBubbleInfo2.resource != null && textBubbleInfo2.resource.list != null && textBubbleInfo2.resource.list.size() > 0) {
                    // list2 refers to the parsed list itself, so the blank entry added next goes
                    // into that same list.
                    list2 = textBubbleInfo2.resource.list;
                }
                // The blank item at index 0 stands for no bubble: its path is empty, so clicking
                // it clears shapePath and the matching loop skips it.
                list2.add(0, new UgcTextStyle());

                adapter = new TextBubbleAdapter(list2);
                boolean isSelect = false;
                // contains is a substring test: with shapePath ".../Text/bubble/b3/", an item with
                // path "b3" is marked, and any other item whose path occurs in that string is
                // marked too.
                if (AppContext.getInstance().getCurrentLayer() != null && !TextUtils.isEmpty(AppContext.getInstance().getCurrentLayer().getArgs().shapePath)) {
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).path != null && AppContext.getInstance().getCurrentLayer().getArgs().shapePath.contains(list2.get(i).path)) {
                            list2.get(i).isSelected = true;
                            isSelect = true;
                        } else {
                            list2.get(i).isSelected = false;
                        }
                    }
                }
                // With no current layer, no shapePath or no match, the blank item is the selected
                // one.
                if (!isSelect) {
                    list2.get(0).isSelected = true;
                }

                binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
                break;

            case TextListFragment.TYPE_FONT:
                ArrayList<SubtitleItem> list3 = (ArrayList<SubtitleItem>) buildFontItems();
                adapter = new TextFontAdapter(list3);
                binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
                ((TextFontAdapter) adapter).selectedItem = list3.get(0);
                // Every string contains the empty path of entry 0, so it always matches; a later
                // matching entry overwrites the selection, so the last match wins.
                if (!TextUtils.isEmpty(AppContext.getInstance().getCurrentLayer().getArgs().fontPath)) {
                    for (int i = 0; i < list3.size(); i++) {
                        if (list3.get(i).path != null && AppContext.getInstance().getCurrentLayer().getArgs().fontPath.contains(list3.get(i).path)) {
                            ((TextFontAdapter) adapter).selectedItem = list3.get(i);
                        }
                    }
                }
                ((TextFontAdapter) adapter).listener = new ViewHolder.SelectListener() {
                    @Override
                    public void onSelected(SubtitleItem item) {
                        // Font picks come through the adapter's SelectListener rather than the
                        // item click below; a null item leaves fontPath as it was, and the sticker
                        // is redrawn only when editFragment and its helper exist.
                        if (AppContext.getInstance().getCurrentLayer() == null) {
                            return;
                        }
                        UGCTextParam args = AppContext.getInstance().getCurrentLayer().getArgs();
                        if (item != null) {
                            args.fontPath = item.path;
                        }
                        if (editFragment != null && editFragment.textStickHelper != null) {
                            editFragment.textStickHelper.updateSticker(AppContext.getInstance().getCurrentLayer());
                            editFragment.textStickHelper.getSelectedBounds();
                        }
                    }
                };
                break;
        }

        // Shared item handler for all three types; it does nothing while no layer is current, and
        // TYPE_FONT writes nothing here because fonts are handled by the SelectListener above.
        adapter.setOnItemClickListener(new com.obribex.adapter.e.e() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (AppContext.getInstance().getCurrentLayer() == null) {
                    return;
                }

                UGCTextParam args = AppContext.getInstance().getCurrentLayer().getArgs();
                if (listType == TYPE_STYLE) {
                    UgcTextStyle item = (UgcTextStyle) adapter.getData().get(position);

                    // Outline is always on with width 0.06; shadow is on only when the style has a
                    // non-empty shadowColor list, otherwise shadow and its colour are cleared.
                    args.outline = true;
                    if (item.style.shadowColor != null && item.style.shadowColor.size() > 0) {
                        args.shadow = true;
                        args.shadowColor = item.style.shadowColor;
                    } else {
                        args.shadow = false;
                        args.shadowColor = null;
                    }
                    args.outlineWidth = 0.06f;
                    args.outlineColor = item.style.outlineColor;
                    args.backgroundColor = item.style.backgroundColor;
                    args.textColor = item.style.textColor;
                } else if (listType == TYPE_BUBBLE) {
                    UgcTextStyle item = (UgcTextStyle) adapter.getData().get(position);
                    // An empty item path clears the bubble; a path such as "b3" becomes
                    // AssetPathHelper.getPath(context, "/Text/bubble/b3/").
                    if (TextUtils.isEmpty(item.path)) {
                        args.shapePath = "";
                    } else {
                        args.shapePath = AssetPathHelper.getPath(getContext(), "/Text/bubble/" + item.path + "/");
                    }
                } else if (listType == TYPE_FONT) {

                }
                // Redraws the current layer's sticker with the updated args, then reads its
                // selected bounds.
                editFragment.textStickHelper.updateSticker(AppContext.getInstance().getCurrentLayer());
                editFragment.textStickHelper.getSelectedBounds();
            }
        });
        binding.recycler.addItemDecoration(new com.obribex.adapter.divider.c(getContext()).j(20.0F).a());
        binding.recycler.setAdapter(adapter);

    }

    /**
     * Six fixed entries: entry 0 has an empty path for the default font, the others point to
     * remote font files, and each second argument is a drawable id turned into a String by
     * concatenation.
     */
    private List<SubtitleItem> buildFontItems() {
        List<SubtitleItem> list = new ArrayList<>();
        list.add(new SubtitleItem("", R.mipmap.module_ugc_editor_ic_font_default + ""));
        list.add(new SubtitleItem("https://cdn.example/model/app/font/kuaileti/zhankukuaileti2016xiudingban.ttf"
                , R.mipmap.module_ugc_editor_ic_font_happy + ""));
        list.add(new SubtitleItem("https://cdn.example/model/app/font/huangyouti/zhankuqingkehuangyouti.ttf"
                , R.mipmap.module_ugc_editor_ic_font_butter + ""));
        list.add(new SubtitleItem("https://cdn.example/model/app/font/yongkaiti/yongkaiti.ttf"
                , R.mipmap.module_ugc_editor_ic_font_chanting_regular_script + ""));
        list.add(new SubtitleItem("https://cdn.example/model/app/font/chuxinti/chuxinti.ttf"
                , R.mipmap.module_ugc_editor_ic_font_initial_heart + ""));
        list.add(new SubtitleItem("https://cdn.example/model/app/font/teheiti/teheiti-siyuanheiti1hao.otf"
                , R.mipmap.module_ugc_editor_ic_font_super_black + ""));

        return list;
    }
}
