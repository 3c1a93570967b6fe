// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.ipc;

import com.alibaba.ariver.kernel.api.IIpcChannel;

/** Holds the channel to the main process's IPC server. */
public class IpcChannelManager {

    private static final IpcChannelManager sInstance = new IpcChannelManager();
    private IIpcChannel serverChannel;

    public static IpcChannelManager getInstance() {
        return sInstance;
    }

    public IIpcChannel getServerChannel() {
        return serverChannel;
    }

    public void registerServerChannel(IIpcChannel channel) {
        serverChannel = channel;
    }

    public void unRegisterServerChannel() {
        serverChannel = null;
    }
}
