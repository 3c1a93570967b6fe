/*
 * Builds and posts messages to a MessagePeer. Each posting method fills a Dictionary with string
 * entries, wraps it in a Message tagged with an ID from SendMessageID, and posts it to the peer
 * passed in. getInstent hands out one shared instance. The class keeps no other state, so the
 * caller supplies the peer on every call.
 */
package cn.garretix.artools;

import cn.garretix.occlient.OCARTarget;
import cn.garretix.player.Buffer;
import cn.garretix.player.BufferVariant;
import cn.garretix.player.Dictionary;
import cn.garretix.player.Message;
import cn.garretix.player.MessagePeer;

public class SendToARaMessage {
    private static SendToARaMessage messageConnection;

    /**
     * Lazy singleton, synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SendToARaMessage getInstent(){
        if(messageConnection == null)
            messageConnection = new SendToARaMessage();
        return messageConnection;
    }
    public void loadEZPFail(String targetName, MessagePeer msgPeerEngine){
        Dictionary d = new Dictionary();
        d.setString("targetId", targetName);
        Message m = new Message(SendMessageID.LoadEzpFail.getId(), d);
        msgPeerEngine.post(m);
    }

    public void loadEZPSuccess(String targetName,String unZipPath, MessagePeer msgPeerEngine){
        Dictionary d = new Dictionary();
        d.setString("targetId", targetName);
        d.setString("packagePath", unZipPath);
        Message m = new Message(SendMessageID.LoadEzpSuccess.getId(), d);
        msgPeerEngine.post(m);
    }

    /**
     * Sends the target's name, size, ID and meta as strings, and its image bytes wrapped as a
     * buffer under the image key.
     */
    public void loadTarget(OCARTarget target, MessagePeer msgPeerEngine) {
        Dictionary d = new Dictionary();
        d.setString("name", target.getName() );
        d.setString("size", target.getSize());
        d.setString("targetId", target.getTargetId());
        d.setString("meta", target.getMeta() );

        Buffer b = Buffer.wrapByteArray(target.getImage());
        BufferVariant imageBUV = new BufferVariant(b, 1);
        d.setBufferVariant("image", imageBUV);

        Message m = new Message(SendMessageID.LoadTarget.getId(), d);
        msgPeerEngine.post(m);
    }
    //传递CRS的K/S
    public void sendCRSKey(String address,String crsKey,String accessKey,MessagePeer msgPeerEngine) {
        Dictionary d = new Dictionary();
        d.setString("CRS_ADDRESS", address);
        d.setString("CRS_KEY", crsKey);
        d.setString("CRS_SECRET", accessKey);
        Message m = new Message(SendMessageID.CrsConfig.getId(), d);
        msgPeerEngine.post(m);
    }
}
