/*
 * Gives lazily created, process-wide instances of the request helpers, each kept in a static
 * field. The first call to getNetworkUtils creates the hub. Each getter creates its helper on
 * first use and copies the hub's application into it for as long as the helper's own application
 * is still null.
 */
package com.lannevan.kkyl.network;

public class NetworkUtils extends NetworkBaseUtils {

    private static NetworkUtils networkUtils;
    private static HomeNetworkUtils homeNetworkUtils;
    private static MainNetworkUtils mainNetworkUtils;
    private static HealthNetworkUtils healthNetworkUtils;
    private static MineNetworkUtils mineNetworkUtils;
    private static QiNiuNetworkUtils qiNiuNetworkUtils;

    public static NetworkUtils getNetworkUtils() {
        if (networkUtils == null) networkUtils = new NetworkUtils();
        return networkUtils;
    }

    public MainNetworkUtils getMainNetworkUtils() {
        if (mainNetworkUtils == null) mainNetworkUtils = new MainNetworkUtils();
        // This reads the static hub rather than this object, so getNetworkUtils must already have
        // run and its application must be set. A helper fetched earlier with a null application
        // gets filled in on a later call.
        if (mainNetworkUtils.application == null) mainNetworkUtils.application = networkUtils.application;
        return mainNetworkUtils;
    }

    public HealthNetworkUtils getHealthNetworkUtils() {
        if (healthNetworkUtils == null) healthNetworkUtils = new HealthNetworkUtils();
        if (healthNetworkUtils.application == null) healthNetworkUtils.application = networkUtils.application;
        return healthNetworkUtils;
    }

    public HomeNetworkUtils getHomeNetworkUtils() {
        if (homeNetworkUtils == null) homeNetworkUtils = new HomeNetworkUtils();
        if (homeNetworkUtils.application == null) homeNetworkUtils.application = networkUtils.application;
        return homeNetworkUtils;
    }

    public MineNetworkUtils getMineNetworkUtils() {
        if (mineNetworkUtils == null) mineNetworkUtils = new MineNetworkUtils();
        if (mineNetworkUtils.application == null) mineNetworkUtils.application = networkUtils.application;
        return mineNetworkUtils;
    }

    public QiNiuNetworkUtils getQiNiuNetworkUtils() {
        if (qiNiuNetworkUtils == null) qiNiuNetworkUtils = new QiNiuNetworkUtils();
        if (qiNiuNetworkUtils.application == null) qiNiuNetworkUtils.application = networkUtils.application;
        return qiNiuNetworkUtils;
    }
}
