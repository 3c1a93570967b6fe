package com.syvonix.lib.applet.signature;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A signature over keys and one code covers the code, as one over keys and a list of codes does. */
public class EventSignerTest {

    @Test
    public void signWithKeysCoversTheCode() {
        assertEquals(EventSigner.INSTANCE.signWithKeysAndCodes("tap", null, new int[]{7}),
                EventSigner.INSTANCE.signWithKeys("tap", null, 7));
    }
}
