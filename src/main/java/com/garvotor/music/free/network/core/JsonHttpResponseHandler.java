package com.garvotor.music.free.network.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses the body as JSON: an object or an array reaches the matching onSuccess, anything else is
 * a failure.
 */
public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

    public void onSuccess(JSONObject response) {
    }

    public void onSuccess(JSONArray response) {
    }

    @Override
    void handleSuccess(String content) {
        Object json;
        try {
            json = new JSONTokener(content.trim()).nextValue();
        } catch (JSONException e) {
            onFailure(e, content);
            return;
        }
        if (json instanceof JSONObject) {
            onSuccess((JSONObject) json);
        } else if (json instanceof JSONArray) {
            onSuccess((JSONArray) json);
        } else {
            onFailure(new JSONException("Not JSON: " + content), content);
        }
    }
}
