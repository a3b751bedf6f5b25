/*
 * Callback for picking an Option or choosing to add an image.
 */
package com.soldezo.wccards.editor.listensers;

import com.soldezo.wccards.models.Option;

public interface OptionSelectedListener {
    void onItemSelected(Option option);

    void onAddImageSelected();
}
