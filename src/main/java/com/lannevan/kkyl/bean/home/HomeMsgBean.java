/*
 * Holds one page of messages as a list of items, each carrying an id, a type code, its send time,
 * content, a handling result, a picture address and a link address. The class only carries these
 * values through getters and setters and never checks or converts them.
 */
package com.lannevan.kkyl.bean.home;

import java.util.List;

/**
 * One page of the message list.
 */
public class HomeMsgBean {

    /**
     * Stays null until setData is called, so readers must tell an unset page apart from an empty
     * list.
     */
    private List<MsgItemBean> data; //消息

    public List<MsgItemBean> getData() {
        return data;
    }

    public void setData(List<MsgItemBean> data) {
        this.data = data;
    }

    /**
     * One message; for a family request (type 4) result is filled once it is answered.
     */
    public static class MsgItemBean {

        /**
         * An int, so a missing id reads as 0 rather than null.
         */
        private int id;       //消息id
        /**
         * Kept as text, so a check for type 4 has to compare strings with equals, not ints.
         */
        private String type;  //类型
        private String sendDate; //发送时间
        private String content; //内容
        private String result; //处理结果
        private String photoUrl; //图片
        private String linkUrl; //链接

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
