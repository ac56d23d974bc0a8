/*
 * Static holder for the network the list screen picked, which the password screen reads.
 */
package com.brisalia.pass.wifi.free.data;

public class Session {

    public static WifiNetwork selected;
}
