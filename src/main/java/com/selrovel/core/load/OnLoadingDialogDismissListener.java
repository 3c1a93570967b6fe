package com.selrovel.core.load;

/**
 * Told once the loading dialog has gone, after its result message (if any) was shown.
 */
public interface OnLoadingDialogDismissListener {

    void onDismiss();
}
