package com.nornezo.player;

import android.content.Context;

/**
 * Turns a PlayItem into the one that is actually played (decoded or signed URL).
 */
public interface IPlayItemTransform {
    PlayItem urlTransform(Context context, PlayItem item);
}
