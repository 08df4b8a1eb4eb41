package com.lannevan.kkyl.bean.main;

/**
 * Upload settings: the upload token and the prefix of the stored file keys.
 */
public class QiNiuConfigBean {

    /**
     * Both are null until set. An upload needs the token, and every stored key starts with the
     * prefix.
     */
    private String token;     //上传凭证
    private String prefix;    //文件前缀

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
