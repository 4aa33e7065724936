/*
 * Declares one callback that returns display text for a position.
 */
package com.evmeza.musicplayer;

public interface BubbleTextGetter {
    String getTextToShowInBubble(int pos);
}
