package com.lannevan.expand.network.builder;

import com.lannevan.expand.network.NetUtils;
import com.lannevan.expand.network.response.RawResponseHandler;

import java.util.Map;

import okhttp3.FormBody;

/**
 * POST with the params sent as an application/x-www-form-urlencoded body.
 */
public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    public PostBuilder(NetUtils netUtils) {
        super(netUtils);
    }

    /**
     * Params with a null value are left out of the form, since a form field has no null value.
     */
    @Override
    public void enqueue(RawResponseHandler handler) {
        // A form with no fields is still posted when params is null or empty.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // The headers go on the request itself; the form carries only params.
        netUtils.enqueue(newRequestBuilder().post(body.build()).build(), handler);
    }
}
