/*
 * Fetches upload settings from the server and uploads local files with the Qiniu UploadManager,
 * reporting keys or errors through HttpBack. getQiNiuConfig follows the same post-and-parse path
 * as the other helpers. Each static upload method starts a thread that builds an UploadManager
 * with 90 as both timeouts and names the stored object from a prefix, the user id, the current
 * time and a suffix. putUploadFile reports a single key. putUploadFiles is called once per file of
 * a batch, and its static counters report all keys joined by commas once every file has succeeded.
 */
package com.lannevan.kkyl.network;

import com.alibaba.fastjson.JSONObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lannevan.expand.Expand;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.base.BaseBean;
import com.lannevan.kkyl.bean.main.QiNiuConfigBean;
import com.lannevan.kkyl.utils.DataUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 七牛的连接
 */
public class QiNiuNetworkUtils extends NetworkBaseUtils {
    /**
     * These three are shared by every putUploadFiles call: the keys collected so far, the number
     * of completions and whether the batch has failed. One batch has to finish, so that they are
     * reset, before the next one starts, or the counts mix.
     */
    public static ArrayList<String> resultFilePath = new ArrayList<>();
    private static int finishedCount = 0;
    private static boolean batchFailed = false;

    //获取七牛的配置
    public void getQiNiuConfig(String type, HttpBack<QiNiuConfigBean> httpBack) {
        String url = getServerUrl(R.string.getQiNiuConfig);
        Map<String, String> params = getReqParams(url);
        // type is added to the base fields; the reply payload is converted to QiNiuConfigBean.
        params.put("type", type);
        Expand.getInstance().getNetUtils().post()
                .url(url)
                .headers(getHeader())
                .params(params)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseData) {
                        BaseBean bean = JSONObject.parseObject(responseData, BaseBean.class);
                        JsonFormatUtil formatUtil = new JsonFormatUtil();
                        formatUtil.format(bean, httpBack, QiNiuConfigBean.class);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        httpBack.onFailure(statusCode, getErrorMsg(statusCode, errorMsg));
                    }
                });
    }

    //文件上传
    public static void putUploadFiles(final String filePath, final int fileSize, final String token,
                                      final String fileTypePerfix, final String fileTypeEndfix, final HttpBack<String> httpBack) {
        // Read once, on the calling thread; when no userId is stored, this becomes "0".
        final String userId = DataUtil.getIntData(MApplication.getContext(), "userId", 0) + "";
        new Thread() {
            private UploadManager uploadManager;

            @Override
            public void run() {
                uploadManager = new UploadManager(getConfig());
                // For example, prefix "img_", user 7 and suffix ".jpg" give "img_7", then the
                // current milliseconds, then ".jpg".
                String key = fileTypePerfix + userId + System.currentTimeMillis() + fileTypeEndfix;
                uploadManager.put(filePath, key, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                                // Counted on every completion, whether it succeeded or not, so the
                                // reset below runs once all fileSize uploads have answered.
                                finishedCount++;
                                // Once a file of the batch has failed, later successes are
                                // skipped, so that batch never reports a joined result.
                                if (info.isOK() && !batchFailed) {
                                    resultFilePath.add(key);
                                    //将集合、数组里的多个filePath拼接成字符串，并去除末尾的“,”
                                    if (fileSize == resultFilePath.size()) {
                                        // With fileSize 3 and keys a, b and c, the text becomes
                                        // "a,b,c", in the order the completions arrived.
                                        StringBuffer paramBuffer = new StringBuffer();
                                        for (int i = 0; i < resultFilePath.size(); i++) {
                                            paramBuffer.append(resultFilePath.get(i));
                                            paramBuffer.append(",");
                                        }
                                        if (paramBuffer.length() > 0) {
                                            paramBuffer.deleteCharAt(paramBuffer.toString().length() - 1);
                                        }
                                        getUploadResult(0, paramBuffer.toString(), httpBack);
                                        // Cleared right after reporting, so no key carries over
                                        // even before the count reset below.
                                        resultFilePath.clear();
                                    }
                                } else if (!info.isOK()) {
                                    // One failed file clears the keys already collected; uploads
                                    // of that batch still running are ignored until it ends.
                                    getUploadResult(info.statusCode, info.error, httpBack);
                                    batchFailed = true;
                                    resultFilePath.clear();
                                }
                                // Resets the shared state only after every file has answered. With
                                // fileSize 3 and a failure on the first, the failed flag stays set
                                // until the third completion.
                                if (finishedCount >= fileSize) {
                                    finishedCount = 0;
                                    batchFailed = false;
                                    resultFilePath.clear();
                                }
                            }
                        }, null);
            }
        }.start();
    }

    public static void putUploadFile(final String filePath, final String token,
                                     final String fileTypePerfix, final String fileTypeEndfix, final HttpBack<String> httpBack) {
        final String userId = DataUtil.getIntData(MApplication.getContext(), "userId", 0) + "";
        new Thread() {
            private UploadManager uploadManager;

            @Override
            public void run() {
                uploadManager = new UploadManager(getConfig());
                String key = fileTypePerfix + userId + System.currentTimeMillis() + fileTypeEndfix;
                uploadManager.put(filePath, key, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                                // A single upload uses no shared state: on success the key is
                                // reported, otherwise the status code and the error text.
                                if (info.isOK()) {
                                    getUploadResult(0, key, httpBack);
                                } else {
                                    getUploadResult(info.statusCode, info.error, httpBack);
                                }
                            }
                        }, null);
            }
        }.start();
    }

    //配置文件上传的参数
    private static Configuration getConfig() {
        // Only the two timeouts are set; every other option keeps the builder's default.
        return new Configuration.Builder()
                .connectTimeout(90)//超时
                .responseTimeout(90)//响应超时
                .build();
    }

    //文件上传返回
    private static <T> void getUploadResult(int code, String bean, HttpBack<T> httpBack) {
        // Code 0 means success, and bean then carries the key text; any other code sends bean to
        // onFailure as the error message.
        if (code == 0) {
            httpBack.onSuccess(bean);
        } else {
            httpBack.onFailure(code, bean);
        }
    }
}
