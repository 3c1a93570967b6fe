// Stand-in for the in-house flip view library (com.dorvabex.flipview, a fork of FlipView by Emil
// Sjölander), which no registry serves: how the view answers a drag past its first or last page.
package com.dorvabex.flipview;

public enum OverFlipMode {
    GLOW, RUBBER_BAND
}
