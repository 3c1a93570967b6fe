// Stand-in for the Tencent Mars xlog backend (com.tencent.mars.xlog.Xlog, here under the SDK's renamed
// package com.syvonix.xlog), which no registry serves; its native part is absent, so settings are only
// kept.
package com.syvonix.xlog;

public class Xlog implements Log.LogImp {

    private long maxAliveSeconds;

    @Override
    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        this.maxAliveSeconds = aliveSeconds;
    }
}
