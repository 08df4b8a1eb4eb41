/*
 * Sends one asynchronous HTTP request per public method and reports the result through a
 * caller-supplied HttpBack instead of a return value. Every method follows the same path. It
 * resolves the endpoint URL from a string resource with getServerUrl, seeds the form parameters
 * from getReqParams using that URL, adds its own fields, and hands the request to the Expand
 * network builder. When the transport succeeds, the raw body is parsed into a BaseBean, and
 * JsonFormatUtil.format converts it into the type the callback expects. When the transport fails,
 * the status code and a message from getErrorMsg go straight to httpBack.onFailure. Nothing in
 * this class makes one call wait for another, because each request is queued on its own.
 */
package com.lannevan.kkyl.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.Expand;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.BaseBean;
import com.lannevan.kkyl.bean.main.AreaDataBean;
import com.lannevan.kkyl.bean.main.DictBean;
import com.lannevan.kkyl.bean.main.GuideBean;
import com.lannevan.kkyl.bean.main.UpdateBean;
import com.lannevan.kkyl.bean.main.UserInfoBean;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.enumer.FileTypeEnum;
import com.lannevan.kkyl.enumer.SmsEnum;
import com.lannevan.kkyl.utils.StaticDataUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own, and each public method calls enqueue exactly once, so one method
 * call equals one request.
 */
