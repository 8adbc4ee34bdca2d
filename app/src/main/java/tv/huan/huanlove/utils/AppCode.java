/*
 * Holds channel code strings. APP_CODE picks the one this build reports, and BIInterface sends it
 * as channel, manufacturer and source in its shared device data.
 */
package tv.huan.huanlove.utils;

public class AppCode {

    /**
     * Currently the same text as HAUN_OTT_DANGBEI. It is a compile-time constant, so every use
     * reads the value set here; change it per distribution channel.
     */
    public static final  String APP_CODE = "HAUN-OTT-DANGBEI";//当前应用的渠道号，要根据不同的渠道才有改代码

    /**
     * The constants from here on are the channel codes available for APP_CODE.
     */
    public static final  String HAUN_OTT_DANGBEI = "HAUN-OTT-DANGBEI";

    public static final String HAUN_OTT_ALI = "HAUN-OTT-ALI";

    public static final  String HAUN_OTT_7PO = "HAUN-OTT-7PO";

    public static final  String HAUN_OTT_HERFANS = "HAUN-OTT-HERFANS";

    public static final  String HAUN_OTT_PPTV = "HAUN-OTT-PPTV";

    public static final  String HAUN_OTT_SHAFA = "HAUN-OTT-SHAFA";

    public static final  String HAUN_OTT_COOLMARKET = "HAUN-OTT-COOLMARKET";



    public static final  String HAUN_OTT_1905 = "HAUN-OTT-1905";

    public static final  String HAUN_OTT_IJTV = "HAUN-OTT-IJTV";
    
    public static final  String HAUN_OTT_DAMAI = "HAUN-OTT-DAMAI";
    
    public static final String HAUN_OTT_MI  = "HAUN-OTT-MI";

    public static final String HUAN_OTT_LETV  = "HUAN-OTT-LETV";

    public static final String HAUN_OTT_TSINGHUA  = "HAUN-OTT-TSINGHUA";

    public static final String HUAN_CHANGHONG = "HUAN-CHANGHONG";

    public static final  String HUAN_TCL = "HUAN-TCL";

    public static final String HUAN_OTT_KANGJIA = "HUAN-OTT-KANGJIA";

    public static final String HUAN_OTT_HAIER = "HUAN-OTT-HAIER";

    public static final String HUAN_OTT_IOFAMILY = "HUAN-OTT-IOFAMILY";

    public static final String HUAN_OTT_ZHONGGUANGLIREN = "HUAN-OTT-ZHONGGUANGLIREN";
}
