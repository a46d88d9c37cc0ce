package com.meldafen.hychatapp.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Constants {

    private Constants() {
    }

    /**
     * 密码: 6-16位, 由数字和字母组成. Either kind alone passes: registration sets "123456".
     */
    public static final String REGEX_PWD = "^[0-9A-Za-z]{6,16}$";

    /**
     * Option lists of the dialer settings. The stored value is the index into the list.
     */
    public interface Settings {
        /* 通道: 0 普通, 1 白名单, 2 高频, 3 网络电话, 4 多卡轮拨, 5 多卡双呼 */
        List<String> CHANEL_OPTION = Collections.unmodifiableList(Arrays.asList(
                "普通拨打", "白名单拨打", "高频拨打", "网络电话", "多卡轮拨", "多卡双呼"));
        /* 运营商 */
        List<String> OPERATORS_OPTION = Collections.unmodifiableList(Arrays.asList(
                "中国移动", "中国联通", "中国电信"));
        /* 信号 */
        List<String> SIGNAL_OPTION = Collections.unmodifiableList(Arrays.asList("4G", "5G"));
        /* 卡槽, zero-based as CallSlotUtil reads it */
        List<String> SIM_SLOT_OPTION = Collections.unmodifiableList(Arrays.asList("卡1", "卡2"));
    }
}
