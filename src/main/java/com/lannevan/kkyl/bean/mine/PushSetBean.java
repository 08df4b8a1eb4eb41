/*
 * Holds four push switches of the user, for voice calls, video calls, family members and system
 * information. Each is kept as a String with a plain getter and setter, and no value is checked
 * here.
 */
package com.lannevan.kkyl.bean.mine;

/**
 * Push settings of the user.
 */
public class PushSetBean {
    private String voiceCall;
    public String getVoiceCall(){return voiceCall;}
    public void setVoiceCall(String v){voiceCall=v;}
    private String videoCall;
    public String getVideoCall(){return videoCall;}
    public void setVideoCall(String v){videoCall=v;}
    private String memberFamily;
    public String getMemberFamily(){return memberFamily;}
    public void setMemberFamily(String v){memberFamily=v;}
    private String systemInfo;
    public String getSystemInfo(){return systemInfo;}
    public void setSystemInfo(String v){systemInfo=v;}
}
