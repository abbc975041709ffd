/*
 * Holds app-wide static configuration: server-side IDs, ad position IDs, switch flags and the
 * choice of server addresses. Each address getter indexes a two-element test/release array with
 * RUN_MODE. The flag getters let a positive override replace the default, and AdManager reads
 * getAdFlag to decide whether banner and interstitial requests go through.
 */
package com.jalnedex;

public class Common {

    // 应用在服务端注册的id
    public static int APP_ID = 64;
    // 平台id
    public static int PLAFORM_ID = 10;
    // 渠道号
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;

    // 开关flag默认值
    public static int DEFAULT_AD_FLAG = 1;
    public static int DEFAULT_MODULE_FLAG = 1;

    // 大于0时覆盖默认值的flag
    public static int AD_FLAG = -1;
    /**
     * A value of 0 or below means the flag is not set, so getModuleFlag falls back to
     * DEFAULT_MODULE_FLAG.
     */
    public static int MODULE_FLAG = -1;

    /**
     * A plain static field, so the most recent setTextException call decides what getTextException
     * returns.
     */
    public static String textException =  "";    //  自定义错误信息

    // 地址
    private static final String LOGIN_ADDRESS_TEST = "https://test.studio.example/api/get_tp_user_info";
    private static final String LOGIN_ADDRESS_RELEASE = "https://game.studio.example/api/get_tp_user_info";

    private static final String NOTICE_ADDRESS_TEST = "https://test.studio.example/api/get_notice";
    private static final String NOTICE_ADDRESS_RELEASE = "https://game.studio.example/api/get_notice";

    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "https://test.studio.example/api/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "https://game.studio.example/api/event";


    // 平台的广告id
    public final static String PLATFORM_AD_ID = "YOUR_AD_APP_ID";
    public final static String SPLASH_AD_DESC = "休闲游戏首选";
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";

    //地址集合
    private static final String[] LOGIN_ADDR = {LOGIN_ADDRESS_TEST, LOGIN_ADDRESS_RELEASE};
    private static final String[] NOTICE_ADDR = {NOTICE_ADDRESS_TEST, NOTICE_ADDRESS_RELEASE};
    private static final String[] EXCEPTION_ADDR = {EXCEPTION_HANDLE_ADDRESS_TEST, EXCEPTION_HANDLE_ADDRESS_RELEASE};

    // 运行环境 0 测试  1 线上
    public static int RUN_MODE = 1;

    /**
     * Read only through getDebugMode in this class.
     */
    public static int DEBUG_MODE = 0;

    public static int getCodeMode() {
        return RUN_MODE;
    }

    public static int getDebugMode() {
        return DEBUG_MODE;
    }

    public static String getLoginAddr(){
        return LOGIN_ADDR[getCodeMode()];
    }
    public static String getNoticeAddr() {
        return NOTICE_ADDR[getCodeMode()];
    }
    public static String getExceptionAddr() {  return EXCEPTION_ADDR[getCodeMode()];  }

    public static void setTextException(String exception) {    textException = exception;  }
    public static String getTextException() {    return textException;  }


    // 支付成功后的回调地址

    private static final String PAY_CALLBACK_ADDRESS_TEST = "https://test.studio.example/api/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "https://game.studio.example/api/pay_tp_cb";
    /**
     * Uses the same test/release order as the other address arrays, so getCallBackUrl follows
     * RUN_MODE too.
     */
    private static final String[] CALLBACK_ADDR = {PAY_CALLBACK_ADDRESS_TEST, PAY_CALLBACK_ADDRESS_RELEASE};

    public static String getCallBackUrl(){
        return CALLBACK_ADDR[getCodeMode()] ;
    }

    public static int getAdFlag() {
        // Example: AD_FLAG -1 returns DEFAULT_AD_FLAG 1, so ads run. AD_FLAG 2 returns 2, which
        // AdManager's banner and interstitial entry points treat as off because they test for
        // exactly 1.
        return AD_FLAG > 0 ? AD_FLAG : DEFAULT_AD_FLAG;
    }

    public static int getModuleFlag() { return MODULE_FLAG > 0 ? MODULE_FLAG : DEFAULT_MODULE_FLAG;}


}
