/*
 * Holds what every request helper here shares: the application reference, the token stored under
 * the key token, the base URL, and the conversion of failures into short messages for the user.
 * Subclasses build each request with getServerUrl, getReqParams and getHeader, and report failures
 * with getErrorMsg or prossThrow. The application must be set, either through setApplication or
 * directly by NetworkUtils, before any of these run, because they all read it.
 */
package com.lannevan.kkyl.network;

import android.text.TextUtils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.utils.DataUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class NetworkBaseUtils {

    protected MApplication application;

    public MApplication getApplication() {
        return application;
    }

    public void setApplication(MApplication application) {
        this.application = application;
    }

    /**
     * 获取错误信息
     */
    protected String getErrorMsg(int errorCode, String errorMsg) {
        String msg = "";
        // 404 and 500 get fixed texts. Any other code, including the -110 from prossThrow, is
        // classified by a case-insensitive search of errorMsg: first "timeout", then
        // "unknownhostexception", otherwise a generic failure text. On that path errorMsg must not
        // be null.
        switch (errorCode) {
            case 404:
                msg = "服务器连接地址未找到";
                break;
            case 500:
                msg = "服务异常，请稍后再试";
                break;
            default:
                if (errorMsg.toLowerCase().indexOf("timeout") != -1) {
                    msg = "网络连接超时";
                } else if (errorMsg.toLowerCase().indexOf("UnknownHostException".toLowerCase()) != -1) {
                    msg = "网络连接不可用";
                } else {
                    msg = "网络连接失败";
                }
                break;
        }
        return msg;
    }

    /**
     * Reports through onError with negative codes: -404 for a 404 reply, -500 for any status of
     * 500 or above, and -110 otherwise. For example, a 403 reply gives -110, with text built from
     * the exception, or from "null" when e is null.
     */
    protected void prossThrow(Response response, Exception e, HttpBack httpBack) {
        if (response != null) {
            // A non-null response is reported by its status code; a null response is reported
            // from the exception below.
            if (404 == response.code()) {
                httpBack.onError(-404, "网络连接异常！");
            } else if (response.code() >= 500) {
                httpBack.onError(-500, "服务器内部错误！");
            } else {
                httpBack.onError(-110, getErrorMsg(-110, String.valueOf(e)));
            }
        } else {
            httpBack.onError(-110, getErrorMsg(-110, String.valueOf(e)));
        }
    }

    /*
     * 构造请求数据
     */

    //构造请求参数
    @SuppressWarnings("rawtypes")
    protected HashMap getReqParams(String url) {
        // A new map is built on each call, so callers may add fields to it. The token is empty
        // when none is stored, and ch is always "1".
        Map<String, String> params = (Map<String, String>) new HashMap();
        String token = DataUtil.getStringData(application, "token", "");
        params.put("token", token);
        params.put("ch", "1");
        return (HashMap) params;
    }

    //获取数据请求的token
    protected String getToken() {
        String token = DataUtil.getStringData(application, "token", "");
        return token;
    }

    @SuppressWarnings("rawtypes")
    protected HashMap getHeader() {
        Map<String, String> params = (Map<String, String>) new HashMap();
        String token = DataUtil.getStringData(application, "token", "");
        params.put("token", token);
        return (HashMap) params;
    }

    //获取请求服务连接地址
    protected String getServerUrl(int urlStr) {
        // The host and path resources are joined with no separator, so the slash between them has
        // to be in one of the two strings.
        return getApplication().getResources().getString(R.string.service_host_address)
                .concat(getApplication().getString(urlStr));
    }

    //获取参数
    protected String getParamsStr(String actionName, Map<String, String> params) {
        StringBuffer paramBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(actionName)) {
            paramBuffer.append(actionName);
            paramBuffer.append("?");
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            paramBuffer.append(key);
            paramBuffer.append("=");
            paramBuffer.append(value);
            paramBuffer.append("&");
        }
        // Removes the trailing "&". With no params it removes the "?" instead, and with an empty
        // action and no params the buffer is empty, so deleteCharAt throws
        // StringIndexOutOfBoundsException.
        paramBuffer.deleteCharAt(paramBuffer.length() - 1);
        return paramBuffer.toString();
    }
}
