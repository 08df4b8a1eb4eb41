package com.lannevan.kkyl.bean.home;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

/**
 * Home banner: the picture at url; a tap opens redir (if any) under title.
 */
public class BannerListBean implements BaseBannerInfo {

    private String redir;     //跳转链接
    private String title;     //标题
    private String url;       //图片

    public String getRedir() {
        return redir;
    }

    public void setRedir(String redir) {
        this.redir = redir;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * XBanner takes the picture from here and the caption from getXBannerTitle. Changing url or
     * title changes what the banner shows.
     */
    @Override
    public Object getXBannerUrl() {
        return url;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
