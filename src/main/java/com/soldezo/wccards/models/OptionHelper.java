/*
 * Reads imageset.json from the app assets once at construction and serves option lists from it.
 * Each public method names one group under the top-level "is" object, and parseLink takes the
 * group key from the caller.
 */
package com.soldezo.wccards.models;

import android.content.Context;
import android.util.Log;

import com.soldezo.wccards.utils.FileHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

public class OptionHelper {

    String json;
    public OptionHelper(Context context){
        this.json = FileHelper.getStringFromAssetFile(context,"imageset.json");
    }

    private  ArrayList<Option> parseList(String optionsKey){
        ArrayList<Option> optionArrayList = new ArrayList<>();
        // The stored text is parsed again on every call, so each returned list is newly built; a
        // missing group key makes getAsJsonObject return null and the "id" lookup then throw
        // NullPointerException.
        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
        JsonObject imageSet = jsonObject.getAsJsonObject("is");
        Log.d("RT", "parseList: " + json);
        JsonObject clubLogos = imageSet.getAsJsonObject(optionsKey);
        int optionsId = clubLogos.get("id").getAsInt();
        JsonObject options = clubLogos.getAsJsonObject("os");
        // Every entry of "os" becomes an Option from its numeric value, its key as name and the
        // group's id, in the JSON object's order; for example "os": {"x": 3} under id 7 yields
        // Option(3, "x", 7). A non-numeric value makes getAsInt throw.
        for (Map.Entry<String, JsonElement> option : options.entrySet()) {
            String name = option.getKey();
            int value = option.getValue().getAsInt();
            optionArrayList.add(new Option(value, name, optionsId));
        }
        return optionArrayList;
    }

    public ArrayList<Option> parseClubList(){
        return parseList("club_logo");
    }

    public ArrayList<Option> parseLeagueList(){
        return parseList("league_logo");
    }

    public ArrayList<Option> parseNationList(){
        return parseList("nation_flag");
    }

    public ArrayList<Option> parsePlayerList(){
        return parseList("player_image");
    }

    public ArrayList<Option> parseSpellMain(){
        return parseList("spell_01");
    }

    public ArrayList<Option> parseSpellThumb(){
        return parseList("spell_02");
    }

    public ArrayList<Option> parseTrapMain(){
        return parseList("trap_01");
    }

    public ArrayList<Option> parseTrapThumb(){
        return parseList("trap_02");
    }

    public ArrayList<Option> parseAttr(){
        return parseList("attr");
    }

    public ArrayList<Option> parseStars(){
        return parseList("stars");
    }

    public ArrayList<Option> parseRanks(){
        return parseList("ranks");
    }

    public ArrayList<Option> parseLink(String logo){
        return parseList(logo);
    }
}
