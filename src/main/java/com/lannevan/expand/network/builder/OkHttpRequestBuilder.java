package com.lannevan.expand.network.builder;

import com.lannevan.expand.network.NetUtils;
import com.lannevan.expand.network.response.RawResponseHandler;

import java.util.Map;

import okhttp3.Request;

/**
 * Common part of the request builders: target url, headers and form params. T is the concrete
 * builder, so the chained calls keep its type.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected final NetUtils netUtils;
    protected String url;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    protected OkHttpRequestBuilder(NetUtils netUtils) {
        this.netUtils = netUtils;
    }

    /**
     * The unchecked cast holds because each subclass passes itself as T.
     */
    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        // The map is kept, not copied, so edits made to it before enqueue are sent.
        this.headers = headers;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    //发送请求，结果回调在主线程
    public abstract void enqueue(RawResponseHandler handler);

    /**
     * Starts a request to url carrying the headers; entries with a null value are left out, since a
     * header has no null value.
     */
    protected Request.Builder newRequestBuilder() {
        // url must be set first; Request.Builder rejects a null or malformed url.
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    // header() replaces any earlier value under the same name.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }
}
