package com.lannevan.kkyl.bean.main;

/**
 * Latest app version and the address of its install file.
 */
public class UpdateBean {

    /**
     * The version is text, so comparing it as a single string does not order versions.
     */
    private String version;   //版本号
    private String url;       //下载地址

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
