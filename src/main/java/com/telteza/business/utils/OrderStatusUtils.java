/*
 * Maps a byte order status code to its Chinese display label.
 */
package com.telteza.business.utils;

public class OrderStatusUtils {

    //    订单状态 -1 待服务 0.待接单 1.进行中 2.已完成 3.已取消
    public static String getStatusText(byte status) {
        String text;
        switch (status) {
            case -1:
                text = "待服务";
                break;
            case 0:
                text = "待接单";
                break;
            case 1:
                text = "进行中";
                break;
            case 2:
                text = "已完成";
                break;
            case 3:
                text = "已取消";
                break;
            // Values outside -1 to 3 get the unknown-status label instead of an exception; an int
            // cast to byte wraps, so 255 becomes -1 and reads as 待服务.
            default:
                text = "未知状态";
        }
        return text;
    }
}
