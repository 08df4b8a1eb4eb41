/*
 * Numbers the kinds of SMS verification request from 1 to 6.
 */
package com.lannevan.kkyl.enumer;

public enum SmsEnum {
    注册(1),
    手机号登录(2),
    绑定手机(3),
    解绑手机(4),
    修改密码(5),
    其他(6)
    ;
    private final int value;

    SmsEnum(int i) {
        this.value=i;
    }

    /**
     * Maps a numeric code back to its constant. Any value outside 1 to 6, such as 0 or 7, yields
     * 其他.
     */
    public static SmsEnum valueOf(int frag) {
        switch (frag){
            case 1:return 注册;
            case 2:return 手机号登录;
            case 3:return 绑定手机;
            case 4:return 解绑手机;
            case 5:return 修改密码;
            case 6:return 其他;
        }
        return 其他;
    }

    public int value() {
        return this.value;
    }


}
