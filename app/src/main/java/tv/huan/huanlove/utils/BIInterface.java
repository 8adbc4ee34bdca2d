/*
 * Collects analytics in two ways. Static methods forward page timing, lifecycle and custom events
 * to Umeng's MobclickAgent. Instance methods build event objects, serialize them with toString and
 * hand the string to a BIUpdate for saving. getInstance creates the singleton together with that
 * BIUpdate, the stored context and one shared CommData. getDeviceBaseInfo fills that CommData with
 * device, network, channel and user fields, so call getInstance and then getDeviceBaseInfo before
 * reporting.
 */
package tv.huan.huanlove.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import huan.mianyan.BI.BIUpdate;
import huan.mianyan.BI.ClientEvent;
import huan.mianyan.BI.CommData;
import huan.mianyan.BI.GuideData;
import huan.mianyan.BI.LoveEvent;
import huan.mianyan.BI.PageEvent;
import huan.mianyan.BI.TimeEvent;
import huan.mianyan.BI.UserInfo;
import huan.mianyan.BI.VideoEvent;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BIInterface {
    /**
     * Created only inside getInstance. Every serialized report goes to its saveBIData.
     */
    private static BIUpdate mBIUpdate;
    private static BIInterface mBIInterface = null;
    /**
     * Set from getInstance's argument. getDeviceBaseInfo needs it for the settings, MAC, network
     * and package lookups.
     */
    private static Context context = null;
    /**
     * One CommData shared by reports: click, page, video, love, guide and time events attach it,
     * and reportDeviceBasicInfo sends it directly.
     */
    private static CommData mCommData;

    private BIInterface() {
    }

    public static BIInterface getInstance(Context appContext) {
        // Rebuilds everything if either the instance or the BIUpdate is missing, which also
        // replaces CommData and drops any fields set earlier. Later calls return the existing
        // instance and ignore their argument.
        if (mBIInterface == null || mBIUpdate == null) {
            mBIInterface = new BIInterface();
            mBIUpdate = new BIUpdate(appContext);
            context = appContext;
            mCommData = new CommData();
        }
        return mBIInterface;
    }


    /**
     * 进程结束前保存统计数据
     * **/
    public static void onKillProcess(Context context){
        // These static helpers do not touch the singleton; they pass the given context straight to
        // MobclickAgent.
        MobclickAgent.onKillProcess(context);
    }
    /**
     *统计Activity生命周期，在onPause()中调用
     */
    public static void onPause(Context context){
        MobclickAgent.onPause(context);
    }
    /**
     *统计Activity生命周期，在onResume()中调用
     */
    public static void onResume(Context context){
        MobclickAgent.onResume(context);
    }

    /**
     *用来统计页面时长;
     * 与onPageEnd 配对使用
     */
    public static void onPageStart(String pageName){
        MobclickAgent.onPageStart(pageName);
    }
    /**
     * 与onPageStart 配对使用
     */
    public static void onPageEnd(String pageName){
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     *新用户注册时计数，自定义事件id为"new_reg",
     * MapValue为"memberId":注册成功的用户编号
     */
    public static void newRegister(Context context,String memberId){
        // Example: memberId "123" sends event new_reg with the map {memberId=123}.
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("memberId",memberId);
        MobclickAgent.onEvent(context, "new_reg",map);
    }

    /**
     *购买vip服务时计数，自定义事件id为"vip_pay"，
     * MapValue为"memberId":购买vip服务的用户编号
     */
    public static void vipPay(Context context,String memberId,int price){
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("memberId",memberId);
        // price goes in as the event's numeric value rather than as a map entry.
        MobclickAgent.onEventValue(context, "vip_pay",map,price);
    }

    /**
     * 说明：  上报设备基本信息统计，比如机型，设备id，mac等
     */
    public void reportDeviceBasicInfo() {
        // Sends the shared CommData itself as the record, so it only carries what
        // getDeviceBaseInfo has filled in.
        mBIUpdate.saveBIData(mCommData.toString());
    }

    /**
     * 说明：  上报用户基本信息，比如昵称，身高，学历等
     * @param userData
     */
    public void reportUserBasicInfo(ViewThirdPartInfoBean.ViewThirdPartInfoData userData) {
        // Copies fields from the main, about and obj sections into UserInfo, and this record
        // carries no CommData. A null section throws a NullPointerException.
        UserInfo info = new UserInfo();
        info.setAge(userData.getMain().getAge());
        info.setAnimals(userData.getAbout().getAnimals());
        info.setBoby(userData.getAbout().getBody());
        info.setBuycar(userData.getAbout().getBuycar());
        info.setChildren(userData.getAbout().getChildren());
        info.setConstellation(userData.getAbout().getConstellation());
        info.setDrink(userData.getAbout().getDrink());
        info.setEducation(userData.getAbout().getEducation());
        info.setExcrcise(userData.getAbout().getExercise());
        // Height text is reduced to its digits: "175cm" gives 175, and text with no digits gives
        // 0.
        info.setHeight(getNumFromString(userData.getAbout().getHeight()));
        info.setHobby(userData.getAbout().getHobby());
        info.setHometown(userData.getObj().getHometown());
        info.setHouse(userData.getAbout().getHouse());
        info.setIntroduceContent(userData.getAbout().getIntroduceContent());
        info.setLikeSport(userData.getAbout().getLikeSport());
        info.setMarry(userData.getAbout().getMarry());
        // Member and photo ids arrive as ints and are sent as decimal strings.
        info.setMemberID(Integer.toString(userData.getMain().getMemberId()));
        info.setNickName(userData.getMain().getNickName());
        info.setNickNameStatus(userData.getMain().getNickNameStatus());
        info.setOccupation(userData.getAbout().getOccupation());
        info.setPhotoCount(userData.getMain().getPhotoCount());
        info.setPhotoId(Integer.toString(userData.getMain().getPhotoId()));
        info.setPhotoPath(userData.getMain().getPhotoPath());
        info.setSalary(userData.getAbout().getSalary());
        info.setSex(userData.getMain().getSex());
        info.setSmoke(userData.getAbout().getSmoke());
        info.setWantChildren(userData.getAbout().getWantchildren());
        info.setWorkCity(userData.getMain().getWorkCity());
        mBIUpdate.saveBIData(info.toString());
    }

    /**
     * 说明：    客户端用户和应用交互行为日志
     * @param click_event_type
     * @param page_name
     * @param module_name
     */
    public void reportUserClickEvent(String click_event_type, String page_name, String module_name) {
        ClientEvent clickEvent = new ClientEvent();
        clickEvent.setClick_event_type(click_event_type);
        clickEvent.setEvent_type("click_event");
        clickEvent.setEvent_time(getDate());
        clickEvent.setPage_name(page_name);
        clickEvent.setMoudle_name(module_name);
        clickEvent.setCommData(mCommData);
        mBIUpdate.saveBIData(clickEvent.toString());
    }

    /**
     * 说明：   每个界面每次触发被统计一次
     * @param pageName
     * @param moduleName
     */
    public void reportPageEvent(String pageName, String moduleName) {
        // Each call saves one page_views record stamped with the current time and the shared
        // CommData as it stands.
        PageEvent pageEvent = new PageEvent();
        pageEvent.setPage_name(pageName);
        pageEvent.setEvent_type("page_views");
        pageEvent.setEvent_time(getDate());
        pageEvent.setMoudle_name(moduleName);
        pageEvent.setCommData(mCommData);
        mBIUpdate.saveBIData(pageEvent.toString());
    }

    /**
     * 说明：    上报视频路径和播放时间
     * @param videoPath
     * @param videoPlayed_time
     */
    public void reportVideoEvent(String videoPath, long videoPlayed_time) {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.setVideo_path(videoPath);
        videoEvent.setVideo_time(videoPlayed_time);
        videoEvent.setEvent_time(getDate());
        videoEvent.setCommData(mCommData);
        mBIUpdate.saveBIData(videoEvent.toString());
    }

    /**
     * 说明：   上报报名信息，包括姓名和电话
     * @param registration
     * @param reg_name
     * @param reg_tel
     */
    public void reportLoveEvent(String registration, String reg_name, String reg_tel) {
        LoveEvent loveEvent = new LoveEvent();
        loveEvent.setRegistration(registration);
        loveEvent.setReg_name(reg_name);
        loveEvent.setEvent_time(getDate());
        loveEvent.setReg_tel(reg_tel);
        loveEvent.setCommData(mCommData);
        mBIUpdate.saveBIData(loveEvent.toString());
    }

    /**
     * 说明：   记录应用层面的用户使用记录，比如登录，注册等
     * @param reg_plat
     * @param user_type
     * @param event_time
     */
    public void reportGuideData(int reg_plat, int user_type, String event_time) {
        GuideData guideData = new GuideData();
        guideData.setEvent_time(getDate());
        guideData.setCommData(mCommData);
        // Maps the platform code to a label: 0 PC, 2 wap, 4 android, 5 ios, 71 the app's own name.
        // Any other code leaves reg_plat unset.
        switch (reg_plat) {
            case 0: {
                guideData.setReg_plat("PC");
                break;
            }
            case 2: {
                guideData.setReg_plat("wap");
                break;
            }
            case 4: {
                guideData.setReg_plat("android");
                break;
            }
            case 5: {
                guideData.setReg_plat("ios");
                break;
            }
            case 71: {
                guideData.setReg_plat("电视红娘");
                break;
            }
            default:
                break;
        }
        // 0 means direct login and 1 means register then login; other values leave user_type
        // unset.
        switch (user_type) {
            case 0: {
                guideData.setUser_type("直接登录");
                break;
            }
            case 1: {
                guideData.setUser_type("注册登录");
                break;
            }
            default:
                break;
        }
        mBIUpdate.saveBIData(guideData.toString());
    }

    /**
     * 说明：   上报程序使用时间
     * @param time
     */
    public void reportAppUsedTime(long time) {
        TimeEvent mTimeEvent = new TimeEvent();
        // Sent as a decimal string in whatever unit the caller passes.
        mTimeEvent.setApp_time(Long.toString(time));
        mTimeEvent.setEvent_time(getDate());
        mTimeEvent.setCommData(mCommData);
        mBIUpdate.saveBIData(mTimeEvent.toString());
    }

    /**
     * 说明：    获取系统时间
     * @return
     */
    private static String getDate() {
        // A new formatter is made on each call, in the device's default time zone, because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sDateFormat.format(new Date());
    }

    /**
     * Fills the shared CommData and needs the context stored by getInstance. Channel, manufacturer
     * and source all get APP_CODE, and the Android ID is used as both deviceid and dnum.
     */
    public  void getDeviceBaseInfo(int userId, String userStatus, String screenPx) {
        mCommData.setChannel(AppCode.APP_CODE);
        mCommData.setClienttype(android.os.Build.MODEL);
        Log.i("reportDeviceBasicInfo", android.os.Build.MODEL);
        mCommData.setDeviceid(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        Log.i("reportDeviceBasicInfo",Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        mCommData.setDnum(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        mCommData.setEntitytype("2");
        String mac = MacInfo.getInstance(context).getMac();
        // A null or empty MAC leaves the mac field as it was.
        if (mac!= null && mac.length()!=0) {
            mCommData.setMac(mac);

        }
        mCommData.setManufacturer(AppCode.APP_CODE);
        String netType = getNetworkType(context);
        mCommData.setNetstats(netType);
        Log.i("reportDeviceBasicInfo",netType);
        mCommData.setResolution(screenPx);
        mCommData.setSoftware("电视红娘");
        mCommData.setSource(AppCode.APP_CODE);
        mCommData.setSversion(android.os.Build.VERSION.RELEASE);
        PackageManager manager=  context.getPackageManager();
        // If the package lookup fails, ver keeps its previous value and only the stack trace is
        // printed.
        try {
            mCommData.setVer(manager.getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("reportDeviceBasicInfo", android.os.Build.VERSION.RELEASE);
        // userId 0 marks a guest: the MAC becomes the user id (null if it could not be read) and
        // the status becomes 游客. Otherwise the id is the number as text with the caller's status.
        if (userId == 0) {
            mCommData.setUser_id(mac);
            mCommData.setUser_stat("游客");
        } else {
            mCommData.setUser_id(Integer.toString(userId));
            mCommData.setUser_stat(userStatus);
        }
        // Records when the device data was gathered, not when an event is sent.
        mCommData.setEvent_time(getDate());
    }

    private static String getNetworkType(Context context){
        String netType = "";
        // Returns "" when there is no active network or it is not connected. Otherwise it returns
        // NetworkInfo's type name, such as WIFI.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            netType = networkInfo.getTypeName();
        }
        return  netType;
    }

    /**
     * 说明：    提取字符串中的数字
     * @param s
     */
    private static int getNumFromString(String s) {
        // Every non-digit is removed and the remaining digits are joined, so "1.75m" becomes 175
        // and "170-180" becomes 170180.
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher matcher = p.matcher(s);
        int heigh = 0;
        try {
            // No digits leaves "", and a value past the int range also fails to parse. Both cases
            // are caught and give 0.
            heigh = Integer.parseInt(matcher.replaceAll("").trim());
        }catch (NumberFormatException e){

        }
        return heigh;
    }
}
