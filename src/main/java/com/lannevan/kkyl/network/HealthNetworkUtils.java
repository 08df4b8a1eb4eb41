/*
 * Each public method sends one health-related POST request and hands the outcome to the caller's
 * HttpBack. A request is built the same way each time: getServerUrl resolves the endpoint from a
 * string resource, getReqParams(url) supplies the map that the method-specific fields are added
 * to, and getHeader supplies the headers. The request is enqueued, so the method returns at once
 * and the callback runs later. On success the raw body is parsed by fastjson into the BaseBean
 * envelope and passed to JsonFormatUtil.format with a target class, which picks the HttpBack
 * method to call. On a transport failure the status code and getErrorMsg's text go to onFailure.
 */
package com.lannevan.kkyl.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.Expand;
import com.lannevan.expand.network.builder.PostBuilder;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.BaseBean;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.bean.health.DeviceYdgjBean;
import com.lannevan.kkyl.bean.health.HealthRecordBean;
import com.lannevan.kkyl.bean.health.MedicineBean;
import com.lannevan.kkyl.bean.health.RecordItemBean;
import com.lannevan.kkyl.bean.health.UserHealthBean;

import java.util.Map;

/**
 * Declares no fields and builds a new url and param map on every call, so one instance can start
 * several requests at once; results only ever arrive through the HttpBack, never as a return
 * value.
 */
public class HealthNetworkUtils extends NetworkBaseUtils {

