// Stand-in for XBanner (com.stx.xhb.xbanner.entity.BaseBannerInfo), written from the app's calls; the library is not served.
package com.stx.xhb.xbanner.entity;

/**
 * A banner item handed to XBanner.setBannerData. The banner hands the item back unchanged to the
 * app's loadBanner and onItemClick; the app's bean supplies its image address and title.
 */
public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
