package com.alibaba.gov.android.api.dialog;

/**
 * What the confirm/cancel and icon dialogs take for their buttons (no file calls a member of it yet).
 */
public interface OnDialogClickListener {
}