    /**
     * 获取当前设备绑定关系
     *
     * @param fId
     * @param httpBack
     */
    public void getDeviceUserByFid(final String fId, final HttpBack<DeviceUserBean> httpBack) {
        // The url is also passed to getReqParams, and fId is added to the map it returns, so fId
        // is sent alongside whatever that call already put there.
        String url = getServerUrl(R.string.getDeviceUserByFid);
        Map<String, String> params = getReqParams(url);
        params.put("fId", fId);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // fastjson maps the whole body onto the BaseBean envelope; the payload stays a
                // string in getResult until JsonFormatUtil parses it, and a body that is not valid
                // JSON makes fastjson throw here before any HttpBack method is called.
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                // format reads the envelope code: 200 with a result starting "{" gives
                // onSuccess(DeviceUserBean), codes 40001 to 40006 end the login, and any other
                // code goes to onFailure with the server's msg.
                formatUtil.format(bean, httpBack, DeviceUserBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Here the envelope is never parsed, so the raw status code is forwarded and
                // getErrorMsg builds the text from it and the library's message.
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 查询一个设备对应的绑定用户数据
     *
     * @param id
     * @param httpBack
     */
    public void getDeviceUserInfo(final String id, final HttpBack<DeviceUserBean> httpBack) {
        // Same flow as getDeviceUserByFid but keyed by "id" instead of "fId"; both deliver
        // DeviceUserBean, so one HttpBack<DeviceUserBean> can serve either lookup.
        String url = getServerUrl(R.string.getDeviceUserInfo);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, DeviceUserBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 查询用户健康数据
     *
     * @param memberId
     * @param httpBack
     */
    public void getUserHealthData(final String memberId, final HttpBack<UserHealthBean> httpBack) {
        // Only memberId is added; a JSON object result is mapped into UserHealthBean by fastjson
        // using matching field names.
        String url = getServerUrl(R.string.getUserHealthData);
        Map<String, String> params = getReqParams(url);
        params.put("memberId", memberId);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, UserHealthBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 按类型分页查询用户的健康记录
     *
     * @param memberId
     * @param type
     * @param pageCount
     * @param pageSize
     * @param httpBack
     */
    public void getHealthRecordByType(final String memberId, final String type, final String pageCount, final String pageSize, final HttpBack<HealthRecordBean> httpBack) {
        // All four values are put without checks, unlike putEditMedicineData, and paging travels
        // as text, e.g. pageCount "1" and pageSize "20" are sent as exactly those strings.
        String url = getServerUrl(R.string.getHealthRecordByType);
        Map<String, String> params = getReqParams(url);
        params.put("type", type);
        params.put("memberId", memberId);
        params.put("pageCount", pageCount);
        params.put("pageSize", pageSize);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                // When the envelope has a non-null total and the result is an array,
                // JsonFormatUtil calls onSuccess(list, pageTotal), e.g. pageTotal 5 gives
                // onSuccess(rows, 5); without total the one-argument list callback fires.
                formatUtil.format(bean, httpBack, HealthRecordBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 按类型获取健康记录
     *
     * @param memberId
     * @param type
     * @param httpBack
     */
    public void getTopHealthRecord(final String memberId, final String type, final HttpBack<RecordItemBean> httpBack) {
        // Takes the same memberId and type pair as getHealthRecordByType but sends no paging
        // values, and the result is parsed as RecordItemBean rather than HealthRecordBean.
        String url = getServerUrl(R.string.getTopHealthRecord);
        Map<String, String> params = getReqParams(url);
        params.put("memberId", memberId);
        params.put("type", type);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, RecordItemBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 查询用户药品列表
     *
     * @param memberId
     * @param httpBack
     */
    public void getUserMedicineList(final String memberId, final HttpBack<MedicineBean> httpBack) {
        // The class passed is the element type MedicineBean, and the callback that fires depends
        // on the result text: "[" reaches onSuccess(ArrayList<MedicineBean>), "{" reaches
        // onSuccess(MedicineBean).
        String url = getServerUrl(R.string.getUserMedicineList);
        Map<String, String> params = getReqParams(url);
        params.put("memberId", memberId);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, MedicineBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 查询用户药品详情
     *
     * @param id
     * @param httpBack
     */
    public void getMedicineInfoData(final String id, final HttpBack<MedicineBean> httpBack) {
        // Shares MedicineBean with getUserMedicineList, so a single HttpBack<MedicineBean> can
        // take both the list and this lookup by id.
        String url = getServerUrl(R.string.getMedicineInfoData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, MedicineBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 新增用户药品
     *
     * @param memberId     用户ID
     * @param drug         药品名称
     * @param take         每次用量
     * @param unit         单位
     * @param medications  用药时间
     * @param httpBack
     */
    public void putAddMedicineData(final String memberId, final String drug, final String take, final String unit, final String medications, final HttpBack<String> httpBack) {
        // All five fields are added unconditionally, so a null or empty argument is still put into
        // the map; putEditMedicineData drops such values instead.
        String url = getServerUrl(R.string.putAddMedicineData);
        Map<String, String> params = getReqParams(url);
        params.put("memberId", memberId);
        params.put("drug", drug);
        params.put("take", take);
        params.put("unit", unit);
        params.put("medications", medications);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                // With String.class, an empty result reaches onSuccess(String) with that empty
                // value, and a result like 12 that starts with neither brace reaches
                // onSuccess(String) unchanged.
                formatUtil.format(bean, httpBack, String.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 修改用户药品，空参数不提交
     *
     * @param id
     * @param memberId
     * @param drug
     * @param take
     * @param unit
     * @param medications
     * @param status
     * @param httpBack
     */
    public void putEditMedicineData(final String id, final String memberId, final String drug, final String take, final String unit, final String medications, final String status, final HttpBack<String> httpBack) {
        // Every field, id included, is optional; TextUtils.isEmpty treats null and "" alike, so
        // passing only id "7" and status "0" adds just those two keys to the map from
        // getReqParams.
        String url = getServerUrl(R.string.putEditMedicineData);
        Map<String, String> params = getReqParams(url);
        if (!TextUtils.isEmpty(id)) params.put("id", id);
        if (!TextUtils.isEmpty(memberId)) params.put("memberId", memberId);
        if (!TextUtils.isEmpty(drug)) params.put("drug", drug);
        if (!TextUtils.isEmpty(take)) params.put("take", take);
        if (!TextUtils.isEmpty(unit)) params.put("unit", unit);
        if (!TextUtils.isEmpty(medications)) params.put("medications", medications);
        if (!TextUtils.isEmpty(status)) params.put("status", status);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                // An empty result on code 200 is reported through onSuccess(String), not
                // onSuccess(T), so callers of this edit must handle that overload to see success.
                formatUtil.format(bean, httpBack, String.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 删除用户药品
     *
     * @param id
     * @param httpBack
     */
    public void putDeleteMedicineData(final String id, final HttpBack<String> httpBack) {
        // Only the id is added, with no memberId, unlike the add call.
        String url = getServerUrl(R.string.putDeleteMedicineData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, String.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A non-200 envelope code also ends in onFailure, but with bean.getMsg() rather
                // than getErrorMsg text, so the method alone does not tell a transport failure
                // from a server-side rejection.
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 按名称获取药品字典
     *
     * @param name
     * @param httpBack
     */
    public void getMedicineDictByName(final String name, final HttpBack<String> httpBack) {
        // With String.class an array result goes through JSONArray.parseArray and reaches
        // onSuccess(ArrayList<String>), while plain text reaches onSuccess(String).
        String url = getServerUrl(R.string.getMedicineDictByName);
        Map<String, String> params = getReqParams(url);
        params.put("name", name);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, String.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 按编码获取药品字典
     *
     * @param code
     * @param httpBack
     */
    public void getMedicineDictByCode(final String code, final HttpBack<String> httpBack) {
        // Mirrors getMedicineDictByName with "code" as the lookup key; response handling is
        // identical, so both feed the same kind of HttpBack<String>.
        String url = getServerUrl(R.string.getMedicineDictByCode);
        Map<String, String> params = getReqParams(url);
        params.put("code", code);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                formatUtil.format(bean, httpBack, String.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

    /**
     * 根据用户id和日期查询用药情况
     *
     * @param memberId 用户id
     * @param time 日期
     * @param httpBack
     */
    public void getDeviceYdgjData(final String memberId, final String time, final HttpBack<DeviceYdgjBean> httpBack) {
        // time is sent as the caller formatted it, with no parsing or validation here, so its
        // format has to match what the endpoint expects.
        String url = getServerUrl(R.string.getDeviceYdgjData);
        Map<String, String> params = getReqParams(url);
        params.put("memberId", memberId);
        params.put("time", time);
        ((PostBuilder) ((PostBuilder) Expand.getInstance().getNetUtils().post().url(url)).headers(getHeader())).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean bean = JSONObject.parseObject(content, BaseBean.class);
                JsonFormatUtil formatUtil = new JsonFormatUtil();
                // On codes 40001 to 40006 onFailure runs first, then the user is logged out and
                // LoginUI is opened, so the callback may run while the current screen is about to
                // be covered.
                formatUtil.format(bean, httpBack, DeviceYdgjBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(statusCode, error_msg));
            }
        });
    }

}
