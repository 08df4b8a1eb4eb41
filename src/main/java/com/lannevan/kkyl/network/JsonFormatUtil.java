/*
 * Turns a server envelope into calls on an HttpBack: format checks the envelope code, then picks a
 * callback from the first character of the result text, delegating JSON objects to formatObject
 * and arrays to formatArray. The other overloads parse or pass through text for callers that
 * already hold it. Holds no state.
 */
package com.lannevan.kkyl.network;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.utils.Log;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.base.BaseBean;
import com.lannevan.kkyl.ui.main.login.LoginUI;
import com.lannevan.kkyl.utils.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: fastjson再封装
 */
public class JsonFormatUtil {

    /**
     * 解析JavaBean对象
     *
     * @param json
     * @param back
     * @param clazz
     * @param <T>
     */
    public <T> void formatObject(String json, HttpBack<T> back, Class<T> clazz) {
        // Parses the whole text rather than an envelope's result, and checks no code.
        back.onSuccess(JSONObject.parseObject(json, clazz));
    }

    /**
     * 不解析请求数据并返回
     *
     * @param result
     * @param back
     * @param <T>
     */
    public <T> void formatObject(String result, HttpBack<T> back) {
        back.onSuccess(result);
    }

    /**
     * 解析JavaBean对象
     *
     * @param bean
     * @param back
     * @param clazz
     * @param <T>
     */
    public <T> void formatObject(BaseBean bean, HttpBack<T> back, Class<T> clazz) {
        // Only the result string is parsed, so code and msg never reach the bean.
        back.onSuccess(JSONObject.parseObject(bean.getResult(), clazz));
    }

    /**
     * 解析JavaBean对象数组
     *
     * @param bean
     * @param back
     * @param clazz
     * @param <T>
     */
    public <T> void formatArray(BaseBean bean, HttpBack<T> back, Class<T> clazz) {
        List<T> jsonArray = JSONArray.parseArray(bean.getResult(), clazz);
        // Paging is detected by total but the count comes from getPageTotal, e.g. total 42 with
        // pageTotal 3 gives onSuccess(list, 3).
        if (bean.getTotal() != null) {// 数据多分页
            back.onSuccess((ArrayList<T>) jsonArray, bean.getPageTotal().intValue());
        } else {
            back.onSuccess((ArrayList<T>) jsonArray);
        }
    }

    /**
     * 解析json数据
     *
     * @param bean     http请求返回数据
     * @param back     解析完成后回调接口，详见HttpBack类
     * @param clazz    解析类型
     * @param <T>      泛型
     */
    public <T> void format(BaseBean bean, HttpBack<T> back, Class<T> clazz) {
        // Logs the envelope and raw result at error level on every response.
        Log.e(bean.toString());
        Log.e(bean.getResult());
        if (200 == bean.getCode()) {// 接口成功调用
            String result = bean.getResult();
            // isEmpty covers both null and "", so either is delivered unchanged through
            // onSuccess(String).
            if (TextUtils.isEmpty(result)) {// 返回为空，可能只需要知道接口是否调用成功的情况
                back.onSuccess(result);
            } else if (result.startsWith("{")) {// 返回为json，进行JavaBean解析
                // Only the first character is checked; leading whitespace before a brace sends the
                // text to the plain-string branch.
                formatObject(bean, back, clazz);
            } else if (result.startsWith("[")) {// 返回为json数组，进行JavaBean数组解析
                formatArray(bean, back, clazz);
            } else {// 返回值为数字或其他特殊情况
                if (result != null && !result.equals("")) {// 非空返回string类型数据
                    back.onSuccess(result);
                } else {
                    back.onSuccess(bean.getMsg());
                }
            }
        } else if (40001 == bean.getCode() || 40002 == bean.getCode() || 40003 == bean.getCode() || 40004 == bean.getCode() || 40005 == bean.getCode() || 40006 == bean.getCode()) {
            // 需要重新登录的情况，类型判断
            back.onFailure(bean.getCode(), "账号在其他设备登录");
            // Failure is reported before quiteUser runs and LoginUI opens.
            LoginUtil.quiteUser(MApplication.getContext());
            Intent intent = new Intent(MApplication.getContext(), LoginUI.class);
            // Android requires this flag when startActivity is called from a context that is not
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MApplication.getContext().startActivity(intent);
        } else {
            // Any other code, e.g. 500, reaches onFailure with the server's msg text.
            back.onFailure(bean.getCode(), bean.getMsg());
        }
    }
}
