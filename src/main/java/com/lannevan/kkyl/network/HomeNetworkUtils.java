/*
 * Turns each home, family, album, device and call operation into one asynchronous POST whose
 * outcome arrives through an HttpBack callback. Every method follows the same path. It resolves
 * the endpoint from a string resource with getServerUrl, seeds the form map from getReqParams for
 * that URL, adds its own arguments under the server's key names, and enqueues the request with
 * getHeader's headers. A successful body is parsed into a BaseBean and passed with a target class
 * to JsonFormatUtil, which reports to httpBack. A failure goes to httpBack.onFailure after
 * getErrorMsg. The class declares no fields, and each method returns before its response arrives.
 */
package com.lannevan.kkyl.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.Expand;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.BaseBean;
import com.lannevan.kkyl.bean.home.AlbumDataBean;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.bean.home.BannerListBean;
import com.lannevan.kkyl.bean.home.DeviceDqwzBean;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.bean.home.DeviceListBean;
import com.lannevan.kkyl.bean.home.DeviceMsgBean;
import com.lannevan.kkyl.bean.home.FamilyAllUserBean;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.bean.home.FamilyUserBean;
import com.lannevan.kkyl.bean.home.HomeMsgBean;
import com.lannevan.kkyl.bean.home.NoticeSetBean;
import com.lannevan.kkyl.bean.home.UserSignBean;
import com.lannevan.kkyl.bean.home.WhhmSetInfoBean;
import com.lannevan.kkyl.bean.home.YjhjszListBean;
import com.lannevan.kkyl.bean.mine.QuietSetBean;

import java.util.Map;

/**
 * 首页和看看业务
 */

public class HomeNetworkUtils extends NetworkBaseUtils {

