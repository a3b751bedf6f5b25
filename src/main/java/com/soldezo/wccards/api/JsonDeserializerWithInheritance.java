/*
 * Gson deserializer that picks a concrete layer model from the object's "type" field, then
 * deserializes the same JSON as that class through the context. The values image, editableimage
 * and text map to ImageLayer, EditableImageLayer and TextLayer.
 */
package com.soldezo.wccards.api;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class JsonDeserializerWithInheritance<T> implements JsonDeserializer<T> {

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // A missing "type" makes primitive null and the next line throw NullPointerException; a
        // non-primitive value fails this cast.
        JsonPrimitive primitive = (JsonPrimitive) jsonObject.get("type");
        String typeName = primitive.getAsString();
        T pojo;
        // Stays empty for any other type, so Class.forName fails and a JsonParseException is
        // thrown, e.g. for "video".
        String className = "";
        if (typeName.equals("image")) {
            className = "com.soldezo.wccards.models.ImageLayer";
        }
        if (typeName.equals("editableimage")) {
            className = "com.soldezo.wccards.models.EditableImageLayer";
        }
        if (typeName.equals("text")) {
            className = "com.soldezo.wccards.models.TextLayer";
        }

        Log.i("TAG", "deserialize: " + className);
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new JsonParseException(e.getMessage());
        }

        pojo = (T) jsonDeserializationContext.deserialize(jsonObject, clazz);
        return pojo;
    }
}
