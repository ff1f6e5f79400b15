/*
 * Storage key and cooldown span shared by the permission-request timestamp check.
 */
package cn.selmeza.common;

public class Constants {
    public static final  String TIME_STAMP_KEY = "last_request_permission_timestamp";
    public static long PERMISSION_COLD_TIME = 86400000; //一天 单位:ms
}
