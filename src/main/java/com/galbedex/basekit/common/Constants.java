/*
 * Holds static string constants for a serial packet protocol and for the server API. The vendor
 * header text is converted once by String2ByteArrayUtils.bytes2Hex. Each PACKAGE_HEADER_xx
 * constant appends a two-character command code to that converted header, so these prefixes are
 * text produced by bytes2Hex rather than raw bytes. RECEIVER_ERROR extends the A2 prefix with two
 * byte2Hex((byte) 2) fields. API_HOST is read from the api.host system property when the class is
 * initialized and falls back to its built-in default when the property is unset; API_DOWNLOAD is
 * derived from it.
 */
package com.galbedex.basekit.common;

import com.galbedex.basekit.utils.String2ByteArrayUtils;

/**
 * 常量管理
 */
public class Constants {
    /** 活动广播事件action intent */
    public static final String INTENT_ACTION_GRANT_USB = "com.galbedex.basekit.GRANT_USB";

    /** android串口读写库的包头 */
    public static final String PACKAGE_HEADER_STR = "vendorheader:";
    /**
     * Raw header bytes for byte-level use; getBytes() encodes with the platform default charset.
     */
    public static final byte[] PACKAGE_HEADER_BUF = PACKAGE_HEADER_STR.getBytes();
    /**
     * This is evaluated during class initialization, so String2ByteArrayUtils.INSTANCE must
     * already be usable when Constants is first loaded. Every PACKAGE_HEADER_xx constant and
     * RECEIVER_ERROR builds on this value.
     */
    public static final String PACKAGE_HEADER = String2ByteArrayUtils.INSTANCE.bytes2Hex(PACKAGE_HEADER_STR.getBytes());
    /**
     * Converted the same way from a second header text; no other constant in this class builds on
     * it.
     */
    public static final String GALBEDEX_PACKAGE_HEADER = String2ByteArrayUtils.INSTANCE.bytes2Hex("DEVICEHUB:".getBytes());

    /**
     * Two-character command codes appended after the converted header. A0, E2 and E3 have no
     * PACKAGE_HEADER_ counterpart below.
     */
    public static final String A0 = "A0";
    public static final String A1 = "A1";
    public static final String A2 = "A2";
    public static final String A3 = "A3";
    public static final String A5 = "A5";
    public static final String A6 = "A6";
    public static final String A7 = "A7";
    public static final String A9 = "A9";
    public static final String B0 = "B0";
    public static final String B1 = "B1";
    public static final String B4 = "B4";
    public static final String B5 = "B5";
    public static final String B8 = "B8";
    public static final String B9 = "B9";
    public static final String C0 = "C0";
    public static final String C1 = "C1";
    public static final String C2 = "C2";
    public static final String C4 = "C4";
    public static final String E2 = "E2";
    public static final String E3 = "E3";
    public static final String EE = "EE";
    public static final String EA = "EA";

    /* 以下常量以PACKAGE_HEADER作为前缀 */
    /* A1 */
    public static final String PACKAGE_HEADER_A1 = PACKAGE_HEADER + A1;

    /* A2 */
    public static final String PACKAGE_HEADER_A2 = PACKAGE_HEADER + A2;

    /* A9 */
    public static final String PACKAGE_HEADER_A9 = PACKAGE_HEADER + A9;

    /* A3 */
    public static final String PACKAGE_HEADER_A3 = PACKAGE_HEADER + A3;

    /* A5 */
    public static final String PACKAGE_HEADER_A5 = PACKAGE_HEADER + A5;

    /* A7 */
    public static final String PACKAGE_HEADER_A7 = PACKAGE_HEADER + A7;

    /* A6 */
    public static final String PACKAGE_HEADER_A6 = PACKAGE_HEADER + A6;

    /* B1 */
    public static final String PACKAGE_HEADER_B1 = PACKAGE_HEADER + B1;

    /* EE */
    public static final String PACKAGE_HEADER_EE = PACKAGE_HEADER + EE;

    /* EA */
    public static final String PACKAGE_HEADER_EA = PACKAGE_HEADER + EA;

    /* B0 */
    public static final String PACKAGE_HEADER_B0 = PACKAGE_HEADER + B0;

    /* B4 */
    public static final String PACKAGE_HEADER_B4 = PACKAGE_HEADER + B4;

    /* B5 */
    public static final String PACKAGE_HEADER_B5 = PACKAGE_HEADER + B5;

    /* C1 */
    public static final String PACKAGE_HEADER_C1 = PACKAGE_HEADER + C1;

    /* C0 */
    public static final String PACKAGE_HEADER_C0 = PACKAGE_HEADER + C0;

    /* C2 */
    public static final String PACKAGE_HEADER_C2 = PACKAGE_HEADER + C2;

    /* B8 */
    public static final String PACKAGE_HEADER_B8 = PACKAGE_HEADER + B8;

    /* C4 */
    public static final String PACKAGE_HEADER_C4 = PACKAGE_HEADER + C4;

    /* B9 */
    public static final String PACKAGE_HEADER_B9 = PACKAGE_HEADER + B9;

    /*下面的字符串以PACKAGE_HEADER和对应命令符作为前缀 */
    /** 错误信息 */
    public static final String RECEIVER_ERROR = PACKAGE_HEADER + A2 + String2ByteArrayUtils.INSTANCE.byte2Hex((byte) 2) + String2ByteArrayUtils.INSTANCE.byte2Hex((byte) 2);


    /** api base地址；系统属性 api.host 可指向别的服务器 */
    public static final String API_HOST = System.getProperty("api.host", "http://www.device-portal.example/");
    /** api base下载地址 */
    public static final String API_DOWNLOAD = API_HOST + "download/";

}
