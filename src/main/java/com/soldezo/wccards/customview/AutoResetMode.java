/*
 * Defines four int modes through a source-only marker annotation, and Parser maps a raw int back
 * to one of them.
 */
package com.soldezo.wccards.customview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, so only the int constants reach
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AutoResetMode {

    int UNDER = 0;

    int OVER = 1;

    int ALWAYS = 2;

    int NEVER = 3;

    class Parser {

        // Unknown values fall back to UNDER.
        public static @AutoResetMode
        int fromInt(int modeInt) {
            switch (modeInt) {
                case OVER:
                    return OVER;
                case ALWAYS:
                    return ALWAYS;
                case NEVER:
                    return NEVER;
                case UNDER:
                default:
                    return UNDER;
            }
        }
    }
}
