/*
 * Holds an int image, a text label and a Callable together in public fields set by the
 * constructor.
 */
package com.soldezo.wccards.api;

import java.util.concurrent.Callable;

public class Setting {
    public int image;
    public String text;
    public Callable callable;

    public Setting(int image, String text, Callable callable) {
        this.image = image;
        this.text = text;
        this.callable = callable;
    }
}
