/*
 * Callback receiving the Chemistry a user picked from a list.
 */
package com.soldezo.wccards.editor.listensers;

import com.soldezo.wccards.models.Chemistry;

public interface ChemisrtySelectedListener {
    void onChemistrySelected(Chemistry chemistry);
}
