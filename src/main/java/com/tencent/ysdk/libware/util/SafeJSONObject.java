package com.tencent.ysdk.libware.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object of a server reply.
 */
public class SafeJSONObject extends JSONObject {

    public SafeJSONObject(JSONObject json) throws JSONException {
        // Built by reparsing the text, so later changes to json do not reach this object; a null
        // json throws.
        super(json.toString());
    }
}
