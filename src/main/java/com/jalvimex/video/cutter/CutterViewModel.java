/*
 * Holds the cutter state as LiveData for observers: a current position and left and right ClipList
 * segments, each empty until set.
 */
package com.jalvimex.video.cutter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvimex.video.editor.model.ClipList;

public class CutterViewModel extends ViewModel {
    public final MutableLiveData<Integer> currentPosition;
    public final MutableLiveData<ClipList> leftSegment = new MutableLiveData<>();
    public final MutableLiveData<ClipList> rightSegment = new MutableLiveData<>();

    public CutterViewModel() {
        currentPosition = new MutableLiveData<>();
    }
}
