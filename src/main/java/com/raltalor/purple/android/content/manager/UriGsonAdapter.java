/*
 * Lets Gson write an Android Uri as its string form and read it back with Uri.parse when handling
 * the package index.
 */
package com.raltalor.purple.android.content.manager;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class UriGsonAdapter implements JsonSerializer<Uri>, JsonDeserializer {

	@Override
	public JsonElement serialize(Uri uri, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(uri.toString());
	}

	@Override
	public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// A JSON null gives a null Uri, since getAsString would throw on it.
		return json.isJsonNull() ? null : Uri.parse(json.getAsString());
	}

}
