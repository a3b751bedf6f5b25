/*
 * Holds app-wide string constants: remote content locations, publisher details, key names for
 * passed values and for card data, and a helper that picks one of three mirror base URLs at
 * random. Only getBaseUrl computes anything; everything else is a fixed literal.
 */
package com.soldezo.wccards.utils;

import java.util.Random;

public class Constants {
    public static final String MAIN_LINK =    "https://content.example/app-content.json";
    /**
     * Each backslash-slash pair in the literal stores a backslash followed by a slash, which is
     * how a slash looks when escaped inside JSON text.
     */
    public static final String PUBLISHER_WEBSITE = "https:\\/\\/play.google.com\\/store\\/apps\\/developer?id=Example Studio";
    public static final String PUBLISHER = "ExampleStudio";
    public static final String PUBLISHER_EMAIL = "contact@publisher.example";
    /**
     * Built by appending a suffix to MAIN_LINK, so changing MAIN_LINK moves this address as well.
     */
    public static final String MAIN_TIMESTAMP_LINK = MAIN_LINK + "-timestamp";


    public static final String BASE_URL = "https://content.example";
    /**
     * nextInt(3) + 1 yields 1 to 3 with equal chance, so one of the three mirrors is always
     * returned and the final empty return is never reached. Unlike the BASE_URL field, each mirror
     * URL ends with "/".
     */
    public static String getBaseUrl() {
        // A fresh Random is made on each call, so each call is an independent draw.
        int x = new Random().nextInt(3) + 1;
        switch (x) {
            case 1:
                return "https://mirror1.example/";
            case 2:
                return "https://mirror2.example/";


            case 3:
                return "https://mirror3.example/";

        }
        return "";
    }


    /**
     * These constants hold key names only. RATIOX and RATIOY are separate keys, so a ratio travels
     * as two values.
     */
    public static class Extras {
        public final static String STICKER = "sticker";
        public final static String CARD_ID = "card_id";
        public final static String CATEGORY_ID = "category_id";
        public final static String VAR_ID = "var_id";
        public final static String RATIOX = "ratiox";
        public final static String RATIOY = "ratioy";
        public final static String FILE_TO_CROP = "file_to_crop";
        public static final String URL = "url";
        public static final String SELECTED_TAG = "selected_tag";
        public static final String INDEX = "index";

    }

    public static class KEYS {
        public static final String NAME = "name";
        public static final String POS = "pos";
        public static final String CHEMISTRY = "chemistry";
        /**
         * Both stat arrays have seven entries and end with the same "posnumber" key, so one index
         * range fits either array.
         */
        public static final String[] STATS_ARR = new String[]{"pac", "sho", "pas", "dri", "def", "phy", "posnumber"};
        public static final String[] STATS_ARR_GK = new String[]{"div", "han", "kic", "ref", "spd", "pos", "posnumber"};

        public final static String CLUB_IMAGE = "club";
        public final static String USER_IMAGE = "userimage";
        public final static String COUNTRY_IMAGE = "nation";
        public final static String PLAYER_STYLE_BG = "playerstylesbg";
        public final static String PLAYER_STYLE_FG = "playerstyle";
        public final static String LEAGUE_IMAGE = "league";

    }

    public static class YUGIKEYS {
        public final static String ATK = "atknum";
        public final static String DEF = "defnum";
        public final static String STARS = "stars";
        public final static String DRIGHT = "dright";
        public final static String DLEFT = "dleft";
        public final static String USER_IMAGE2 = "userimg2";
        public final static String ATTR = "attr";
        public final static String RANKS = "ranks";
        /**
         * LINKKEYS lists eight directions, and OFF_LINK holds two of those same eight names.
         */
        public final static String[] LINKKEYS = new String[]{"top", "topleft", "topright", "bottom", "bottomleft", "bottomright", "left", "right"};
        public final static String[] OFF_LINK = new String[]{"topleft", "topright"};
        public static final String CONTENT = "content";
        public static final String CONTENT2 = "content2";
        public static final String TRAP_TYPE = "traptype";
        public static final String SPELL_TYPE = "spelltype";
        public static final String LINK = "link";
    }
}
