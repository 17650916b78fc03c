package com.cydetec.alliance.common.model;

/**
 * 对应登录后得到系统账号的datacode
 */
public interface LinkSystemAccount {
    /**
     * 客户约看信息
     */
    String KE_HU_YUE_KAN = "YueDaiKan";
    /**
     * 可猿动态消息
     */
    String KE_YUAN_DONG_TAI = "ALLIANCE_KEYUAN";
    /**
     * 业主动态
     */
    String YE_ZHU_DONG_TAI = "yezhudongtai_agent";
    /**
     * 业主委托动态
     */
    String YE_ZHU_WEI_TUO = "yezhuweituo";
    /**
     * 销售房源动态
     */
    String FANG_YUAN_DONG_TAI = "ALLIANCE_FANGYUAN";
    /**
     * 楼盘字典动态
     */
    String LOU_PAN_ZI_DIAN = "REDS_MESSAGE";

    /**
     * 楼盘动态
     */
    String LOU_PAN_DONG_TAI = "ALLIANCE_BUILD_DYNAMIC";
    /**
     * <p>经纪人状态审核通知</p>
     */
    String NEWH_AGENT_STATUS = "ALLIANCE_AGENT_STATUS";


    /**
     * 贝壳商城
     */
    String LIAN_JIA_SHANG_CHENG = "LMALL_ORDER";

    /**
     * 经纪人消息页面新房客户通知
     */
    String NEWH_CUSTOMER_CYDETEC = "ALLIANCE_CUSTOMER_CYDETEC";

    /**
     * 入驻订单DataType
     */
    String RU_SHI_DING_DAN="ALLIANCE_RUSHI";

}