    /**
     * 根据类型获取banner图片信息
     *
     * @param type
     * @param httpBack
     */
    public void getBannerByType(String type, final HttpBack<BannerListBean> httpBack) {
        // getServerUrl runs first because its result is used twice: getReqParams takes the URL to
        // build the starting form map, and the request builder gets the same string. Entries added
        // after this point go into that map. Because Map.put replaces an existing value, a key
        // such as type written here overrides any same-named entry the base map already carried.
        String url = getServerUrl(R.string.getBannerByType);
        Map<String, String> params = getReqParams(url);
        // type goes in without an emptiness check, so null or an empty string is handed to the map
        // exactly as received. Only a few methods below, such as putAddFamilyData, filter their
        // inputs with TextUtils.isEmpty first.
        params.put("type", type);
        // The builder chain only configures the request: the url, the header map from getHeader
        // and the form map. enqueue hands it off asynchronously, so this method returns at once
        // and httpBack is reached later from the handler's overrides.
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    // onSuccess receives a status code i and the raw body s. i is ignored on this
                    // path, so only the body decides what httpBack is told.
                    @Override
                    public void onSuccess(int i, String s) {
                        // fastjson parses the whole body into the shared BaseBean envelope before
                        // the payload type plays any part. A body that cannot be parsed makes
                        // parseObject throw. Nothing in this handler catches the exception, so it
                        // leaves onSuccess before format runs.
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        // A fresh JsonFormatUtil is made for each response; the handler keeps
                        // nothing between callbacks.
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        // BannerListBean.class names the type that the envelope's payload is
                        // turned into before httpBack learns the outcome. It matches HttpBack's
                        // type argument, so changing one means changing the other.
                        jsonFormatUtil.format(baseBean, httpBack, BannerListBean.class);
                    }

                    // Within this method, this override is the only place that calls
                    // httpBack.onFailure directly. Any failure carried inside a body that did
                    // arrive is left to JsonFormatUtil.
                    @Override
                    public void onFailure(int i, String s) {
                        // The status code i is forwarded unchanged. The message is whatever
                        // getErrorMsg derives from i and the raw text s, so callers receive
                        // getErrorMsg's result rather than s itself.
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 获取所有的家集合
     *
     * @param httpBack
     */
    public void getFamilyList(final HttpBack<FamilyListBean> httpBack) {
        // Takes no query input. The request carries only what getReqParams seeds for this URL plus
        // the headers from getHeader, so the list returned depends on those alone.
        String url = getServerUrl(R.string.getFamilyList);
        Map<String, String> params = getReqParams(url);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        // getFamilyInfoDate requests the same FamilyListBean type, so code that
                        // reads either response can share one model.
                        jsonFormatUtil.format(baseBean, httpBack, FamilyListBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 获取家的详细信息
     *
     * @param familyId
     * @param httpBack
     */
    public void getFamilyInfoDate(String familyId, final HttpBack<FamilyListBean> httpBack) {
        // Asks for one family by familyId but decodes into FamilyListBean, the type getFamilyList
        // uses, so the caller receives the same bean type as for the full list.
        String url = getServerUrl(R.string.getFamilyInfoDate);
        Map<String, String> params = getReqParams(url);
        // familyId is put even when null or empty. getFamilyAllMember, putDeleteFamilyData,
        // putQuiteFamilyData, getHomeAlbumData and several device calls use the same key name, so
        // one id value serves all of them.
        params.put("familyId", familyId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, FamilyListBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 创建家
     *
     * @param name
     * @param address
     * @param province
     * @param city
     * @param county
     * @param httpBack
     */
    public void putAddFamilyData(String name, String address, String province, String city, String county, final HttpBack<String> httpBack) {
        // Every field of the new family is optional at this layer. Each value is copied into the
        // map only when TextUtils.isEmpty reports it as neither null nor zero-length, so missing
        // values are left out rather than sent as blank entries.
        String url = getServerUrl(R.string.putAddFamilyData);
        Map<String, String> params = getReqParams(url);
        // Worked case: name "Home", address null, province "P", city "" and county "C" add name,
        // province and county, three keys on top of the base params. A single space counts as not
        // empty and would be sent.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(county)) {
            params.put("county", county);
        }
        // No field is required, so a call with all five values empty still posts, carrying only
        // the base params.
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        // The reply is decoded with String.class, so httpBack receives a String
                        // rather than a bean.
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 编辑家
     *
     * @param id
     * @param name
     * @param address
     * @param province
     * @param city
     * @param county
     * @param httpBack
     */
    public void putEditFamilyData(String id, String name, String address, String province, String city, String county, final HttpBack<String> httpBack) {
        // Uses the same optional-field rule as putAddFamilyData, with id added. A null or empty id
        // leaves the id key out entirely, so the request then names no family unless getReqParams
        // supplies one.
        String url = getServerUrl(R.string.putEditFamilyData);
        Map<String, String> params = getReqParams(url);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(county)) {
            params.put("county", county);
        }
        // The request is built from the filtered map, so its key set varies from call to call.
        // Between zero and six of the keys above appear, depending on which arguments were
        // non-empty.
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 获取家的所有成员
     *
     * @param familyId
     * @param httpBack
     */
    public void getFamilyAllMember(String familyId, final HttpBack<FamilyAllUserBean> httpBack) {
        // Lists the members of one familyId and decodes them into FamilyAllUserBean.
        // getFamilyUserInfo and getInviteUserInfo use a different type, FamilyUserBean, for a
        // single person.
        String url = getServerUrl(R.string.getFamilyAllMember);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, FamilyAllUserBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 删除家
     *
     * @param familyId
     * @param httpBack
     */
    public void putDeleteFamilyData(String familyId, final HttpBack<String> httpBack) {
        // Sends exactly the same shape as putQuiteFamilyData, a single familyId entry. Only the
        // resource passed to getServerUrl separates the two, so a wrong resource id here would
        // post the same data to the other endpoint.
        String url = getServerUrl(R.string.putDeleteFamilyData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 退出家
     *
     * @param familyId
     * @param httpBack
     */
    public void putQuiteFamilyData(String familyId, final HttpBack<String> httpBack) {
        // Request shape matches putDeleteFamilyData exactly; only the resolved endpoint differs.
        // The String result gives the caller no structured data back.
        String url = getServerUrl(R.string.putQuiteFamilyData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 家主转让
     *
     * @param familyId
     * @param userId
     * @param httpBack
     */
    public void putAdminTransferData(String familyId, String userId, final HttpBack<String> httpBack) {
        // familyId and userId are both put unconditionally. putSetUrgentUserData and
        // putRemoveUserData send the same two-key pair, and there too only the endpoint tells the
        // server which action is meant.
        String url = getServerUrl(R.string.putAdminTransferData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("userId", userId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 获取家的动态
     *
     * @param familyId
     * @param httpBack
     */
    public void getHomeAlbumData(String familyId, final HttpBack<AlbumItemBean> httpBack) {
        // Fetches album data for one familyId and decodes it into AlbumItemBean. The paged
        // getAlbumListData below decodes into AlbumDataBean, so the two responses need different
        // models.
        String url = getServerUrl(R.string.getHomeAlbumData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, AlbumItemBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 动态详情
     *
     * @param familyId
     * @param pageCount
     * @param pageSize
     * @param httpBack
     */
    public void getAlbumListData(String familyId, String pageCount, String pageSize, final HttpBack<AlbumDataBean> httpBack) {
        // Paging values are strings passed through unchanged, so any numeric formatting is the
        // caller's job. Example: familyId "f1", pageCount "2" and pageSize "20" add three keys to
        // the base map, and the server sees exactly those texts.
        String url = getServerUrl(R.string.getAlbumListData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("pageCount", pageCount);
        params.put("pageSize", pageSize);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, AlbumDataBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 添加动态
     *
     * @param familyId
     * @param fileNames
     * @param httpBack
     */
    public void putAddAlbumData(String familyId, String fileNames, final HttpBack<String> httpBack) {
        // fileNames is one string value, and the method adds exactly one fileNames entry. If
        // several files are involved, the caller must join them into that single value before the
        // call.
        String url = getServerUrl(R.string.putAddAlbumData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("fileNames", fileNames);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 删除动态
     *
     * @param albumId
     * @param httpBack
     */
    public void putDeleteAlbumData(String albumId, final HttpBack<String> httpBack) {
        // albumId is the only key added. putLikeAlbumData and getLikeAlbumData use the same key,
        // so one album id value feeds all three calls.
        String url = getServerUrl(R.string.putDeleteAlbumData);
        Map<String, String> params = getReqParams(url);
        params.put("albumId", albumId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 点赞动态
     *
     * @param albumId
     * @param httpBack
     */
    public void putLikeAlbumData(String albumId, final HttpBack<String> httpBack) {
        // Sends the same single albumId request as getLikeAlbumData; only the endpoint resource
        // differs.
        String url = getServerUrl(R.string.putLikeAlbumData);
        Map<String, String> params = getReqParams(url);
        params.put("albumId", albumId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 点赞动态数据
     *
     * @param albumId
     * @param httpBack
     */
    public void getLikeAlbumData(String albumId, final HttpBack<String> httpBack) {
        // This read call also decodes with String.class, so any structure in the reply reaches the
        // caller as text that the caller must parse.
        String url = getServerUrl(R.string.getLikeAlbumData);
        Map<String, String> params = getReqParams(url);
        params.put("albumId", albumId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备列表
     *
     * @param fId
     * @param httpBack
     */
    public void getFamilyDeviceList(String fId, final HttpBack<DeviceListBean> httpBack) {
        // The family id goes under the key fId here, not under familyId as in most other calls.
        // Renaming this key string would change what the server receives.
        String url = getServerUrl(R.string.getFamilyDeviceList);
        Map<String, String> params = getReqParams(url);
        params.put("fId", fId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, DeviceListBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备详情
     *
     * @param equipmentId
     * @param httpBack
     */
    public void getFamilyDeviceInfo(String equipmentId, final HttpBack<DeviceInfoBean> httpBack) {
        // Looks a device up by equipmentId. getDeviceInfoByCode below reaches the same
        // DeviceInfoBean result from equipmentNo instead, so a caller holding only the device
        // number can use that call.
        String url = getServerUrl(R.string.getFamilyDeviceInfo);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, DeviceInfoBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 根据编码获取设备详情
     *
     * @param equipmentNo
     * @param httpBack
     */
    public void getDeviceInfoByCode(String equipmentNo, final HttpBack<DeviceInfoBean> httpBack) {
        // equipmentNo is sent under its own name here. getWhhmSetInfoData, the Whhm phone methods
        // and putHjkkControlData send an equipmentNo argument under the key imei instead.
        String url = getServerUrl(R.string.getDeviceInfoByCode);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentNo", equipmentNo);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, DeviceInfoBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备绑定成员
     *
     * @param familyId
     * @param userId
     * @param deviceId
     * @param httpBack
     */
    public void putDeviceBindUserData(String familyId, String userId, String deviceId, final HttpBack<String> httpBack) {
        // Parameter names and wire keys differ here: userId is sent as memberId and deviceId as
        // id, while familyId keeps its name. Renaming the Java parameters changes nothing on the
        // wire; changing these key strings does.
        String url = getServerUrl(R.string.putDeviceBindUserData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("memberId", userId);
        params.put("id", deviceId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 解绑绑定成员
     *
     * @param deviceId
     * @param httpBack
     */
    public void putDeviceUnBindUserData(String deviceId, final HttpBack<String> httpBack) {
        // Only the device id is sent, under id, the key putDeviceBindUserData also uses for it.
        // The unbind request names no member and no family.
        String url = getServerUrl(R.string.putDeviceUnBindUserData);
        Map<String, String> params = getReqParams(url);
        params.put("id", deviceId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }


    /**
     * 设备申请加入家
     *
     * @param familyId
     * @param deviceId
     * @param httpBack
     */
    public void putDeviceApplyData(String familyId, String deviceId, final HttpBack<String> httpBack) {
        // Here the device id travels under deviceId, while the bind and unbind calls put it under
        // id. The key depends on the endpoint, so it cannot be shared between these methods.
        String url = getServerUrl(R.string.putDeviceApplyData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("deviceId", deviceId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }

    /**
     * 设备直接添加成员
     *
     * @param name
     * @param sex
     * @param familyId
     * @param httpBack
     */
    public void putAddDeviceUserData(String name, String sex, String familyId, final HttpBack<String> httpBack) {
        // All three values are put unconditionally. sex is a free string passed straight through,
        // so its encoding is whatever the caller supplies.
        String url = getServerUrl(R.string.putAddDeviceUserData);
        Map<String, String> params = getReqParams(url);
        params.put("sex", sex);
        params.put("name", name);
        params.put("familyId", familyId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备邀请加入家
     *
     * @param familyId
     * @param phone
     * @param name
     * @param httpBack
     */
    public void putAddInviteUserData(String familyId, String phone, String name, final HttpBack<String> httpBack) {
        // familyId, phone and name are put with no branch, so all three keys are handed to the map
        // even when a value is empty.
        String url = getServerUrl(R.string.putAddInviteUserData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("phone", phone);
        params.put("name", name);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 取消设备邀请绑定
     *
     * @param id
     * @param httpBack
     */
    public void putCancelInviteUserData(String id, final HttpBack<String> httpBack) {
        // Sends just id plus the base params, with no family or phone. The server can therefore go
        // only on that id to identify what is cancelled.
        String url = getServerUrl(R.string.putCancelInviteUserData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备呼叫
     *
     * @param id
     * @param phone
     * @param httpBack
     */
    public void putCallDeviceData(String id, String phone, final HttpBack<String> httpBack) {
        // The device id goes under id and the number under phone. Both are put unconditionally, so
        // an empty phone still produces a phone key.
        String url = getServerUrl(R.string.putCallDeviceData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        params.put("phone", phone);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 设置紧急用户
     *
     * @param familyId
     * @param userId
     * @param httpBack
     */
    public void putSetUrgentUserData(String familyId, String userId, final HttpBack<String> httpBack) {
        // Uses the same familyId and userId keys as putAdminTransferData and putRemoveUserData;
        // the endpoint alone distinguishes the three actions.
        String url = getServerUrl(R.string.putSetUrgentUserData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("userId", userId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 删除通讯录中移除设备成员
     *
     * @param familyId
     * @param userId
     * @param httpBack
     */
    public void putRemoveUserData(String familyId, String userId, final HttpBack<String> httpBack) {
        // Shares its two-key request shape with putSetUrgentUserData, so the resource id given to
        // getServerUrl is all that separates the two. Both keys are put even when empty.
        String url = getServerUrl(R.string.putRemoveUserData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("userId", userId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 当前位置查询接口
     *
     * @param id
     * @param httpBack
     */
    public void putDeviceDqwzData(String id, final HttpBack<String> httpBack) {
        // Sends the device id under id and decodes the reply only as a String. The DeviceDqwzBean
        // form is fetched separately by getDeviceDqwzData, which uses the same id key.
        String url = getServerUrl(R.string.putDeviceDqwzData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备上传位置成功，返回当前位置信息
     *
     * @param id
     * @param httpBack
     */
    public void putDeviceCzsbData(String id, final HttpBack<String> httpBack) {
        // Request shape is identical to putDeviceDqwzData, one id entry; the endpoint resource is
        // the only difference between them.
        String url = getServerUrl(R.string.putDeviceCzsbData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }

    /**
     * 获取当前位置信息
     *
     * @param id
     * @param httpBack
     */
    public void getDeviceDqwzData(String id, final HttpBack<DeviceDqwzBean> httpBack) {
        // Uses the same id key as putDeviceDqwzData and putDeviceCzsbData, so one device id value
        // can be passed to all three. Only this call decodes into DeviceDqwzBean.
        String url = getServerUrl(R.string.getDeviceDqwzData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, DeviceDqwzBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 首页消息数量
     *
     * @param httpBack
     */
    public void getHomeUnReadData(final HttpBack<String> httpBack) {
        // Takes no input beyond the base params and decodes to String, so any number in the reply
        // reaches the caller as text. For example, a value "3" must be converted before it can be
        // compared as a number.
        String url = getServerUrl(R.string.getHomeUnReadData);
        Map<String, String> params = getReqParams(url);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 首页消息
     *
     * @param pageCount
     * @param pageSize
     * @param dateTime
     * @param httpBack
     */
    public void getHomeMsgList(String pageCount, String pageSize, String dateTime, final HttpBack<HomeMsgBean> httpBack) {
        // pageCount, pageSize and dateTime are strings put unconditionally. dateTime is sent
        // exactly as the caller formatted it, so its format has to match what the server reads.
        String url = getServerUrl(R.string.getHomeMsgList);
        Map<String, String> params = getReqParams(url);
        params.put("pageCount", pageCount);
        params.put("pageSize", pageSize);
        params.put("dateTime", dateTime);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, HomeMsgBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 申请家成员jia消息--审核
     *
     * @param msgId
     * @param result
     * @param httpBack
     */
    public void putSqjrFamilyAudit(String msgId, String result, final HttpBack<String> httpBack) {
        // msgId and result go in as given. putYqjrFamilyAudit sends the same two keys in the same
        // shape.
        String url = getServerUrl(R.string.putSqjrFamilyAudit);
        Map<String, String> params = getReqParams(url);
        params.put("msgId", msgId);
        params.put("result", result);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 邀请家成员加入消息---审核
     *
     * @param msgId
     * @param result
     * @param httpBack
     */
    public void putYqjrFamilyAudit(String msgId, String result, final HttpBack<String> httpBack) {
        // result is forwarded untouched, so the caller and the server alone define how the
        // decision is encoded.
        String url = getServerUrl(R.string.putYqjrFamilyAudit);
        Map<String, String> params = getReqParams(url);
        // The two audit calls differ only in the endpoint resource they post to.
        params.put("msgId", msgId);
        params.put("result", result);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备闹钟列表
     *
     * @param equipmentId
     * @param httpBack
     */
    public void getDeviceMsgList(String equipmentId, final HttpBack<DeviceMsgBean> httpBack) {
        // Lists the entries of one device by equipmentId and decodes them into DeviceMsgBean. The
        // update, edit and delete calls below each send their msgId argument under the key id.
        String url = getServerUrl(R.string.getDeviceMsgList);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, DeviceMsgBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 设备闹钟列表点击开关
     *
     * @param msgId
     * @param status
     * @param httpBack
     */
    public void putUpdateDeviceMsgData(String msgId, String status, final HttpBack<String> httpBack) {
        // Only two entries are added, so the change is addressed purely by msgId. No equipmentId
        // is sent, unlike the edit and delete calls.
        String url = getServerUrl(R.string.putUpdateDeviceMsgData);
        Map<String, String> params = getReqParams(url);
        // msgId is sent under the key id. The status passed must be the on/off state the server
        // expects.
        params.put("id", msgId);
        params.put("status", status);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }


    /**
     * 添加闹钟
     *
     * @param equipmentId
     * @param frequency
     * @param httpBack
     */
    public void putAddDeviceMsgData(String equipmentId, String frequency, String date, String time, String message, String type, final HttpBack<String> httpBack) {
        // Unlike putEditDeviceMsgData, every field is put without an emptiness check, so all six
        // keys are handed to the map whether empty or not.
        String url = getServerUrl(R.string.putAddDeviceMsgData);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        params.put("frequency", frequency);
        params.put("message", message);
        params.put("date", date);
        params.put("time", time);
        params.put("type", type);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 编辑闹钟
     *
     * @param msgId
     * @param equipmentId
     * @param frequency
     * @param httpBack
     */
    public void putEditDeviceMsgData(String msgId, String equipmentId, String frequency, String date, String time, String message, String type, final HttpBack<String> httpBack) {
        // Every field, msgId included, is added only when non-empty, so the request carries just
        // the fields that have values. Worked case: msgId "9" and time "08:00", with the rest null
        // or empty, send only id and time beyond the base params.
        String url = getServerUrl(R.string.putEditDeviceMsgData);
        Map<String, String> params = getReqParams(url);
        if (!TextUtils.isEmpty(msgId)) {
            params.put("id", msgId);
        }
        if (!TextUtils.isEmpty(equipmentId)) {
            params.put("equipmentId", equipmentId);
        }
        if (!TextUtils.isEmpty(frequency)) {
            params.put("frequency", frequency);
        }
        if (!TextUtils.isEmpty(message)) {
            params.put("message", message);
        }
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        if (!TextUtils.isEmpty(time)) {
            params.put("time", time);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        // An empty value is dropped before the request is built, so passing an empty string cannot
        // clear a field. It only leaves that key out.
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 编辑删除闹钟
     *
     * @param msgId
     * @param equipmentId
     * @param httpBack
     */
    public void putDeleteDeviceMsgData(String msgId, String equipmentId, final HttpBack<String> httpBack) {
        // msgId goes under id and equipmentId under its own name, both unconditionally. Among the
        // alarm calls, this is the only one that puts both keys with no check.
        String url = getServerUrl(R.string.putDeleteDeviceMsgData);
        Map<String, String> params = getReqParams(url);
        params.put("id", msgId);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }

    /**
     * 更换设备手机号
     *
     * @param equipmentId
     * @param phone
     * @param code
     * @param httpBack
     */
    public void putChangeDevicePhoneData(String equipmentId, String phone, String code, final HttpBack<String> httpBack) {
        // The device is addressed by id, which carries the equipmentId argument, together with
        // phone and code. All three are sent even if empty.
        String url = getServerUrl(R.string.putChangeDevicePhoneData);
        Map<String, String> params = getReqParams(url);
        params.put("id", equipmentId);
        params.put("phone", phone);
        params.put("code", code);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }


    /**
     * 完善基本服务
     *
     * @param id
     * @param realName
     * @param idCard
     * @param sparePhone
     * @param province
     * @param city
     * @param county
     * @param address
     * @param httpBack
     */
    public void updateUserJjjyfwData(String id, String realName, String idCard, String sparePhone, String province, String city, String county, String address, final HttpBack<String> httpBack) {
        // Eight fields are put without checks. The idCard argument goes under the lowercase key
        // idcard, so changing the key's spelling changes what the server receives.
        String url = getServerUrl(R.string.updateUserJjjyfwData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        params.put("realName", realName);
        params.put("idcard", idCard);
        params.put("sparePhone", sparePhone);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", address);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }


    /**
     * 更改设备定位方式
     *
     * @param equipmentId
     * @param position
     * @param httpBack
     */
    public void putChangeDeviceLocateData(String equipmentId, String position, final HttpBack<String> httpBack) {
        // equipmentId keeps its own key here, whereas putChangeDevicePhoneData sends its
        // equipmentId argument under id. position is passed through as the chosen mode string.
        String url = getServerUrl(R.string.putChangeDeviceLocateData);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        params.put("position", position);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 更改设备绑定成员
     *
     * @param equipmentId 成员id
     * @param position    设备id
     * @param httpBack
     */
    public void putDeviceChangeBindData(String equipmentId, String position, final HttpBack<String> httpBack) {
        // Arguments map to keys by position, not by their names. The first, equipmentId, is sent
        // as memberId, and the second, position, is sent as equipmentId. The member id therefore
        // goes first and the device id second.
        String url = getServerUrl(R.string.putDeviceChangeBindData);
        Map<String, String> params = getReqParams(url);
        params.put("memberId", equipmentId);
        params.put("equipmentId", position);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 提醒设置-列表
     *
     * @param familyId
     * @param equipmentId
     * @param httpBack
     */
    public void getDeviceNoticeSetData(String familyId, String equipmentId, final HttpBack<NoticeSetBean> httpBack) {
        // familyId and equipmentId together select the settings, and the reply decodes into
        // NoticeSetBean. Both keys are put even when empty.
        String url = getServerUrl(R.string.getDeviceNoticeSetData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, NoticeSetBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 提醒设置-点击修改
     *
     * @param equipmentId
     * @param type
     * @param ruleValue
     * @param httpBack
     */
    public void changeDeviceNoticeSetData(String equipmentId, String type, String ruleValue, final HttpBack<String> httpBack) {
        // The equipmentId argument is sent as id and ruleValue as value, while type keeps its
        // name. All three go in unconditionally, and the reply is only a String.
        String url = getServerUrl(R.string.changeDeviceNoticeSetData);
        Map<String, String> params = getReqParams(url);
        params.put("id", equipmentId);
        params.put("type", type);
        params.put("value", ruleValue);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }

    /**
     * 修改成员信息
     *
     * @param id
     * @param name
     * @param remark
     * @param sex
     * @param httpBack
     */
    public void putChangeMemberInfoData(String id, String name, String remark, String sex, final HttpBack<String> httpBack) {
        // remark is sent as remarkName, the key putChangeMemberRemarkData and
        // changeFamilyUserRemark also use. id, name and sex keep their names, and all four are put
        // even when empty.
        String url = getServerUrl(R.string.putChangeMemberInfoData);
        Map<String, String> params = getReqParams(url);
        params.put("remarkName", remark);
        params.put("id", id);
        params.put("name", name);
        params.put("sex", sex);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 修改设备备注
     *
     * @param memberId
     * @param remark
     * @param httpBack
     */
    public void putChangeMemberRemarkData(String memberId, String remark, final HttpBack<String> httpBack) {
        // Addresses the member by memberId rather than the id key that putChangeMemberInfoData
        // uses, and sends only the remarkName besides.
        String url = getServerUrl(R.string.putChangeMemberRemarkData);
        Map<String, String> params = getReqParams(url);
        params.put("memberId", memberId);
        params.put("remarkName", remark);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 删除设备成员信息
     *
     * @param id
     * @param httpBack
     */
    public void putDeleteMemberData(String id, final HttpBack<String> httpBack) {
        // Sends a single id entry. putChangeMemberInfoData uses the same key name for its id
        // argument, so one value can be passed to both.
        String url = getServerUrl(R.string.putDeleteMemberData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 家成员详情
     *
     * @param familyId
     * @param id
     * @param httpBack
     */
    public void getFamilyUserInfo(String familyId, String id, final HttpBack<FamilyUserBean> httpBack) {
        // familyId and id together select one member, decoded into FamilyUserBean.
        // getInviteUserInfo sends the same pair to a different endpoint and decodes the same bean
        // type.
        String url = getServerUrl(R.string.getFamilyUserInfo);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("id", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, FamilyUserBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 邀请人信息
     *
     * @param familyId
     * @param id
     * @param httpBack
     */
    public void getInviteUserInfo(String familyId, String id, final HttpBack<FamilyUserBean> httpBack) {
        // Request keys and result type match getFamilyUserInfo exactly; only the resolved endpoint
        // differs, so one piece of reading code can serve both replies.
        String url = getServerUrl(R.string.getInviteUserInfo);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("id", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, FamilyUserBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }

    /**
     * 家成员在家显示备注名
     *
     * @param familyId 用户id
     * @param id       备注名
     * @param httpBack
     */
    public void changeFamilyUserRemark(String familyId, String id, final HttpBack<String> httpBack) {
        // The first argument is sent as userId and the second as remarkName. No familyId key is
        // included in the request.
        String url = getServerUrl(R.string.changeFamilyUserRemark);
        Map<String, String> params = getReqParams(url);
        params.put("userId", familyId);
        params.put("remarkName", id);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 设备-免打扰设置数据
     *
     * @param familyId
     * @param equipmentId
     * @param httpBack
     */
    public void getDeviceQuietSetData(String familyId, String equipmentId, final HttpBack<QuietSetBean> httpBack) {
        // Reads settings for one device within a family. The reply decodes into QuietSetBean,
        // which comes from the mine bean package rather than the home one.
        String url = getServerUrl(R.string.getDeviceQuietSetData);
        Map<String, String> params = getReqParams(url);
        params.put("familyId", familyId);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, QuietSetBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }


    /**
     * 免打扰设置修改
     *
     * @param id
     * @param startDate
     * @param endDate
     * @param state
     * @param httpBack
     */
    public void changeDeviceQuietSetData(String id, String startDate, String endDate, String state, final HttpBack<String> httpBack) {
        // id, startDate, endDate and state are all put unconditionally. The date strings reach the
        // server exactly as the caller formatted them.
        String url = getServerUrl(R.string.changeDeviceQuietSetData);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("state", state);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }

    /**
     * 获取紧急呼叫设置
     *
     * @param equipmentId
     * @param httpBack
     */
    public void getDeviceYjhjszList(String equipmentId, final HttpBack<YjhjszListBean> httpBack) {
        // equipmentId alone selects the list, decoded into YjhjszListBean.
        // putChangeDeviceYjhjszData uses the same equipmentId key for its write.
        String url = getServerUrl(R.string.getDeviceYjhjszList);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, YjhjszListBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });


    }


    /**
     * 更改设备接听设置
     *
     * @param equipmentId
     * @param userId
     * @param id
     * @param callType
     * @param httpBack
     */
    public void putChangeDeviceYjhjszData(String equipmentId, String userId, String id, String callType, final HttpBack<String> httpBack) {
        // Two keys are renamed on the wire: userId becomes familyUserId and callType becomes
        // touchCallType, while equipmentId keeps its name. These three are put unconditionally.
        String url = getServerUrl(R.string.putChangeDeviceYjhjszData);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        params.put("familyUserId", userId);
        params.put("touchCallType", callType);
        // id is the one optional value. It is sent as inviteId only when neither null nor empty,
        // so null or "" produces a request with no inviteId key at all.
        if (!TextUtils.isEmpty(id)) {
            params.put("inviteId", id);
        }
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 获取挖呼嘻猫设置
     *
     * @param equipmentNo
     * @param httpBack
     */
    public void getWhhmSetInfoData(String equipmentNo, final HttpBack<WhhmSetInfoBean> httpBack) {
        // The equipmentNo argument is sent under the key imei, the key the three Whhm phone
        // methods and putHjkkControlData also use. getDeviceInfoByCode sends such a value as
        // equipmentNo instead.
        String url = getServerUrl(R.string.getWhhmSetInfoData);
        Map<String, String> params = getReqParams(url);
        params.put("imei", equipmentNo);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, WhhmSetInfoBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });
    }


    /**
     * 挖呼嘻猫添加号码
     *
     * @param equipmentNo
     * @param keyNo
     * @param phone
     * @param httpBack
     */
    public void putAddWhhmKeyPhoneData(String equipmentNo, String keyNo, String phone, final HttpBack<String> httpBack) {
        // Sends imei, key and phone. The delete and top calls below send the same three keys, so
        // only the endpoint resource tells the server which change is meant.
        String url = getServerUrl(R.string.putAddWhhmKeyPhoneData);
        Map<String, String> params = getReqParams(url);
        params.put("imei", equipmentNo);
        params.put("key", keyNo);
        params.put("phone", phone);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }

    /**
     * 挖呼嘻猫删除号码
     *
     * @param equipmentNo
     * @param keyNo
     * @param phone
     * @param httpBack
     */
    public void putDeleteWhhmKeyPhoneData(String equipmentNo, String keyNo, String phone, final HttpBack<String> httpBack) {
        // Same three-key request as putAddWhhmKeyPhoneData: keyNo goes under key and phone under
        // phone, both unconditionally.
        String url = getServerUrl(R.string.putDeleteWhhmKeyPhoneData);
        Map<String, String> params = getReqParams(url);
        params.put("imei", equipmentNo);
        params.put("key", keyNo);
        params.put("phone", phone);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }


    /**
     * 挖呼嘻猫置顶号码
     *
     * @param equipmentNo
     * @param keyNo
     * @param phone
     * @param httpBack
     */
    public void putTopWhhmKeyPhoneData(String equipmentNo, String keyNo, String phone, final HttpBack<String> httpBack) {
        // Same request shape as the add and delete calls above. Nothing here checks the phone
        // against earlier calls; it is sent as given.
        String url = getServerUrl(R.string.putTopWhhmKeyPhoneData);
        Map<String, String> params = getReqParams(url);
        params.put("imei", equipmentNo);
        params.put("key", keyNo);
        params.put("phone", phone);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });

    }


    /**
     * 获取trtcSign
     *
     * @param httpBack
     */
    public void getTrtcUserSignData(final HttpBack<UserSignBean> httpBack) {
        // No arguments are added, so the reply depends only on the base params and headers. It
        // decodes into UserSignBean rather than a String.
        String url = getServerUrl(R.string.getTrtcUserSignData);
        Map<String, String> params = getReqParams(url);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, UserSignBean.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });


    }

    /**
     * 开启视频通话数据
     *
     * @param equipmentId
     * @param httpBack
     */
    public void startTrtcSpth(String equipmentId, final HttpBack<String> httpBack) {
        // Sends equipmentId only and decodes to String, the same shape as startTrtcHjkk; the
        // endpoint resource is what separates the two calls.
        String url = getServerUrl(R.string.startTrtcSpth);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });


    }


    /**
     * 开启呼叫看看
     *
     * @param equipmentId
     * @param httpBack
     */
    public void startTrtcHjkk(String equipmentId, final HttpBack<String> httpBack) {
        // Request shape is identical to startTrtcSpth. This method only relays the String that
        // JsonFormatUtil produces and derives no room data itself.
        String url = getServerUrl(R.string.startTrtcHjkk);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });


    }


    /**
     * 呼叫看看
     *
     * @param equipmentNo
     * @param values
     * @param type
     * @param httpBack
     */
    public void putHjkkControlData(String equipmentNo, String values, String type, final HttpBack<String> httpBack) {
        // values is sent under direction and equipmentNo under imei, while type keeps its name.
        // All three go in without checks, so each call sends one control value as given.
        String url = getServerUrl(R.string.putHjkkControlData);
        Map<String, String> params = getReqParams(url);
        params.put("imei", equipmentNo);
        params.put("type", type);
        params.put("direction", values);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });


    }


    /**
     * 退出掉用rtcRoom
     *
     * @param equipmentId
     * @param roomId
     * @param httpBack
     */
    public void putExitTrtcRoomData(String equipmentId, String roomId, final HttpBack<String> httpBack) {
        // equipmentId and roomId are both sent unconditionally. The caller has to supply roomId,
        // since the class keeps no fields to remember a room between calls.
        String url = getServerUrl(R.string.putExitTrtcRoomData);
        Map<String, String> params = getReqParams(url);
        params.put("equipmentId", equipmentId);
        params.put("roomId", roomId);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        JsonFormatUtil jsonFormatUtil = new JsonFormatUtil();
                        jsonFormatUtil.format(baseBean, httpBack, String.class);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        httpBack.onFailure(i, getErrorMsg(i, s));
                    }
                });


    }


}
