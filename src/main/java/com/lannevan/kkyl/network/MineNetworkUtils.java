/*
 * Sends the signed-in user's profile, settings, customer-service and service-record requests to
 * the server and hands each parsed result back through an HttpBack callback. Each public method
 * builds its address with getServerUrl and starts from getReqParams, which supplies token and ch.
 * It adds its own fields and posts them with the token header through the shared Expand network
 * client. Every reply body is parsed into BaseBean and passed to JsonFormatUtil.format with the
 * expected payload class. Client-side failures are turned into short user-facing texts by
 * getErrorMsg. The inherited application field must be set before any call, because getServerUrl
 * and the token lookup both read it.
 */
package com.lannevan.kkyl.network;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.Expand;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.BaseBean;
import com.lannevan.kkyl.bean.main.UserInfoBean;
import com.lannevan.kkyl.bean.mine.BzyfkDictBean;
import com.lannevan.kkyl.bean.mine.FwjlMainBean;
import com.lannevan.kkyl.bean.mine.PushSetBean;

import java.util.Map;

public class MineNetworkUtils extends NetworkBaseUtils {
    /*
     * 用户管理
     */

    //获取用户信息
    public void getUserInfoData(HttpBack<UserInfoBean> httpBack) {
        // Sends only the base token and ch fields; the reply payload is converted to UserInfoBean,
        // matching the type of the callback.
        String url = getServerUrl(R.string.getUserInfoData);
        Map<String, String> params = getReqParams(url);
        // The method returns nothing itself; the caller learns the outcome only through httpBack,
        // from one of the two handler methods below.
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        // The whole body is parsed into the common BaseBean envelope first.
                        // JsonFormatUtil then receives that envelope, the callback and the target
                        // class, and decides how the result reaches httpBack.
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, UserInfoBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Only failures reported by the network client arrive here, and the raw
                        // text is replaced before it reaches the caller. For example, status 404
                        // gives the address-not-found text and 500 the try-later text. With any
                        // other status, a message containing SocketTimeoutException matches
                        // "timeout" once lower-cased and gives the timeout text.
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //完善信息
    public void putPerfectInfoData(String file, String name, String sex, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putPerfectInfoData);
        Map<String, String> params = getReqParams(url);
        // The file name goes under fileName, name under username (lower-case n, unlike
        // putChangeNameData) and sex under sex, all in one request. Values are put in the map
        // exactly as passed.
        params.put("fileName", file);
        params.put("username", name);
        params.put("sex", sex);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        // String.class asks JsonFormatUtil for a String result, to match
                        // HttpBack<String>; the other String-typed methods below use the same
                        // call.
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //退出登录
    public void putUserQuiteData(String phone, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putUserQuiteData);
        Map<String, String> params = getReqParams(url);
        // The phone number is the only added field; the token from getReqParams and from getHeader
        // is still sent with it.
        params.put("phone", phone);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //注销登录
    public void putUserLogoutData(HttpBack<String> httpBack) {
        // Unlike putUserQuiteData, this adds no field of its own, so the request carries only
        // token, ch and the token header.
        String url = getServerUrl(R.string.putUserLogoutData);
        Map<String, String> params = getReqParams(url);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //更改头像
    public void putChangeIcoData(String file, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putChangeIcoData);
        Map<String, String> params = getReqParams(url);
        // The new picture is sent as a file name string under fileName, the same key
        // putPerfectInfoData uses; no file content travels in this request.
        params.put("fileName", file);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //更改姓名
    public void putChangeNameData(String name, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putChangeNameData);
        Map<String, String> params = getReqParams(url);
        // The name goes under userName, with a capital N, while putPerfectInfoData uses username;
        // keep each key exactly as written.
        params.put("userName", name);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //更改性别
    public void putChangeSexData(String sex, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putChangeSexData);
        Map<String, String> params = getReqParams(url);
        // sex is passed through unchanged, so the caller supplies the value in the form the server
        // expects; putPerfectInfoData sends the same key.
        params.put("sex", sex);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //用户实名认证
    public void putAuthenData(String name, String idcard, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putAuthenData);
        Map<String, String> params = getReqParams(url);
        // The name and ID-card number are sent as ordinary form fields, in the same map as the
        // token.
        params.put("name", name);
        params.put("idcard", idcard);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //更换手机
    public void putChangePhoneData(String phone, String code, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putChangePhoneData);
        Map<String, String> params = getReqParams(url);
        // The new phone number and the code go out together in one request; neither is checked or
        // formatted here.
        params.put("phone", phone);
        params.put("code", code);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //所属地区
    public void putChangeAreaData(String province, String city, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.putChangeAreaData);
        Map<String, String> params = getReqParams(url);
        // Province and city are sent as two separate fields, in the same request.
        params.put("province", province);
        params.put("city", city);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    /*
     * 设置
     */

    //获取推送设置数据
    public void getPushSetData(HttpBack<PushSetBean> httpBack) {
        // Sends only the base fields; the reply payload is converted to PushSetBean.
        String url = getServerUrl(R.string.getPushSetData);
        Map<String, String> params = getReqParams(url);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, PushSetBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //更改推送设置数据
    public void changePushSetData(String voiceCall, String videoCall, String memberFamily, String systemInfo, HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.changePushSetData);
        Map<String, String> params = getReqParams(url);
        // All four flags go into every request and none is optional here, so a caller changing one
        // setting still passes values for the other three.
        params.put("voiceCall", voiceCall);
        params.put("videoCall", videoCall);
        params.put("memberFamily", memberFamily);
        params.put("systemInfo", systemInfo);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //系统客服电话
    public void getXtKfdhData(HttpBack<String> httpBack) {
        String url = getServerUrl(R.string.getXtKfdhData);
        Map<String, String> params = getReqParams(url);
        // A fixed title parameter is the only added field, so the caller passes nothing but the
        // callback.
        params.put("title", "客服电话");
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //获取帮助与反馈的字典
    public void getBzyfkDictData(HttpBack<BzyfkDictBean> httpBack) {
        // Sends only the base fields; the reply payload is converted to BzyfkDictBean.
        String url = getServerUrl(R.string.getBzyfkDictData);
        Map<String, String> params = getReqParams(url);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, BzyfkDictBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //获取服务记录列表
    public void getFwjlList(String serviceType, String pageCount, String pageSize, HttpBack<FwjlMainBean> httpBack) {
        String url = getServerUrl(R.string.getFwjlList);
        Map<String, String> params = getReqParams(url);
        // The three values are strings passed through unchanged, so the caller formats the
        // numbers; for example, "1" and "10" go out as exactly those texts.
        params.put("serviceType", serviceType);
        params.put("pageCount", pageCount);
        params.put("pageSize", pageSize);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        // The reply payload is converted to FwjlMainBean, which is the type the
                        // caller's callback expects.
                        formatUtil.format(bean, httpBack, FwjlMainBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

}
