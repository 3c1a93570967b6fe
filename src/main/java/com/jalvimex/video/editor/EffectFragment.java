/*
 * Lets the user stamp timed effects onto a video at the playback cursor and keeps three views of
 * them in step: the effects list, the colored marks on the timeline progress view, and the track
 * filters held by the editor. effects holds every applied clip in list order, while newEffects
 * holds the ones added since the last confirm or discard so they can be rolled back. applyEffect
 * creates a clip at the cursor, registers a filter for it, then trims, splits or drops the clips
 * it overlaps; undoLastEffect removes the last clip in the list. onViewCreated must run initView
 * before restoreEffects, because restoring needs timelineScale; saveEffects copies the list into
 * the activity's draft.
 */
package com.jalvimex.video.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.c;
import com.ss.android.vesdk.VEEditor;
import com.jalvimex.video.R;
import com.jalvimex.video.base.EffectInfo;
import com.jalvimex.video.base.TimeFormat;
import com.jalvimex.video.base.UgcEffect;
import com.jalvimex.video.base.utils.DensityUtils;
import com.jalvimex.video.base.widget.dialog.TipsDialog;
import com.jalvimex.video.bean.StoreBean;
import com.jalvimex.video.callback.FrameCallback;
import com.jalvimex.video.databinding.SvideoEditorFramentEffectBinding;
import com.jalvimex.video.editor.widget.effect.EffectAdapter;
import com.jalvimex.video.editor.widget.timeline.ColorfulProgress;
import com.jalvimex.video.editor.widget.timeline.TimeConverter;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class EffectFragment extends BaseEditorFragment implements View.OnClickListener {
    /**
     * Bound in initView, so it is null until onViewCreated has run.
     */
    SvideoEditorFramentEffectBinding binding;
    UgcEffect ugcEffect;
    EffectAdapter adapter;
    /**
     * The host activity cast to EditActivity in onViewCreated; used alongside the inherited
     * editActivity reference.
     */
    EditActivity editActivity2;
    /**
     * Started by activate and stopped by deactivate and whenever the fragment is shown again; its
     * callback drives syncTimeDisplay.
     */
    private EffectTimer playbackTimer;
    TimeConverter timeline;
    /**
     * Every applied clip in timeline order; this is also the list passed to
     * progressView.setMarkInfoList in initView.
     */
    List<EffectClip> effects = new ArrayList<>();
    /**
     * Clips added since the last reset, each of which is also in effects; emptied by
     * resetNewEffects, and by removeNewEffects which also deletes their filters.
     */
    List<EffectClip> newEffects = new ArrayList<>();
    ColorfulProgress progressView;
    /**
     * Pixel width of the whole timeline as reported by timeline.getScale(); restoreEffects uses it
     * to turn milliseconds into mark positions.
     */
    float timelineScale;
    /**
     * Set by undoLastEffect so confirmDiscard still asks before discarding even after newEffects
     * has become empty; cleared by resetNewEffects.
     */
    boolean dirty;

    /**
     * Drops every new clip from both lists and deletes their filters from the editor in one
     * batched call; the array is sized before the loop so it has exactly one slot per new clip.
     */
    private void removeNewEffects() {
        Iterator<EffectClip> iterator = newEffects.iterator();
        int[] trackIds = new int[newEffects.size()];

        int i = 0;
        while (iterator.hasNext()) {
            EffectClip effect = iterator.next();
            effects.remove(effect);
            // Removing through the iterator lets newEffects shrink while it is being walked
            // without a ConcurrentModificationException.
            iterator.remove();
            trackIds[i++] = effect.trackId;
        }
        editor.deleteFilters(trackIds);
        // When the play state is anything other than 1, the shown frame is redrawn so the preview
        // reflects the deleted filters.
        if (editActivity.getPlayState() != 1) {
            editor.refreshCurrentFrame();
        }
        updateButtons();

    }

    /**
     * Makes the new clips permanent: it clicks the parent's confirm view and forgets them without
     * touching their filters. The parent fragment must be an EditFragment or the cast throws.
     */
    private void resetNewEffects() {
        EditFragment editFragment = (EditFragment) getParentFragment();
        editFragment.binding.confirmView.callOnClick();
        newEffects.clear();
        dirty = false;
    }

    /**
     * Builds a clip for start..end, converts both bounds to pixels for its mark and appends it to
     * both lists; a null path gives null and changes nothing. The caller has to assign trackId.
     */
    private EffectClip createEffect(int start, int end, String path, int color) {
        if (path == null) {
            return null;
        }
        EffectClip effect = EffectClip.create(getContext(), path, start);
        effect.effectPath = path;
        effect.color = color;
        effect.startMs = start;
        effect.endMs = end;

        ColorfulProgress.MarkInfo mark = new ColorfulProgress.MarkInfo();
        mark.start = timeline.toPixel(start);
        mark.color = color;
        mark.end = timeline.toPixel(end);
        effect.markInfo = mark;

        effects.add(effect);
        newEffects.add(effect);
        return effect;
    }

    /**
     * Like createEffect, but the clip goes into effects through the given iterator, right after
     * the element the iterator last returned, so list order is kept and the loop in applyEffect
     * does not visit the inserted clip. With a null iterator the clip is only added to newEffects.
     */
    private EffectClip insertEffect(int start, int end, String path, int color, ListIterator<EffectClip> it) {
        if (path == null) {
            return null;
        }
        EffectClip effect = EffectClip.create(getContext(), path, start);
        effect.effectPath = path;
        effect.color = color;
        effect.startMs = start;
        effect.endMs = end;

        ColorfulProgress.MarkInfo mark = new ColorfulProgress.MarkInfo();
        mark.start = timeline.toPixel(start);
        mark.color = color;
        mark.end = timeline.toPixel(end);
        effect.markInfo = mark;

        newEffects.add(effect);
        if (it != null) {
            it.add(effect);
        }
        return effect;
    }

    /**
     * Recomputes each clip's end from its start through getEffectDuration, clamped to the video
     * length, then updates the mark end and the filter's time range in the editor.
     */
    private void refreshEffectTimes(List<EffectClip> list) {
        for (EffectClip effect : list) {
            String duration;
            if (effect.source.path.contains("")) {
                duration = "";
            } else if (effect.source.path.contains("")) {
                duration = "";
            } else if (effect.source.path.contains("")) {
                duration = "";
            } else if (effect.source.path.contains("")) {
                duration = "";
            } else if (effect.source.path.contains("")) {
                duration = "";
            } else {
                duration = "";
            }
            effect.endMs = getEffectDuration(effect.startMs, duration, editActivity.videoInfo.duration);
            effect.markInfo.end = timeline.toPixel(effect.endMs);
            editor.updateTrackFilterTime(effect.trackId, effect.startMs, effect.endMs);
        }
    }

    /**
     * Marks the play switch as selected, pauses playback and starts the timer that syncs the
     * cursor with the editor position.
     */
    private void activate() {
        binding.ivPlaySwitch.setSelected(true);
        editActivity2.pausePlayback();
        playbackTimer.start();
    }

    /**
     * Rebuilds marks for clips loaded from the activity and appends them to effects only, so undo
     * can remove them but a discard leaves them alone. A null list is ignored.
     */
    private void restoreEffects(List<EffectClip> initialEffects) {
        if (initialEffects == null) {
            return;
        }
        for (EffectClip effect : initialEffects) {
            int duration = editActivity2.videoInfo.duration;
            ColorfulProgress.MarkInfo markInfo = new ColorfulProgress.MarkInfo();
            // Multiplying by 1.0f avoids integer division; e.g. startMs 2500, duration 10000 and
            // scale 800 give 2500 / 10000 * 800 = 200 px.
            markInfo.start = (int) (effect.startMs * 1.0f / duration * timelineScale);
            markInfo.end = (int) (effect.endMs * 1.0f / duration * timelineScale);
            markInfo.color = effect.color;
            effect.markInfo = markInfo;
            effects.add(effect);
        }
        updateButtons();
    }

    /**
     * Replaces the draft's effect list with fresh EffectInfo copies in the same order; the track
     * ids are not stored.
     */
    private void saveEffects() {
        StoreBean draft = editActivity2.draft;
        List<EffectInfo> effectInfo = new ArrayList<>();
        for (int i = 0; i < effects.size(); i++) {
            EffectClip effect = effects.get(i);
            EffectInfo info = new EffectInfo();
            info.effectPath = effect.effectPath;
            info.startMs = effect.startMs;
            info.endMs = effect.endMs;
            info.color = effect.color;
            effectInfo.add(info);
        }
        draft.effects = effectInfo;
    }

    /**
     * Reverse of activate: clears the play switch selection, resumes playback and stops the timer.
     */
    private void deactivate() {
        binding.ivPlaySwitch.setSelected(false);
        editActivity2.resumePlayback();
        playbackTimer.stop();
    }

    /**
     * The undo control is visible only while at least one clip exists.
     */
    private void updateButtons() {
        DensityUtils.setVisible(binding.frameUndo, !effects.isEmpty());
    }

    /**
     * Wires the click listeners, the horizontal effect list, the thumbnail timeline, the colored
     * progress overlay and the timer; it reads editActivity2, so that field must be set first.
     */
    private void initView(View view) {
        binding = SvideoEditorFramentEffectBinding.bind(view);
        binding.ivCancel.setOnClickListener(this);
        binding.ivConfirm.setOnClickListener(this);
        binding.ivPlaySwitch.setOnClickListener(this);
        binding.frameUndo.setOnClickListener(this);

        binding.ivPlaySwitch.setSelected(true);

        RecyclerView recyclerView = binding.recycler;
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new c(getContext()).j(20.0F).a());
        ugcEffect = new UgcEffect();
        adapter = new EffectAdapter(ugcEffect.effects, this);
        recyclerView.setAdapter(adapter);

        binding.videoProgress.setThumbnailData(editActivity2.frames);
        // Both frame callbacks only redraw the thumbnails, which were handed the activity's frame
        // list above.
        editActivity.setFrameCallback(new FrameCallback() {
            @Override
            public void onFramesLoaded(List<Bitmap> bitmap) {
                binding.videoProgress.refreshThumbnails();
            }

            @Override
            public void onFramesUpdated(List<Bitmap> frames) {
                binding.videoProgress.refreshThumbnails();
            }
        });
        // The timeline maps milliseconds to pixels over the full video duration and takes its
        // width from the parent view.
        timeline = new TimeConverter(editActivity2.videoInfo.duration);
        timeline.bindThumbnailView(binding.videoProgress);
        timeline.setViewWidth(((ViewGroup) view.getParent()).getWidth());
        timeline.setSeekListener(new TimeConverter.SeekListener() {
            @Override
            public void onSeekProgress(int time) {
                // Seeks past the end are clamped, e.g. 10500 ms on a 10000 ms video becomes 10000.
                time = Math.min(time, editActivity2.videoInfo.duration);
                activate();
                editActivity2.editor.seek(time, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                updateTimeText(time);
            }

            @Override
            public void onSeekStop(int time) {
                time = Math.min(time, editActivity2.videoInfo.duration);
                activate();
                editActivity2.editor.seek(time, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                updateTimeText(time);
            }

            // Shows the seek time followed by the timeline's current time, joined by a separator
            // string.
            public void updateTimeText(int time) {
                binding.tvDuration.setText(TimeFormat.format(time) + "" + TimeFormat.format(timeline.getCurrentTime()));
            }
        });
        progressView = new ColorfulProgress(getContext());
        // Read after setViewWidth, since the scale depends on the width set above.
        timelineScale = timeline.getScale();
        progressView.setup(timelineScale, getResources().getDimensionPixelOffset(R.dimen.module_ugc_editor_video_thumbnail_width));
        progressView.setMarkInfoList(effects);
        timeline.bindProgress(progressView);

        playbackTimer = new EffectTimer(new EffectTimer.UpdateCallback() {
            @Override
            public long onUpdate() {
                // While the timeline reports time 0 the duration is applied again before syncing.
                if (timeline.getCurrentTime() == 0) {
                    timeline.setDuration(editActivity2.videoInfo.duration);
                }
                return syncTimeDisplay();
            }
        });

        updateButtons();

        // Posted so it runs after the view has been laid out; it applies the duration and moves
        // the cursor to the editor's current position.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                timeline.setDuration(editActivity.videoInfo.duration);
                int position = editor.getCurPosition();
                binding.tvDuration.setText(TimeFormat.format(position) + "" + TimeFormat.format(timeline.getCurrentTime()));
                timeline.setCursor(position);
            }
        });
    }

    /**
     * Moves the cursor and time text to the editor's position and returns that position to the
     * timer.
     */
    private long syncTimeDisplay() {
        int position = editor.getCurPosition();
        binding.tvDuration.setText(TimeFormat.format(position) + "" + TimeFormat.format(timeline.getCurrentTime()));
        timeline.setCursor(position);
        return position;
    }

    /**
     * Returns the end time, not the length: a fixed length per effect name (1000 to 3000 ms,
     * default 3000) is added to time and clamped to the video end. E.g. time 8000 with 3000 ms on
     * a 10000 ms video gives 11000 > 10000, so the length becomes 2000 and 10000 is returned.
     */
    private int getEffectDuration(int time, String name, int duration) {
        int effectDuration;
        switch (name) {
            case "\u95ed\u5e55":
                effectDuration = 3000;
                break;
            case "\u5f00\u5e55":
                effectDuration = 2500;
                break;
            case "\u53d8\u6e05\u6670":
                effectDuration = 1500;
                break;
            case "\u5494\u5693":
                effectDuration = 1000;
                break;
            case "\u6a21\u7cca":
                effectDuration = 3000;
                break;
            default:
                effectDuration = 3000;
                break;
        }
        if (time + effectDuration > duration) {
            effectDuration = duration - time;
        }
        return time + effectDuration;
    }

    private TipsDialog tipsDialog;

    /**
     * With no new clips and no undo there is nothing to lose, so it resets at once. Otherwise a
     * dialog, built once and reused, asks first: the right button deletes the new clips and
     * resets, the left button only records an event.
     */
    public void confirmDiscard() {
        if (newEffects.isEmpty() && !dirty) {
            resetNewEffects();
        } else {
            if (tipsDialog == null) {
                tipsDialog = new TipsDialog(getContext());
                tipsDialog.setTips("")
                        .setRightButton(new TipsDialog.ButtonConfig().setText("").setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeNewEffects();
                                resetNewEffects();
                                AnalyticsTracker.event("", "", false).tag().track();
                            }
                        }))
                        .setLeftButton(new TipsDialog.ButtonConfig().setText("").setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsTracker.event("", "", false).tag().track();
                            }
                        }));
            }
            tipsDialog.show();
        }
    }

    /**
     * Removes the last clip in effects along with the last mark and its filter, recomputes the
     * remaining clips' times, then seeks to the start of the clip that is now last and resumes
     * playback.
     */
    public void undoLastEffect() {
        if (effects.isEmpty()) {
            return;
        }
        dirty = true;
        EffectClip effect = effects.get(effects.size() - 1);
        progressView.removeLastMark();
        effects.remove(effect);
        newEffects.remove(effect);
        refreshEffectTimes(effects);
        refreshEffectTimes(newEffects);
        // The path is cleared only after the clip has left both lists, so the refresh above never
        // reads it.
        effect.source.path = null;
        editor.deleteFilters(new int[]{effect.trackId});
        if (!effects.isEmpty()) {
            EffectClip next = effects.get(effects.size() - 1);
            if (next != null && next.markInfo != null) {
                editActivity2.editor.seek(next.startMs, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                deactivate();
            }
        }

        if (editActivity.getPlayState() != 1) {
            editor.refreshCurrentFrame();
        }
        updateButtons();
    }

    /**
     * Adds a clip starting at the cursor and resolves overlaps with existing clips. At or past the
     * video end it only shows a toast.
     */
    public void applyEffect(String path, int color, int index) {
        int time = editor.getCurPosition();
        if (time >= editActivity2.videoInfo.duration) {
            ZBToast.showShort(getActivity(), "");
            return;
        }
        // isReady stays true while filters are being added, moved and deleted below.
        editActivity2.isReady = true;
        // The end comes from the adapter item's name at index, clamped to the video length.
        EffectClip effect = createEffect(time, getEffectDuration(time, ((UgcEffect.Effect) adapter.getData(index)).name, editActivity.videoInfo.duration), path, color);
        // The new filter is registered before the overlap loop, which skips the new clip by
        // identity, so its filter is never deleted there.
        effect.trackId = editor.addTrackFilter(0, 0, effect.source, effect.startMs, effect.endMs);
        editor.updateTrackFilterParam(effect.trackId, effect.source);
        // trim, split or drop the existing effects that overlap the new one
        ListIterator<EffectClip> it = effects.listIterator();
        while (it.hasNext()) {
            EffectClip mine = it.next();
            if (effect == mine) {
                continue;
            }
            // When both start at 0, an existing clip that ends no later than the new one is
            // dropped; otherwise it now starts where the new one ends, e.g. existing 0–3000 and
            // new 0–2000 leave 2000–3000.
            if (mine.startMs == 0 && effect.startMs == 0) {
                int minEndMs = mine.endMs;
                int maxEndMs = effect.endMs;
                if (minEndMs <= maxEndMs) {
                    it.remove();
                    newEffects.remove(mine);
                    editor.deleteFilters(new int[]{mine.trackId});
                } else {
                    mine.startMs = maxEndMs;
                    mine.markInfo.start = timeline.toPixel(maxEndMs);
                    editor.updateTrackFilterTime(mine.trackId, mine.startMs, mine.endMs);
                }
            } else if (mine.endMs == editActivity.videoInfo.duration && effect.endMs == editActivity.videoInfo.duration) {
                if (mine.startMs >= effect.startMs) {
                    it.remove();
                    newEffects.remove(mine);
                    editor.deleteFilters(new int[]{mine.trackId});
                } else {
                    mine.endMs = effect.startMs;
                    mine.markInfo.end = timeline.toPixel(mine.endMs);
                    editor.updateTrackFilterTime(mine.trackId, mine.startMs, mine.endMs);
                }
            } else if (mine.startMs >= effect.startMs && mine.endMs <= effect.endMs) {
                it.remove();
                newEffects.remove(mine);
                editor.deleteFilters(new int[]{mine.trackId});
            } else if (mine.startMs <= effect.startMs && mine.endMs >= effect.endMs) {
                int tailEndMs = mine.endMs;
                mine.endMs = effect.startMs;
                mine.markInfo.end = timeline.toPixel(mine.endMs);
                editor.updateTrackFilterTime(mine.trackId, mine.startMs, mine.endMs);
                EffectClip newEffect = insertEffect(effect.endMs, tailEndMs, mine.effectPath, mine.color, it);
                newEffect.trackId = editor.addTrackFilter(0, 0, newEffect.source, newEffect.startMs, newEffect.endMs);
                editor.updateTrackFilterParam(newEffect.trackId, newEffect.source);
            } else if (mine.startMs <= effect.startMs && mine.endMs >= effect.startMs) {
                mine.endMs = effect.startMs;
                mine.markInfo.end = timeline.toPixel(mine.endMs);
                editor.updateTrackFilterTime(mine.trackId, mine.startMs, mine.endMs);
            } else if (mine.startMs <= effect.endMs && mine.endMs >= effect.endMs) {
                mine.startMs = effect.endMs;
                mine.markInfo.start = timeline.toPixel(mine.startMs);
                editor.updateTrackFilterTime(mine.trackId, mine.startMs, mine.endMs);
            }
        }
        editActivity2.isReady = false;

        // Playback resumes so the new effect can be seen from the cursor.
        deactivate();
        DensityUtils.setVisible(binding.frameUndo, effects.size() > 0);
    }


    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are ignored before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == binding.ivCancel) {
            activate();
            confirmDiscard();
            saveEffects();
            AnalyticsTracker.event("", "", false).tag().track();
        } else if (v == binding.ivConfirm) {
            activate();
            resetNewEffects();
            saveEffects();
            AnalyticsTracker.event("", "", false).tag().track();
        } else if (v == binding.ivPlaySwitch) {
            // A play state of 1 takes the paused, timer-driven branch; any other value resumes
            // playback.
            if (editActivity2.playState == 1) {
                activate();
            } else {
                deactivate();
            }
        } else if (v == binding.frameUndo) {
            undoLastEffect();
            AnalyticsTracker.event("", "", false).tag().track();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.svideo_editor_frament_effect, container, false);
    }

    @Override
    protected int getToolbarHeight() {
        // The toolbar height is 320 dp converted to pixels.
        return DisplayUtils.dp2px(320.0F);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the timer is stopped if it has already been
        // created.
        if (!hidden) {
            if (playbackTimer != null) {
                playbackTimer.stop();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the activity reference is needed by initView, and restoreEffects
        // needs the timelineScale and progress view that initView sets up.
        editActivity2 = ((EditActivity) getActivity());
        initView(view);
        restoreEffects(editActivity2.effectTracks);
    }
}
