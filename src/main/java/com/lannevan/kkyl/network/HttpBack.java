package com.lannevan.kkyl.network;

import java.util.ArrayList;

/**
 * Implementers must supply every overload. format calls only one of them per reply, chosen by the
 * shape of the result, and onError is never called from format.
 */
public interface HttpBack<T> {

    /**
     * 接口调用成功
     *
     * @param bean
     */
    void onSuccess(T bean);

    /**
     * 接口调用成功，并返回数据
     *
     * @param content
     */
    void onSuccess(String content);

    /**
     * 接口调用成功，并返回数据列表
     *
     * @param list
     */
    void onSuccess(ArrayList<T> list);

    /**
     * 接口调用成功，并返回数据列表并获取总页数
     *
     * @param list
     */
    void onSuccess(ArrayList<T> list, int pageCount);

    /**
     * 接口调用失败，并返回失败编号及相关描述
     *
     * @param code
     * @param error_msg
     */
    void onFailure(int code, String error_msg);

    /**
     * 程序捕获异常返回的错误信息
     */
    void onError(int code, String error_msg);
}
