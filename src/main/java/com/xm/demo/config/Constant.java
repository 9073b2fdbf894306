/*
 * Holds the ad platform application ID as one shared constant.
 */
package com.xm.demo.config;

public class Constant {
    public static final String CSJ_APPID = "YOUR_CSJ_APPID";

}
