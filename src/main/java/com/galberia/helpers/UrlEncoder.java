package com.galberia.helpers;

import android.content.ContentValues;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Query string encoding of ContentValues.
 */
public class UrlEncoder {

    /**
     * @return the values as k=v pairs joined by &amp;, each key and value URL-encoded in charset
     */
    public static String encode(ContentValues values, String charset) {
        StringBuilder query = new StringBuilder();
        try {
            for (String key : values.keySet()) {
                // There is no separator before the first pair. An empty values set gives an empty
                // string.
                if (query.length() > 0) {
                    query.append('&');
                }
                // URLEncoder.encode writes spaces as '+'.
                query.append(URLEncoder.encode(key, charset))
                        .append('=')
                        .append(URLEncoder.encode(values.getAsString(key), charset));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name reaches the caller as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        return query.toString();
    }
}
