/*
 * Plain value holder for one scanned network: its name, signal level and hardware address as
 * strings, plus a security label.
 */
package com.brisalia.pass.wifi.free.data;

public class WifiNetwork {

    private String name;
    private String level;
    private String bssid;
    private String security;

    /**
     * The no-argument constructor leaves every field null.
     */
    public WifiNetwork() {

    }

    public WifiNetwork(String name, String level, String bssid, String security) {
        this.name = name;
        this.level = level;
        this.bssid = bssid;
        this.security = security;
    }

    public String getSecurity() {
        return security;
    }

    public String getName() {
        return name;
    }

}
