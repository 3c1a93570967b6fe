/*
 * Abstract activity base that exposes a public VEEditor and abstract hooks for layout id, step
 * selection and view setup.
 */
package com.jalvimex.video;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.vesdk.VEEditor;

public abstract class CutterBaseActivity extends AppCompatActivity {

    public VEEditor editor;

    public abstract int getLayoutId();

    public abstract void onStepSelected(int stepId);

    public abstract void initView2();

}
