package com.lannevan.expand.network.response;

/**
 * Receives the raw reply of a request as text, on the main thread.
 */
public abstract class RawResponseHandler {

    /**
     * The server answered with a 2xx status.
     *
     * @param statusCode HTTP status
     * @param response   reply body
     */
    public abstract void onSuccess(int statusCode, String response);

    /**
     * The server answered with another status (statusCode is that status), or the request failed
     * before any reply (statusCode is 0).
     */
    public abstract void onFailure(int statusCode, String error_msg);
}
