package com.lannevan.kkyl.bean.home;

import java.util.List;

/**
 * Outgoing-call numbers (外呼号码) of a device: one row per key and number, a key's pinned number
 * first.
 */
public class WhhmSetInfoBean {

    /**
     * A key can appear in several rows. Keep the order as received, because a key's pinned number
     * comes first.
     */
    private List<ItemBean> dataList; //按键号码

    public List<ItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ItemBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * A number assigned to a key of the device.
     */
    public static class ItemBean {

        /**
         * The key is text and is compared as text.
         */
        private String key;   //按键
        private String phone; //号码

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
