package tv.huan.my.lib.cloudconnector;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that parses the response with fastjson.
 *
 * @param <T>
 */
public class FastJsonRequest<T> extends Request<T> {

    /**
     * Called without a null check, so every request needs a listener.
     */
    private final Response.Listener<T> mListener;

    private final Class<T> mClazz;
    private static final String COOKIE = "Cookie";
    private static final String COOKIE_VALUE_ASSIGN = "=";
    private static final String USER_AGENT = "User-Agent";
    private static final String CONTENT_TYPE = "Content-Type";
    private String resquestBody = null;
    private String cookieName = null;
    private String cookieValue = null;
    private String userAgent = null;
    private String contenType = null;
    /**
     * Map to store headers of the request.
     */
    private Map<String, String> mHeaders;
    /**
     * Volley form-encodes these for POST, so keys and values are expected to be Strings.
     */
    private Map params;
    /**
     * An arbitrary object handed to the parsed result through setContext, not necessarily an
     * Android Context.
     */
    private Object context;

    //请求实体，如果需要添加额外到的字段，请在这里添加
    @Override
    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }


    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url     URL of the request to make
     * @param clazz   Relevant class object, for fastjson's parsing
     * @param headers Map of request headers
     */
    public FastJsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                           Response.Listener<T> listener, Response.ErrorListener errorListener, Object context) {
        super(method, url, errorListener);
        this.mClazz = clazz;
        // If a map is passed in, getHeaders writes its entries into that same map.
        this.mHeaders = headers;
        this.mListener = listener;
        this.context = context;
    }

    public FastJsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                           Response.ErrorListener errorListener, Object context) {
        this(Method.GET, url, clazz, null, listener, errorListener, context);
    }

    public FastJsonRequest(int method, String url, String resquestBody, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener, Object context) {
        this(method, url, clazz, null, listener, errorListener, context);
        this.resquestBody = resquestBody;
        // 5000 ms timeout, one retry, backoff multiplier 1, so the retry also waits 5000 ms, about
        // 10 s at worst. Only this constructor changes the retry policy; the others keep Volley's
        // default.
        setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
    }

    /**
     * 重写getHeaders() 方法，增加了对头数据的支持。
     *
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (mHeaders == null) {
            mHeaders = new HashMap<String, String>();
        }

        // Sent only when both parts are set. For example, name "sid" and value "abc" give "Cookie:
        // sid=abc".
        if (null != cookieName && null != cookieValue) {
            mHeaders.put(COOKIE, cookieName + COOKIE_VALUE_ASSIGN + cookieValue);
        }

        // These entries replace any value the caller's map already had under the same key.
        if (null != userAgent) {
            mHeaders.put(USER_AGENT, userAgent);
        }

        if (null != contenType) {
            mHeaders.put(CONTENT_TYPE, contenType);
        }

        return mHeaders;
    }

    /**
     * As soon as we have the perpared object, return it to the listener callback to this request
     *
     * @param response The parsed response to deliver
     */
    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }


    /**
     * Returns a Response object wrapping T, the parsed object. Basically
     * involves parsing the response as a String and then returning a
     * Response object, wrapping our expected class.
     *
     * @param response Raw HTTP response to parse
     * @return A Response object that wrapping a Class object
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when
            // it names none.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // build a class object
            T res = JSON.parseObject(json, mClazz);

            // pass the context on to the parsed object through its setContext method, if it has one
            if(null != getContext()) {
                try {
                    java.lang.reflect.Method setContextMethod = mClazz.getMethod("setContext", Object.class);
                    setContextMethod.invoke(res, getContext());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
            return Response.success(res,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Only a charset failure becomes a ParseError here.
            Logger.v(e.getMessage());
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Without a raw body, Volley builds the body from getParams.
        if (null == resquestBody) {
            return super.getBody();
        }

        // Uses the platform default charset, which is UTF-8 on Android.
        return resquestBody.getBytes();
    }

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getContenType() {
        return contenType;
    }

    public void setContenType(String contenType) {
        this.contenType = contenType;
    }

    // 设定POST method 请求参数的 Content-Type
    @Override
    public String getBodyContentType() {
        // Returns null until setContenType is called, rather than Volley's form-encoded default.
        return contenType;
    }

    // 处理method为POST的请求参数
    @Override
    protected Map<String, String> getPostParams() throws AuthFailureError {
        // The same map as getParams, for Volley's older POST path.
        return params;
    }

}
