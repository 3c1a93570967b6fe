/*
 * Enumerates the beauty effects; BeautyPopup keys its strength map and indicators by these
 * constants.
 */
package com.jalvimex.video.recorder.enums;

public enum EffectMode {
    MEI_BAI, MO_PI, DA_YAN, SHOU_LIAN, TIE_ZHI, RUI_HUA, E_TOU, XIA_BA, SHOU_BI, ZUI_BA,LIANG_YAN,MEI_YA;
}
