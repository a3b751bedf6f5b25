/*
 * Wraps the private "cardmaker" preferences file with typed getters and setters for app state:
 * saved matrices, content timestamps, pack rewards, link flags, favourite and unlocked cards, and
 * one-shot prompts. Each with() call builds a new instance over the same file, so instances share
 * state only through the stored values. Setters commit synchronously, except saveMatrix, which
 * applies in the background.
 */
package com.soldezo.wccards.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.soldezo.wccards.utils.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

public class SharedPreferenceManager {
    SharedPreferences sharedPreferences;
    Context context;
    Gson gson;
    public static final String HAS_SHOWN = "has_shown";
    public static final String COUNT = "count";

    private SharedPreferenceManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("cardmaker", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    /**
     * Stores all nine matrix values as comma-terminated text, e.g. identity becomes
     * "1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0,".
     */
    public void saveMatrix(Matrix matrix, String key) {

        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        StringBuilder stringBuilder = new StringBuilder();
        for (float f : matrixValues) {
            stringBuilder.append(f).append(",");
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, stringBuilder.toString());
        editor.apply();
    }

    public Matrix loadMatrix(String key) {


        String matrixString = sharedPreferences.getString(key, "");
        // split drops the trailing empty piece, so a saved value yields nine floats; with nothing
        // saved, the single empty piece makes parseFloat throw NumberFormatException.
        String[] floatStrings = matrixString.split(",");
        float[] matrixValues = new float[9];
        for (int i = 0; i < floatStrings.length; i++) {
            matrixValues[i] = Float.parseFloat(floatStrings[i]);
        }
        Matrix matrix = new Matrix();
        matrix.setValues(matrixValues);
        return matrix;
    }

    /**
     * True only when the argument equals what setTimeStamp last stored; isSameSticker does the
     * same for setTimeStampSticker.
     */
    public boolean isSame(String timeStamp) {
        String tp = sharedPreferences.getString("timestamp", "");
        return tp.equals(timeStamp);
    }

    public boolean isSameSticker(String timeStamp) {
        String tp = sharedPreferences.getString("timestamp_sticker", "");
        return tp.equals(timeStamp);
    }

    public boolean isPackRewarded(String packId) {
        return sharedPreferences.getBoolean("pack_rewarded_" + packId, false);
    }

    /**
     * The key pack_rewarded_<id> is only ever set to true here; nothing in this class clears it.
     */
    public void setPackRewarded(String packId) {
        sharedPreferences.edit().putBoolean("pack_rewarded_" + packId, true).commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Treats a key stored with an empty string the same as an absent key.
     */
    public boolean contains(String key) {
        return !TextUtils.isEmpty(getString(key));
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public void setLinkState(String link, boolean state) {
        sharedPreferences.edit().putBoolean(link + "_state", state).commit();
    }

    /**
     * A link never set defaults to on, unless it appears in Constants.YUGIKEYS.OFF_LINK, in which
     * case it defaults to off.
     */
    public boolean getLinkState(String link) {

        Optional offLinkMatch = Arrays.stream(Constants.YUGIKEYS.OFF_LINK).filter(s -> s.equals(link)).findAny();

        return sharedPreferences.getBoolean(link + "_state", !offLinkMatch.isPresent());
    }

    public void setLink(int link) {
        sharedPreferences.edit().putString("link", "LINK - " + link).commit();
    }

    /**
     * Only the last character is parsed, so the stored text must end in one digit; setLink(7)
     * stores "LINK - 7" and this returns 7, with 6 when nothing is stored.
     */
    public int getLink() {

        String link = sharedPreferences.getString("link", "LINK - 6");
        if (TextUtils.isEmpty(link))
            link = "LINK - 6";

        char c = link.charAt(link.length() - 1);
        return Integer.parseInt("" + c);
    }


    public String getData() {
        return sharedPreferences.getString("data", "");
    }

    public void setData(String store) {
        sharedPreferences.edit().putString("data", store).commit();
    }

    public void setTimeStamp(String timeStamp) {
        sharedPreferences.edit().putString("timestamp", timeStamp).commit();
    }

    public void setTimeStampSticker(String timeStamp) {
        sharedPreferences.edit().putString("timestamp_sticker", timeStamp).commit();
    }

    public static SharedPreferenceManager with(Context context) {
        return new SharedPreferenceManager(context);
    }

    /**
     * Toggles the card_<id> flag and returns the new state, e.g. an unset id becomes true.
     */
    public boolean switchFav(int id) {
        boolean fav = isFav(id);
        sharedPreferences.edit().putBoolean("card_" + id, !fav).commit();

        return !fav;
    }

    public ArrayList<Integer> getFavCardsId() {
        ArrayList<Integer> cardIds = new ArrayList<>();
        // Scans every stored key containing "card_", parses the rest as the id, and keeps only ids
        // still true, since unfavourited cards stay stored as false.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            if (key.contains("card_")) {
                int id = Integer.parseInt(key.replace("card_", ""));
                if (isFav(id)) {
                    cardIds.add(id);
                }
            }
        }
        return cardIds;
    }

    public boolean isFav(int id) {
        return sharedPreferences.getBoolean("card_" + id, false);
    }

    public void unlockCard(int id) {
        sharedPreferences.edit().putBoolean("unlock_" + id, true).commit();
    }

    /**
     * Returns true only on the first call ever; that call stores false, so later calls return
     * false.
     */
    public boolean shouldDisplayPinch() {
        boolean pinch = sharedPreferences.getBoolean("pinch", true);

        if (pinch) {
            sharedPreferences.edit().putBoolean("pinch", false).commit();
        }

        return pinch;
    }

    public void pressRate() {
        sharedPreferences.edit().putBoolean("r", true).commit();
    }

    /**
     * While "r" is unset, each call bumps a counter and returns true on calls 1, 5 and 10 and on
     * every multiple of 15 (15, 30, 45...); after pressRate it always returns false and stops
     * counting.
     */
    public boolean shouldDisplayRate() {

        boolean r = sharedPreferences.getBoolean("r", false);
        if (r) {
            return false;
        }

        int rate = sharedPreferences.getInt("rate", 0) + 1;
        sharedPreferences.edit().putInt("rate", rate).commit();

        return rate == 1 ||
                rate == 5 ||
                rate == 10 ||
                rate % 15 == 0;
    }

    public boolean isUnlocked(int id) {
        return sharedPreferences.getBoolean("unlock_" + id, false);
    }

    public boolean hasShown() {
        return sharedPreferences.getBoolean(HAS_SHOWN, false);
    }

    public void setHasShown() {
        sharedPreferences.edit().putBoolean(HAS_SHOWN, true).commit();
    }
}
