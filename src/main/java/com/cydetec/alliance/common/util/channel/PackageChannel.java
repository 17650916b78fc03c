package com.cydetec.alliance.common.util.channel;

/**
 * Each channel carries a package name, a request header tag and a user-agent prefix.
 */
public enum PackageChannel {

    A_PLUS("a_plus", "aplus", "ALLIANCE/"),
    CADESK("cadesk", "ca_desk", "ALLIANCE/"),
    LINK("link", "link", "LINK/"),
    CENTURY_21("century21", "century21", "ALLIANCE/");

    private String mName; // 包名
    private String mHeader; // header 标识
    private String mUserAgent; // userAgent 标识


    PackageChannel(String name, String header, String userAgent) {
        mName = name;
        mHeader = header;
        mUserAgent = userAgent;
    }

    public String getName() {
        return mName;
    }

    public String getHeader() {
        return mHeader;
    }

    public String getUserAgent() {
        return mUserAgent;
    }


    /**
     * 当前打包的渠道是否为 a_plus 渠道
     *
     * @return true 当前包名为 a_plus 渠道 false 不是 a_plus 渠道
     */
    public boolean isCurrentChannel() {
        // True only for A_PLUS. It compares this constant's name, not the package actually
        // running.
        return this.mName.equals("a_plus");
    }
}
