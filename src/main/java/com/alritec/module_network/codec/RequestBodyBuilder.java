/*
 * Adds a timestamp and two device identifiers to the caller's map, serialises the map as JSON and
 * logs the plaintext. It then encrypts that text with RequestCipher into a JSON-typed OkHttp
 * request body.
 */
package com.alritec.module_network.codec;

import java.util.Map;

import com.alritec.module_network.DeviceIdentity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestBodyBuilder {

    public static RequestBody buildEncryptedBody(Map<String, Object> params) {
        // These put calls change the passed map itself and overwrite any keys of the same name
        // already in it.
        params.put("t", System.currentTimeMillis());
        params.put("bdDid", DeviceIdentity.getInstance().getBdDid());
        params.put("oaid", DeviceIdentity.getInstance().getOaid());
        JSONObject jsonObject = new JSONObject(params);
        Logger.log("NetUtil", "encrypting parameter 前： " + jsonObject.toString());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , RequestCipher.encrypt(jsonObject.toString()));
    }

}
