/*
 * Callback receiving a selected position as a plain string.
 */
package com.soldezo.wccards.editor.listensers;

public interface PotsitionSelectedListener {
    void onPositionSelected(String position);
}
