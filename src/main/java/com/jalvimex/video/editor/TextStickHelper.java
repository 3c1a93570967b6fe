/*
 * Keeps text stickers drawn as WordView overlays on the preview in step with text stickers inside
 * the video editor engine held by activity.editor. Each WordView is mapped in wrappers to a
 * UGCTextWrapper holding its engine effect index, time range, position, rotation and scale;
 * syncFromView copies view state into that wrapper, and updateSticker or pushAllToEditor send it
 * to the engine. A ticker started in the constructor reads the playback position and shows only
 * the views whose time range covers it. openEditor attaches a TextFragment for typing, and the
 * engine sticker is created on the first touch-up while effectIndex is still 0. saveSubtitles
 * turns the wrappers into Subtitle records on the draft, usually through refreshLater's 100 ms
 * delayed post.
 */
package com.jalvimex.video.editor;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ss.android.vesdk.VEException;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.base.Subtitle;
import com.jalvimex.video.bean.UGCTextParam;
import com.jalvimex.video.bean.UGCTextWrapper;
import com.jalvimex.video.databinding.UgcFragmentEditorBinding;
import com.jalvimex.video.editor.widget.layer.TCLayerOperationView;
import com.jalvimex.video.editor.widget.layer.TCLayerViewGroup;
import com.jalvimex.video.editor.widget.subtitle.TextFragment;
import com.jalvimex.video.editor.widget.subtitle.TextStickHintPop;
import com.jalvimex.video.editor.widget.subtitle.WordView;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TextStickHelper implements TextStickHintPop.HintActionListener {

    /**
     * Created and started in the constructor; its onUpdate returns getPlaybackPosition, which also
     * refreshes which WordViews are visible.
     */
    public EffectTimer ticker;
    TextFragment textFragment;
    /**
     * Keyed by the overlay view; an effectIndex of 0 in a wrapper is treated as "no engine sticker
     * yet" by onTouchUp and getSelectedBounds. HashMap iteration order is unspecified, so loops
     * over it do not follow layer order.
     */
    public HashMap<WordView, UGCTextWrapper> wrappers = new HashMap<>();
    public EditFragment editFragment;
    public EditActivity activity;
    /**
     * Set to the video duration in the constructor and used as the end time of default views, so a
     * new sticker spans from 0 to the end of the video.
     */
    private int baseLayer;

    TextStickHintPop hintPop;

    @Override
    public void onDelete() {
        deleteSelected();
    }

    @Override
    public void onEdit() {
        // Playback is paused before the editor opens; openEditor receives the currently selected
        // view, and a null selection makes it create a new blank sticker.
        activity.pausePlayback();
        openEditor(AppContext.getInstance().getSelectedView(), new DoneCallback() {
            @Override
            public void onDone() {
                // Runs from TextFragment.onDismiss and restores the controls hidden below; the
                // music selector comes back only when music is enabled.
                editFragment.binding.ivBack.setVisibility(View.VISIBLE);
                editFragment.binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
                editFragment.binding.llRightControl.setVisibility(View.VISIBLE);
            }
        });
        // These controls are hidden after openEditor returns, while the text fragment is showing.
        editFragment.binding.ivBack.setVisibility(View.GONE);
        editFragment.binding.llMusicSelect.setVisibility(View.GONE);
        editFragment.binding.llRightControl.setVisibility(View.GONE);
    }

    @Override
    public void onDuration() {
        editFragment.showTextDurationDialog();
    }

    /**
     * The range test is inclusive at both ends: a view with start 0 and end 5000 is still visible
     * at seek 5000 and hidden at 5001. A view being hidden also closes the hint popup if that view
     * is the selected one.
     */
    public void updateVisibility(long seek) {
        for (int i = 0; i < getBinding().textLayer.getChildCount(); i++) {
            final WordView wordView = (WordView) getBinding().textLayer.getLayerOperationView(i);
            if (wordView.getStartTime() <= seek && wordView.getEndTime() >= seek) {
                wordView.setVisibility(View.VISIBLE);
            } else {
                dismissHintFor(wordView);
                wordView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Copies the overlay's current text, background, rotation, time range and center into the
     * param and wrapper that are later sent to the engine.
     */
    private void syncFromView(UGCTextParam ugcTextParam, WordView wordView, UGCTextWrapper wrapper, boolean windowHeightDifferent) {
        // 20dp expressed in points at 300 dpi
        ugcTextParam.fontSize = (int) (DisplayUtils.dp2px(20.0F) / 300.0F * 72.0F);
        // Font size is 20dp converted to pixels, then scaled as 300 dpi to 72 points per inch: if
        // 20dp is 60 px, 60 / 300 * 72 = 14.4, truncated to 14.
        ugcTextParam.text = wordView.getArgs().text;
        List<Float> bgColor = wordView.getArgs().backgroundColor;
        // The background flag is set only when the largest of the first four color entries is
        // above 0; a null or empty list turns it off.
        if (bgColor != null && !bgColor.isEmpty()) {
            float maxAlpha = Math.max(bgColor.get(0), Math.max(bgColor.get(1), Math.max(bgColor.get(2), bgColor.get(3))));
            if (maxAlpha > 0) {
                ugcTextParam.background = true;
            } else {
                ugcTextParam.background = false;
            }
        } else {
            ugcTextParam.background = false;
        }

        ugcTextParam.backgroundColor = bgColor;
        ugcTextParam.innerPadding = 0.2f;
        // With the flag set, scale becomes the change since the previous sync: currentScale 1.0
        // and a view scale of 1.5 give scale 1.5 and currentScale 1.5, and a second call at 1.5
        // then gives scale 1.0. Without the flag, scale keeps its previous value.
        if (windowHeightDifferent) {
            wrapper.scale = wordView.getMatrixScale() / wrapper.currentScale;
            wrapper.currentScale = wordView.getMatrixScale();
        }

        wrapper.rotate = wordView.getMatrixDegrees();
        wrapper.startTime = wordView.getStartTime();
        wrapper.endTime = wordView.getEndTime();
        // The engine position is taken from the view's center point, not its top-left corner.
        PointF center = wordView.center;
        wrapper.pos_x = center.x;
        wrapper.pos_y = center.y;
    }

    private void deleteSelected() {
        // The selected view is captured before removal so its wrapper can still be looked up
        // afterward.
        TCLayerOperationView currentView = getBinding().textLayer.getSelectedLayerOperationView();
        getBinding().textLayer.removeLayerView(getBinding().textLayer.getSelectedLayerOperationView());
        final UGCTextWrapper ugcTextWrapper = wrappers.get(currentView);

        // The engine sticker is removed only when a wrapper exists; the selection is cleared in
        // every case.
        if (ugcTextWrapper != null) {
            activity.editor.removeInfoSticker(ugcTextWrapper.effectIndex);
            activity.editor.refreshCurrentFrame();
            wrappers.remove(currentView);
        }

        AppContext.getInstance().setSelectedView(null);
    }

    /**
     * Also schedules a subtitle save and a frame refresh 100 ms later through refreshLater.
     */
    private void setLayerVisibility(int visibility) {
        refreshLater();
        getBinding().textLayer.setVisibility(visibility);
    }

    /**
     * Acts as a toggle: the popup is created on first use, shown near the target when hidden, and
     * dismissed when already showing.
     */
    private void showHintPop(View target) {
        editFragment.refreshMainTab();
        if (hintPop == null)
            hintPop = new TextStickHintPop(this);
        if (!hintPop.isShowing()) {
            hintPop.showNearView(target);
        } else {
            hintPop.dismiss();
        }
    }
    private void dismissHintFor(WordView target) {
        if (hintPop != null && hintPop.isShowing() && AppContext.getInstance().getSelectedView() == target) {
            hintPop.dismiss();
        }
    }

    /**
     * Returns 0 when there is no activity; otherwise reads the engine position and, as a side
     * effect, updates overlay visibility for it.
     */
    private long getPlaybackPosition() {
        if (activity == null) {
            return 0;
        }
        long seek = activity.editor.getCurPosition();
        updateVisibility(seek);

        return seek;
    }

    public WordView createDefaultView() {
        return createView(0, baseLayer);
    }

    /**
     * Inflates a new overlay with the given time range and maps it to a fresh wrapper; the view is
     * not added to the layer here, so callers must add it and set its parent.
     */
    public WordView createView(int start, int end) {
        final WordView wordView = (WordView) View.inflate(activity, R.layout.svideo_editor_item_bubble_subtitle_view, null);
        wordView.setTimeRange(start, end);
        UGCTextWrapper wrapper = new UGCTextWrapper();
        if (!wrappers.containsKey(wordView)) {
            wrappers.put(wordView, wrapper);
        }
        wordView.setIOperationViewClickListener(new TCLayerOperationView.OperationListener() {

            @Override
            public void onDelete() {
                deleteSelected();
            }

            // On the first touch-up after creation, the args are serialized to JSON, registered as
            // an engine text sticker, and the returned index is stored; every overlay's state is
            // then pushed. Exceptions are printed and otherwise ignored.
            @Override
            public void onTouchUp() {
                TCLayerOperationView currentView = AppContext.getInstance().getSelectedView();
                if (currentView != null && currentView.getArgs() != null) {
                    UGCTextParam textParam = currentView.getArgs();
                    try {
                        if (wrappers.get(currentView).effectIndex == 0) {
                            String content = JsonUtils.toJson(textParam);
                            int textIndex = activity.editor.addTextSticker(content);
                            wrappers.get(currentView).effectIndex = textIndex;
                            pushAllToEditor();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Called even when no sticker was added, so the selected view's size follows the
                // engine's bounding box.
                getSelectedBounds();
            }

            @Override
            public void onTransform() {
                updateSticker(AppContext.getInstance().getSelectedView());
            }

            // The hint popup appears only when no text fragment is attached.
            @Override
            public void onSelected() {
                AppContext.getInstance().setSelectedView(wordView);

                if (textFragment == null || !textFragment.isAdded()) {
                    showHintPop(wordView);

                }
            }

            @Override
            public void onRelease() {

            }
        });
        return wordView;
    }

    /**
     * Sends time, position and rotation for every overlay in layer order, falling back to
     * wrapper.mTextParam when a view has no args.
     */
    private void pushAllToEditor() {
        for (int i = 0; i < getBinding().textLayer.getChildCount(); i++) {
            final WordView wordView = (WordView) getBinding().textLayer.getLayerOperationView(i);
            UGCTextWrapper wrapper = wrappers.get(wordView);
            UGCTextParam textParam = wordView.getArgs();
            if (textParam == null) {
                textParam = wrapper.mTextParam;
            }

            syncFromView(textParam, wordView, wrapper, false);
            activity.editor.setInfoStickerTime(wrapper.effectIndex, wrapper.startTime, wrapper.endTime);
            activity.editor.setInfoStickerPosition(wrapper.effectIndex, wrapper.pos_x, wrapper.pos_y);
            activity.editor.setInfoStickerRotation(wrapper.effectIndex, wrapper.rotate);
            // Only the selected view's scale is sent, since syncFromView is called here without
            // recomputing scale.
            if (wordView == AppContext.getInstance().getSelectedView()) {
                activity.editor.setInfoStickerScale(wrapper.effectIndex, wrapper.scale);
            }
        }
    }

    /**
     * Returns null when there are no wrappers, no selection, or the selected sticker has not been
     * registered with the engine (effectIndex 0). Returns an empty rect when the wrapper is
     * missing or the engine throws.
     */
    public RectF getSelectedBounds() {
        if (wrappers == null || wrappers.size() == 0) {
            return null;
        }
        WordView defaultSelected = AppContext.getInstance().getSelectedView();
        if (defaultSelected == null)
            return null;

        final UGCTextWrapper wrapper = wrappers.get(defaultSelected);
        RectF rectF = new RectF();
        if (wrapper != null) {
            int index = wrapper.effectIndex;
            if (index == 0) {
                return null;
            }
            try {
                float[] rectF1 = activity.editor.getInfoStickerBoundingBoxWithoutRotate(index);

                // The engine array is read as left, bottom, right, top in that order.
                rectF.left = rectF1[0];
                rectF.bottom = rectF1[1];
                rectF.right = rectF1[2];
                rectF.top = rectF1[3];
                AppContext.getInstance().getSelectedView().setWH(rectF);

            } catch (VEException e) {
                e.printStackTrace();
            }
        }
        return rectF;
    }

    public void scrollToSelected() {
        getBinding().textLayer.selectItem(getBinding().textLayer.selectedIndex);
    }

    /**
     * With a null view, a new blank sticker is created, selected and added to the layer; the
     * engine sticker itself is created later by onTouchUp.
     */
    public void openEditor(WordView wordView, DoneCallback callback) {
        editFragment.refreshMainTab();
        if (wordView == null) {
            WordView newView = createDefaultView();

            AppContext.getInstance().setSelectedView(newView);
            // Visibility is computed at position 0, and the default range starts at 0, so the new
            // view is shown.
            updateVisibility(0);

            UGCTextParam textParam = newView.getArgs();
            textParam.setText("");
            newView.setArgs(textParam);
            getBinding().textLayer.addLayerView(newView);
            newView.setParent(getBinding().textLayer);

        }

        // Posted so the frame refresh and bounds lookup run after the layer has laid out its
        // children.
        editFragment.binding.textLayer.post(new Runnable() {
            @Override
            public void run() {
                activity.editor.refreshCurrentFrame();
                getSelectedBounds();
            }
        });

        // Replaces any earlier item click listener each time the editor opens.
        editFragment.binding.textLayer.setOnItemClickListener(new TCLayerViewGroup.ItemClickListener() {
            @Override
            public void onItemClick(TCLayerOperationView view, int layoutId, int pos) {
                getSelectedBounds();
            }

            @Override
            public void onItemDoubleClick(TCLayerOperationView view, int layoutId, int pos) {

            }
        });

        // Captured so onDismiss can tell whether this session created a new sticker.
        final WordView finalWordView = wordView;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        textFragment = new TextFragment(new TextFragment.TextEditListener() {
            @Override
            public void onHeightChanged(int keyboardHeight) {
                activity.updateVideoLayout(keyboardHeight, 0);
            }

            // Writes the typed text into the selected view's args, marks it editable, and pushes
            // its state to the engine before redrawing.
            @Override
            public void onTextChanged2(String text) {
                WordView currentView = AppContext.getInstance().getSelectedView();
                currentView.getArgs().text = text;
                currentView.setEditable(true);
                updateSticker(AppContext.getInstance().getSelectedView());
                activity.editor.refreshCurrentFrame();
                getSelectedBounds();
            }

            @Override
            public void onDismiss(boolean showAdjust) {
                editFragment.binding.textLayer.setCanClickItem(true);
                // A sticker created by this session is deleted when the dialog closes without
                // showAdjust.
                if (finalWordView == null) {
                    if (!showAdjust) {
                        deleteSelected();
                    }
                }

                activity.refreshPreviewLayout();

                setLayerVisibility(View.VISIBLE);
                editFragment.binding.textLayer.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.editor.refreshCurrentFrame();
                        getSelectedBounds();
                    }
                });

                if (callback != null) {
                    callback.onDone();
                }
                // Clearing textFragment lets the layer click handler and onSelected treat the
                // editor as closed.
                editFragment.editorMainTab.currentFragment = null;
                textFragment = null;
            }

            // Empty text deletes the selected view through its own operation listener, which calls
            // deleteSelected.
            @Override
            public void onComplete(String text) {
                TCLayerOperationView currentView = AppContext.getInstance().getSelectedView();
                UGCTextParam textParam = currentView.getArgs();
                textParam.setText(text);
                currentView.setArgs(textParam);
                if (TextUtils.isEmpty(text)) {
                    TCLayerOperationView.OperationListener clickListener = currentView.getIOperationViewClickListener();
                    if (clickListener != null) {
                        clickListener.onDelete();
                    }
                }
                activity.editor.refreshCurrentFrame();
                getSelectedBounds();
            }
        });
        editFragment.editorMainTab.currentFragment = textFragment;
        // The fragment is placed into frame_layout under the tag "text_dialog".
        transaction.add(R.id.frame_layout, textFragment, "text_dialog");
        transaction.show(textFragment);

        textFragment.setMaxLength(30);
        if (wordView == null) {
            textFragment.setText("");
        } else {
            textFragment.setText(wordView.getArgs().text);
        }

        // Item clicks on the layer stay disabled until onDismiss re-enables them.
        editFragment.binding.textLayer.setCanClickItem(false);
        // Uses commitAllowingStateLoss, so the transaction can be lost if the activity state is
        // already saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilds an overlay from a saved wrapper: position, text, scale, time range and args come
     * from the wrapper, and the view receives the negated stored rotation.
     */
    public void restoreWrapper(UGCTextWrapper wrapper) {
        if (wrappers == null) {
            wrappers = new HashMap<>();
        }
        if (wrapper == null) {
            return;
        }
        // createDefaultView already maps a fresh wrapper to this view; the put below replaces it
        // with the saved one under the same key.
        WordView wordView = createDefaultView();
        wordView.center.x = wrapper.pos_x;
        wordView.center.y = wrapper.pos_y;
        wordView.textView.setText(wrapper.mTextParam.text);
        wordView.setMatrixScale(wrapper.currentScale);
        wordView.setMatrixDegree(-wrapper.rotate);
        wordView.setTimeRange(wrapper.startTime, wrapper.endTime);
        getBinding().textLayer.addLayerView(wordView);
        wordView.setParent(getBinding().textLayer);
        wordView.setArgs(wrapper.mTextParam);
        wordView.setEditable(false);
        wrappers.put(wordView, wrapper);
    }

    /**
     * After 100 ms on the main handler, saves subtitles to the draft and redraws the current frame
     * if the editor exists.
     */
    public void refreshLater() {
        DisplayUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveSubtitles();
                if (activity.editor != null) {
                    activity.editor.refreshCurrentFrame();
                }
            }
        }, 100);
    }

    public UgcFragmentEditorBinding getBinding() {
        return editFragment.binding;
    }

    /**
     * Rebuilds the draft's subtitle list from all wrappers; it does nothing when there is no
     * draft. The order follows HashMap iteration.
     */
    public void saveSubtitles() {
        if (activity.draft == null || wrappers == null) {
            return;
        }
        List<Subtitle> subtitles = new ArrayList<>();
        for (WordView wordView : wrappers.keySet()) {
            UGCTextWrapper textWrapper = wrappers.get(wordView);
            Subtitle subtitle = new Subtitle();
            subtitle.textParam = wordView.getArgs();
            if (activity != null && activity.editor != null) {
                // Scale is read back from the engine by effect index instead of from the wrapper.
                subtitle.scale = activity.editor.getInfoStickerScale(textWrapper.effectIndex);
            }
            subtitle.pos_y = textWrapper.pos_y;
            subtitle.pos_x = textWrapper.pos_x;
            // Text and colors come from wrapper.mTextParam, which updateSticker refreshes from the
            // view's args.
            subtitle.text = textWrapper.mTextParam.text;
            subtitle.bgColorNew = textWrapper.mTextParam.backgroundColor;
            subtitle.textColorNew = textWrapper.mTextParam.textColor;
            subtitle.degrees = textWrapper.rotate;
            subtitle.startTime = textWrapper.startTime;
            subtitle.endTime = textWrapper.endTime;
            subtitles.add(subtitle);
        }
        activity.draft.subtitles = subtitles;
    }

    /**
     * A selectedIndex of -1 means no item is selected, so nothing is deselected.
     */
    public void clearSelection() {
        if (getBinding().textLayer.selectedIndex != -1) {
            getBinding().textLayer.deselectItem(getBinding().textLayer.selectedIndex);
        }
    }

    /**
     * Pushes every mapped overlay to the engine through updateSticker.
     */
    public void refreshAll() {
        if (wrappers == null || wrappers.size() == 0) {
            return;
        }
        WordView wordView;
        for (Iterator<WordView> it = wrappers.keySet().iterator(); it.hasNext(); ) {
            wordView = it.next();
            updateSticker(wordView);
        }
    }

    /**
     * Views without a wrapper are ignored. The view's args become the wrapper's mTextParam, the
     * scale is recomputed as a ratio, then time, position, rotation, scale and JSON content are
     * sent to the engine before the frame is redrawn.
     */
    public void updateSticker(WordView currentView) {
        if (wrappers == null || wrappers.size() == 0) {
            return;
        }

        final UGCTextWrapper wrapper = wrappers.get(currentView);
        if (wrapper == null) {
            return;
        }

        UGCTextParam textParam = currentView.getArgs();
        wrapper.mTextParam = textParam;
        syncFromView(textParam, currentView, wrapper, true);

        String content = JsonUtils.toJson(textParam);
        activity.editor.setInfoStickerTime(wrapper.effectIndex, wrapper.startTime, wrapper.endTime);
        activity.editor.setInfoStickerPosition(wrapper.effectIndex, wrapper.pos_x, wrapper.pos_y);
        activity.editor.setInfoStickerRotation(wrapper.effectIndex, wrapper.rotate);
        activity.editor.setInfoStickerScale(wrapper.effectIndex, wrapper.scale);
        activity.editor.updateTextSticker(wrapper.effectIndex, content);
        activity.editor.refreshCurrentFrame();
    }


    interface DoneCallback {
        void onDone();
    }

    public TextStickHelper(EditFragment editFragment) {
        // activity is assigned only when the host activity is an EditActivity.
        if (editFragment.getActivity() instanceof EditActivity) {
            activity = (EditActivity) editFragment.getActivity();
        }
        this.editFragment = editFragment;
        baseLayer = activity.videoInfo.duration;
        activity.updateDisplayRect(0.0F);

        ticker = new EffectTimer(new EffectTimer.FrameCallback() {
            @Override
            public long onUpdate() {
                return getPlaybackPosition();
            }
        });
        ticker.start();

        // Clicking the layer reselects the current item when a text fragment exists but is not
        // attached; otherwise it clears the selection.
        getBinding().textLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textFragment != null && !textFragment.isAdded()) {
                    scrollToSelected();
                } else {
                    clearSelection();
                }
            }
        });

        // Overlays are rebuilt from wrappers kept in AppContext, then each is sized from its
        // engine bounding box after layout.
        if (AppContext.getInstance().getTextWrappers() != null) {
            for (int i = 0; i < AppContext.getInstance().getTextWrappers().size(); i++) {
                restoreWrapper(AppContext.getInstance().getTextWrappers().get(i));
            }

            getBinding().textLayer.post(new Runnable() {
                @Override
                public void run() {
                    WordView wordView;
                    for (Iterator<WordView> it = wrappers.keySet().iterator(); it.hasNext(); ) {
                        wordView = it.next();

                        RectF rectF = new RectF();
                        try {
                            // The array is read as left, bottom, right, top, the same order
                            // getSelectedBounds uses.
                            float[] rectF1 = activity.editor.getInfoStickerBoundingBoxWithoutRotate(wrappers.get(wordView).effectIndex);
                            rectF.left = rectF1[0];
                            rectF.bottom = rectF1[1];
                            rectF.right = rectF1[2];
                            rectF.top = rectF1[3];

                            wordView.setWH(rectF);
                        } catch (VEException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