public class MainNetworkUtils extends NetworkBaseUtils {
    /**
     * 发送验证码
     */
    public void sendCodeSms(String phone, SmsEnum smstype, final HttpBack<String> httpBack) {
        // The endpoint path comes from a string resource, and the same url value both seeds the
        // parameters and addresses the request, so the two always agree.
        final String url = getServerUrl(R.string.sendCodeSms);
        // getReqParams receives the url, so the seeded parameters may depend on the endpoint. The
        // map is raw-typed, so the String puts below compile without generic checks.
        Map params = getReqParams(url);
        // Concatenating with an empty string sends the enum's value in text form, so a value of 1
        // goes out as "1".
        params.put("smstype", "" + smstype.value());
        params.put("phone", phone);
        // enqueue returns at once and the handler runs when the response arrives, so callers must
        // not expect httpBack to have fired when this method returns.
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    // statusCode is not consulted here, so any response the library routes to
                    // onSuccess is parsed. A body that is not JSON makes fastjson throw inside
                    // this callback rather than reaching httpBack.onFailure.
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        // The body is read first as the shared BaseBean envelope. The payload's
                        // concrete type is applied only in the next step.
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        // The class argument tells JsonFormatUtil what to convert the payload
                        // into. It has to match the HttpBack type parameter, here String, or the
                        // callback receives the wrong type.
                        new JsonFormatUtil().format(parseObject, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // The original status code is forwarded unchanged, and only the message
                        // text is replaced by what getErrorMsg builds from the code and the
                        // library's message.
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 语音验证码
     */
    public void sendVoiceSms(String phone, SmsEnum smstype, final HttpBack<String> httpBack) {
        // Same parameters and handling as sendCodeSms, with only the endpoint resource differing,
        // so any change to the SMS request fields has to be made in both methods.
        final String url = getServerUrl(R.string.sendVoiceSms);
        Map params = getReqParams(url);
        params.put("smstype", "" + smstype.value());
        params.put("phone", phone);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        new JsonFormatUtil().format(parseObject, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 登录提交数据
     */
    public void putUserLoginData(String phone, String smsCode, final HttpBack<UserInfoBean> httpBack) {
        final String url = getServerUrl(R.string.putUserLoginData);
        Map params = getReqParams(url);
        // The phone here and the one used for the code request are matched only by the server.
        // Nothing in this class links the two calls.
        params.put("phone", phone);
        // The argument named smsCode is sent under the key "code", and the server reads that key
        // name.
        params.put("code", smsCode);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        // The login payload is converted into UserInfoBean and handed to httpBack.
                        // Nothing here stores it.
                        new JsonFormatUtil().format(parseObject, httpBack, UserInfoBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 引导页接口
     */
    public void getGuideData(final HttpBack<GuideBean> httpBack) {
        final String url = getServerUrl(R.string.getGuideData);
        // Assigning to HashMap shows that getReqParams returns a HashMap. No fields are added, so
        // the request carries only the seeded parameters.
        HashMap params = getReqParams(url);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        new JsonFormatUtil().format(parseObject, httpBack, GuideBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 文件上传接口
     *
     * @param fileType 文件类型
     * @param files    待上传文件
     * @param subdir   上传参数 key
     */
    public void putUploadData(FileTypeEnum fileType, Map<String, File> files, String subdir, final HttpBack<String> httpBack) {
        // The request is built with upload() instead of post(), so the files map travels alongside
        // the form parameters.
        final String url = getServerUrl(R.string.putUploadData);
        Map params = getReqParams(url);
        // The subdir argument is sent under the form key "key". The fileType argument is not
        // placed in the parameters.
        params.put("key", subdir);
        Expand.getInstance().getNetUtils()
                .upload()
                .url(url)
                .headers(getHeader())
                .params(params)
                .files(files)
                .enqueue(new RawResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        // The upload reply payload is converted to a String for the callback.
                        new JsonFormatUtil().format(parseObject, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 更新升级接口
     *
     * @param oldversion 当前版本号
     */
    public void getUpdateData(String oldversion, final HttpBack<UpdateBean> httpBack) {
        final String url = getServerUrl(R.string.getUpdateData);
        Map params = getReqParams(url);
        // oldversion is sent exactly as given, and no format check happens before the request.
        params.put("oldversion", oldversion);
        // This is the one request built without headers(getHeader()), so whatever getHeader
        // supplies is absent from the update check.
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        // The payload is converted into UpdateBean. Any comparison against
                        // oldversion is left to the server and the caller.
                        new JsonFormatUtil().format(parseObject, httpBack, UpdateBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 第二级行政区接口
     *
     * @param parentId 上一级id
     */
    public void getTwoAreaData(String parentId, final HttpBack<AreaDataBean> httpBack) {
        // getTwoAreaData and getThreeAreaData differ only in their endpoint resource, and both
        // decode into AreaDataBean.
        final String url = getServerUrl(R.string.getTwoAreaData);
        Map params = getReqParams(url);
        // parentId is forwarded as given. Picking the id from an earlier result is up to the
        // caller.
        params.put("parentId", parentId);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        new JsonFormatUtil().format(parseObject, httpBack, AreaDataBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 第三级行政区接口
     *
     * @param parentId 上一级id
     */
    public void getThreeAreaData(String parentId, final HttpBack<AreaDataBean> httpBack) {
        final String url = getServerUrl(R.string.getThreeAreaData);
        Map params = getReqParams(url);
        // As in getTwoAreaData, the parent id goes under the key "parentId", so both levels share
        // one request shape.
        params.put("parentId", parentId);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        new JsonFormatUtil().format(parseObject, httpBack, AreaDataBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 通过字典名查询字典值
     *
     * @param title 字典名
     */
    public void getDictByTitle(String title, final HttpBack<String> httpBack) {
        final String url = getServerUrl(R.string.getDictByTitle);
        Map params = getReqParams(url);
        // A lookup by title hands the payload back as a plain String, while getDictByCode decodes
        // into DictBean.
        params.put("title", title);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        new JsonFormatUtil().format(parseObject, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 通过字典Code取值
     *
     * @param dictCode 字典编码
     */
    public void getDictByCode(String dictCode, final HttpBack<DictBean> httpBack) {
        final String url = getServerUrl(R.string.getDictByCode);
        Map params = getReqParams(url);
        // The code is sent under "dictCode", and the reply is converted into DictBean rather than
        // a String.
        params.put("dictCode", dictCode);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        new JsonFormatUtil().format(parseObject, httpBack, DictBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 添加系统启动日志
     *
     * @param channelSign   渠道标识
     * @param equipmentSign 设备标识
     */
    public void addStartAppLog(String channelSign, String equipmentSign, final HttpBack<String> httpBack) {
        final String url = getServerUrl(R.string.addStartAppLog);
        Map params = getReqParams(url);
        //渠道标识
        if (!TextUtils.isEmpty(channelSign)) {
            // TextUtils.isEmpty is true for both null and "", so a missing channel sign omits the
            // key entirely instead of sending an empty value.
            params.put("channelSign", channelSign);
        }
        //设备标识
        if (!TextUtils.isEmpty(equipmentSign)) {
            // The device sign follows the same rule. If both signs are empty, only the parameters
            // seeded by getReqParams go out.
            params.put("equipmentSign", equipmentSign);
        }
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        // This is the only handler that checks for an empty body. It returns
                        // before parsing, so in that case httpBack receives neither onSuccess nor
                        // onFailure.
                        if (TextUtils.isEmpty(responseString)) {
                            return;
                        }
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        // A non-empty startup-log reply is converted to String the same way as the
                        // other String endpoints.
                        new JsonFormatUtil().format(parseObject, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 添加操作日志
     *
     * @param menuName 页面名称
     * @param content  操作内容
     */
    public void addAppOperateLog(String menuName, String content, final HttpBack<String> httpBack) {
        final String url = getServerUrl(R.string.addAppOperateLog);
        // Besides the seeded parameters, this request always carries phoneType "Android",
        // operateTag "3" and a startTime from StaticDataUtil.getNowDateTime(). That time is taken
        // when this method runs, not when the server receives the request.
        Map params = getReqParams(url);
        //手机类型
        params.put("phoneType", "Android");
        //操作标识
        params.put("operateTag", "3");
        //操作时间
        params.put("startTime", StaticDataUtil.getNowDateTime());
        //页面名称
        if (!TextUtils.isEmpty(menuName)) {
            // An empty or null menuName leaves the key out rather than sending an empty string.
            params.put("menuName", menuName);
        }
        //操作内容
        if (!TextUtils.isEmpty(content)) {
            // Content follows the same rule, so a call with both arguments empty still sends the
            // three fixed fields and the seeded ones.
            params.put("content", content);
        }
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        // Unlike addStartAppLog, an empty body is not checked here and goes
                        // straight to parsing.
                        new JsonFormatUtil().format(parseObject, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

    /**
     * 获取窗口数据
     *
     * @param position 窗口位置
     */
    public void getWindowData(String position, final HttpBack<WindowBean> httpBack) {
        final String url = getServerUrl(R.string.getWindowData);
        Map params = getReqParams(url);
        // position is passed through unchanged as the only field beyond the seeded parameters.
        params.put("position", position);
        Expand.getInstance().getNetUtils()
                .post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        BaseBean parseObject = JSONObject.parseObject(responseString, BaseBean.class);
                        // The window payload is converted into WindowBean before reaching the
                        // callback.
                        new JsonFormatUtil().format(parseObject, httpBack, WindowBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Failures follow the same path as every other method here: the status
                        // code is kept and the message comes from getErrorMsg.
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
                    }
                });
    }

}
