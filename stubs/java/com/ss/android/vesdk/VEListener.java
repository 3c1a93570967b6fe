// Stand-in for the ByteDance VE editing SDK's listener interfaces (com.ss.android.vesdk.VEListener; not served by
// any Maven registry): only the compile listener that the code implements.
package com.ss.android.vesdk;

public class VEListener {

    public interface VEEditorCompileListener {
        void onCompileDone();

        void onCompileError(int retCode, int errCode, float progress, String extra);

        void onCompileProgress(float progress);
    }
}
