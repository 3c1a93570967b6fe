package com.nornezo.cshd.media.detail.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nornezo.cshd.net.entity.detail.DetailsBean;

import java.util.List;

/**
 * What the detail screen and its headers and pop-ups share: the film shown, the episode playing
 * (from 0), the definition chosen and the recommendations.
 */
public class PlayViewModel extends ViewModel {
    private final MutableLiveData<DetailsBean> currentDtailsBean = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentIndex = new MutableLiveData<>(0);
    // 高清 (110) until the screen sets it: the definition pop-up reads it when the window attaches, before the film loads
    private final MutableLiveData<Integer> currentDefinition = new MutableLiveData<>(110);
    private final MutableLiveData<List<DetailsBean>> recommedList = new MutableLiveData<>();

    public MutableLiveData<DetailsBean> getCurrentDtailsBean() {
        return currentDtailsBean;
    }

    public MutableLiveData<Integer> getCurrentIndex() {
        return currentIndex;
    }

    public MutableLiveData<Integer> getCurrentDefinition() {
        return currentDefinition;
    }

    public MutableLiveData<List<DetailsBean>> getRecommedList() {
        return recommedList;
    }
}
