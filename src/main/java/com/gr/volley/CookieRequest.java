package com.gr.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.gr.utils.CookieUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * StringRequest that sends the session cookie as the "Cookie" header and keeps the cookie the
 * server sets (Set-Cookie) in CookieUtil.cookie. The body is read as UTF-8 whatever the charset
 * header says. POST params come from getParams, which callers override.
 */
public class CookieRequest extends StringRequest {
    private final Map<String, String> headers = new HashMap<String, String>();

    public CookieRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void setCookie(String cookie) {
        headers.put("Cookie", cookie);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String setCookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (setCookie != null) {
            CookieUtil.cookie = setCookie;
        }
        try {
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
