/*
 * Holds the editor screen's shared observable state as LiveData fields: a UI state, the editor
 * instance, a position and a ready flag, which observers watch for changes.
 */
package com.jalvimex.video.editor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ss.android.vesdk.VEEditor;

public class EditorViewModel extends ViewModel {
    public final MutableLiveData<EditorUiState> state = new MutableLiveData<>();
    public final MutableLiveData<VEEditor> editor = new MutableLiveData<>();
    public final MutableLiveData<Integer> position = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();
}
