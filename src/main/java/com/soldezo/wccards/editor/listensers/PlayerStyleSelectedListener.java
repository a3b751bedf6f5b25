/*
 * Callback receiving the PlayerStyle a user picked from the popup.
 */
package com.soldezo.wccards.editor.listensers;

import com.soldezo.wccards.models.PlayerStyle;

public interface PlayerStyleSelectedListener {
    void onPlayerStyleSelected(PlayerStyle style);
}
