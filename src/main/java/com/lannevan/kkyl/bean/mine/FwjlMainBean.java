/*
 * Holds one page of service records as a list. Each record gives a picture address, the service
 * time as text and the content, and the values pass through unchanged.
 */
package com.lannevan.kkyl.bean.mine;

import java.util.List;

/**
 * One page of service records.
 */
public class FwjlMainBean {

    /**
     * Null until set, so an unset page and an empty one are separate cases a reader must handle.
     */
    private List<FwjlItemBean> data; //记录

    public List<FwjlItemBean> getData() {
        return data;
    }

    public void setData(List<FwjlItemBean> data) {
        this.data = data;
    }

    /**
     * One service record.
     */
    public static class FwjlItemBean {

        private String photoUrl; //图片
        /**
         * A String, so any formatting or ordering by time happens outside this class.
         */
        private String serviceTime; //服务时间
        private String content; //内容

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
