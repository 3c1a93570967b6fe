package com.jalvimex.video.choose.multi;

import com.jalvimex.video.base.MediaInfo;

/**
 * The multi chooser's page: told when a grid cell is picked or unpicked, and asked to unpick an item
 * from the preview strip in its grid.
 */
public interface MediaPreviewListener {

    void onMediaSelected(MediaInfo mediaInfo);

    void onMediaUnselected(MediaInfo mediaInfo);

    void syncMediaSelection(MediaInfo mediaInfo);
}
