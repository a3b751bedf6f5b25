/*
 * Stores a downloaded JSON document as main.json in the app's private files directory and later
 * turns it into categories. saveJSON must have run before readCategories finds anything; until
 * then readFromFile yields null and readCategories an empty list. Parsing uses Gson with a custom
 * Layer deserializer and skips fields marked Exclude, then groups each category's cards into
 * capsules.
 */
package com.soldezo.wccards.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.soldezo.wccards.Exclude;
import com.soldezo.wccards.api.JsonDeserializerWithInheritance;
import com.soldezo.wccards.utils.FileHelper;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class CardsHelper {

    public static final String MAIN_FILE = "main.json";

    public static String readFromFile(Context context) {
        try {
            // Any read failure, including a missing file, is printed and turned into a null result
            // rather than thrown.
            return FileHelper.getStringFromFile(new File(context.getFilesDir(), MAIN_FILE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void saveJSON(Context context, ResponseBody body) throws IOException {
        int count;
        byte data[] = new byte[4096];
        long total = 0;

        // Copies the body in 4096-byte chunks, overwriting any earlier main.json; contentLength is
        // -1 when the response gives no length, so the progress log then reads "N of -1".
        long fileLength = body.contentLength();
        try (InputStream inputStream = body.byteStream()) {
            File destinationFile = new File(context.getFilesDir(), MAIN_FILE);
            destinationFile.createNewFile();
            try (OutputStream output = new FileOutputStream(destinationFile)) {

                while ((count = inputStream.read(data)) != -1) {
                    output.write(data, 0, count);
                    total += count;
                    Log.d("File Download", "file download: " + total + " of " + fileLength);
                }

                output.flush();
            }
        }
    }


    public List<Category> readCategories(Context context){
        String jsonFile = readFromFile(context);
        // TextUtils.isEmpty covers both null and an empty file, so a missing download yields an
        // empty list instead of a Gson failure.
        if(TextUtils.isEmpty(jsonFile)){
            return new ArrayList<>();
        }
        ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(Exclude.class) != null;

            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Layer.class, new JsonDeserializerWithInheritance<Layer>())
                .addDeserializationExclusionStrategy(exclusionStrategy)
                .addSerializationExclusionStrategy(exclusionStrategy)
                .create();

        List<Category> cateogries = gson.fromJson(jsonFile, Env.class).getCategories();
        for(Category category: cateogries){

           // pair each regular card with its "<name> mini" counterpart, if any
           ArrayList<CardsCapsule> capsules = new ArrayList<>();
           for(Card card: category.getCards()){

               // Names are compared case-insensitively. Any name ending in "mini" gets no capsule
               // of its own. Each remaining card scans the whole category, and the last exact
               // match wins; for example "Gold" with "Gold Mini" gives (Gold, Gold Mini), while
               // "Silver" alone gives (Silver, null).
               String name = card.getName().toLowerCase();
               if(!name.endsWith("mini")){
                   Card controlCard = null;
                   for(Card card2: category.getCards()){
                       String name2 = card2.getName().toLowerCase();
                       if(name2.equals(name + " " + "mini")){
                           controlCard = card2;
                       }
                   }
                   CardsCapsule cardsCapsule = new CardsCapsule(card, controlCard);
                   capsules.add(cardsCapsule);
               }

           }
            category.setCardsCapsules(capsules);
        }
        return cateogries;
    }
}
