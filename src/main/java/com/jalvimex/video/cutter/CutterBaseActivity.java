/*
 * Base for cutter activities: a public editor field plus an integer edit mode that subclasses set
 * and report.
 */
package com.jalvimex.video.cutter;

import com.ss.android.vesdk.VEEditor;
import com.selrovel.core.base.BaseActivity;

public abstract class CutterBaseActivity extends BaseActivity {
    public VEEditor editor;

    public abstract void setEditMode(int mode);

    public abstract int getEditMode();
}
