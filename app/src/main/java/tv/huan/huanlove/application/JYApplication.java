/*
 * Application subclass that sets up the image libraries and platform listeners when the process
 * starts, then serves as one shared store of screen, focus and paging state that activities reach
 * through getInstance() and the getters and setters. It also holds fixed lookup tables as
 * comma-joined "key:label" strings for provinces, cities, education, age, height and salary. Its
 * lookup methods map keys to labels and back by plain substring search, and its list builders turn
 * the same strings into picker lists, several of them built once and cached. Volley errors
 * reported to this object show a toast and are passed on to every listener added with
 * setErrorListener. All fields are plain unsynchronized members that live as long as the process,
 * and getInstance() is null until onCreate has run.
 */
package tv.huan.huanlove.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.de.aligame.core.api.Listeners;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import huan.mianyang.hongniang.data.BrowsingHistoryBean;
import huan.mianyang.hongniang.data.FavoritesBean;
import huan.mianyang.hongniang.data.InfoBean;
import huan.mianyang.hongniang.data.MateConditionBean;
import huan.mianyang.hongniang.data.RecommendListedBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import huan.mianyang.hongniang.manager.TvShowListResponse;
import huan.mianyang.hongniang.pay.AliManager;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.adapter.FirstLoveItem;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.CityBean;
import tv.huan.huanlove.utils.ImageDownloaderFetcher;
import tv.huan.huanlove.utils.ListBaseBean;
import tv.huan.huanlove.utils.ProvinceBean;
import tv.huan.huanlove.utils.SearchInfoParameterBean;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.my.lib.cloudconnector.CloudConnectNetworkStateListener;

/**
 * The class implements four listener interfaces. onCreate registers it as TrueLovePlatform's error
 * and network-state listener and passes it twice to AliManager.init. Only the Volley error
 * callback does any work; the init, auth and connection callbacks are empty.
 */
public class JYApplication extends Application implements Listeners.IInitListener, Listeners.IAuthListener, Response.ErrorListener, CloudConnectNetworkStateListener{
    private static final String TAG = JYApplication.class.getSimpleName();
    public static final List<Activity> activeActivityList = new ArrayList<Activity>();
    public static Activity mcontext;


    ////////////////////////// 爱情栏目轨迹 ////////////////////////////////////
    public static String classid = "";
    public static String otherid = "";
    ////////////////////////// 爱情栏目轨迹 ////////////////////////////////////


    /////////////////////// Left 新版 ////////////////////////////////////////
    private int moduleId;
    private String userToken;
    private String pageCursor;
    private String itemFrag;
    private int focusint = -1;
    private int pageSize;
    private int listFrameId;
    private int itemPos;
    private MateConditionBean.Condition priUserReq;
    private int userPriFocusId;
    private SearchInfoParameterBean searchbean;

    private RecommendListedBean currentRecommedList;
    private int recommedCurrentPageNo,recommedTotalPageNo;

    private int position = 0;

    /**
     * The five userNum getters and setters only read and write the int fields userNum1 to userNum5
     * declared further down, each of which starts at 0.
     */
    public int getUserNum1() {
        return userNum1;
    }

    public void setUserNum1(int userNum1) {
        this.userNum1 = userNum1;
    }

    public int getUserNum2() {
        return userNum2;
    }

    public void setUserNum2(int userNum2) {
        this.userNum2 = userNum2;
    }

    public int getUserNum3() {
        return userNum3;
    }

    public void setUserNum3(int userNum3) {
        this.userNum3 = userNum3;
    }

    public int getUserNum4() {
        return userNum4;
    }

    public void setUserNum4(int userNum4) {
        this.userNum4 = userNum4;
    }

    public int getUserNum5() {
        return userNum5;
    }

    public void setUserNum5(int userNum5) {
        this.userNum5 = userNum5;
    }

    /////////////////////// 星座配配 ////////////////////////////////////////
    private int constellationID;// 当前点击的tab位置
    private int titleconstellationID;// title显示位置
    private String titleconstellationName;// title显示名称
    private int usercentenIndex = 0;
    private int likePosition = 0;
    private int collectPosition = 0;
    private int totalsize;
    private int sayhitotalint;
    private int collecttotalint;
    private int liketotalint;
    private int pagetotalsize;
    private int tempTotalSize;
    /**
     * 视频列表
     */
    private List<FirstLoveItem> videoList = new ArrayList<FirstLoveItem>();
    /**
     * Like focusint, isBackFromMoreCons, fromUserInfoToVideo, faOrBrSelect and LoginType, this
     * starts at -1. No zero-based index or position takes that value, and it stays -1 until its
     * setter is called.
     */
    private int whereIntoDetailsPage = -1;// 进入详情页的来源
    private String constellationName = "";// 进入星座配配的星座
    private int TVdatingSelected = 1;// TV约会选中的tab
    private int currentConstellationDetailsPageNo;// 当前页码
    private int TVdatingCurrentPageNo;//当前页码
    private int TVdatingTotalPageNo;//总页码
    private int isBackFromMoreCons = -1;
    private int currentFaOrBrPageNo;//我的喜欢和足迹 当前页码
    private int totalFaOrBrPageNo;//我的喜欢和足迹 总页数；
    private int fromUserInfoToVideo=-1;
    private int userNum1 = 0;
    private int userNum2 = 0;
    private int userNum3 = 0;
    private int userNum4 = 0;
    private int userNum5 = 0;

    public int getConstellationID() {
        return constellationID;
    }

    public void setConstellationID(int currentTabPosition) {
        this.constellationID = currentTabPosition;
    }

    public int getTitleConstellationID() {
        return titleconstellationID;
    }

    public void setTitleConstellationID(int titleConstellationID) {
        this.titleconstellationID = titleConstellationID;
    }

    public String getTitleConstellationName() {
        return titleconstellationName;
    }

    public void setTitleConstellationName(String titleConstellationName) {
        this.titleconstellationName = titleConstellationName;
    }

    public int getUsercentenIndex() {
        return usercentenIndex;
    }

    public void setUsercentenIndex(int usercentenIndex) {
        this.usercentenIndex = usercentenIndex;
    }

    public int getLikePosition() {
        return likePosition;
    }

    public void setLikePosition(int likePosition) {
        this.likePosition = likePosition;
    }

    public int getCollectPosition() {
        return collectPosition;
    }

    public void setCollectPosition(int collectPosition) {
        this.collectPosition = collectPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(int totalsize) {
        this.totalsize = totalsize;
    }

    public int getSayhitotalint() {
        return sayhitotalint;
    }

    public void setSayhitotalint(int sayhitotalint) {
        this.sayhitotalint = sayhitotalint;
    }

    public int getCollecttotalint() {
        return collecttotalint;
    }

    public void setCollecttotalint(int collecttotalint) {
        this.collecttotalint = collecttotalint;
    }

    public int getLiketotalint() {
        return liketotalint;
    }

    public void setLiketotalint(int liketotalint) {
        this.liketotalint = liketotalint;
    }

    /**
     * sayhiInt and likeInt start at 1, while collectInt takes Java's default of 0, so these three
     * read differently before their setters run.
     */
    private int sayhiInt = 1;
    private int likeInt = 1;
    private int collectInt;

    public int getSayhiInt() {
        return sayhiInt;
    }

    public void setSayhiInt(int sayhiInt) {
        this.sayhiInt = sayhiInt;
    }

    public int getCollectInt() {
        return collectInt;
    }

    public void setCollectInt(int collectInt) {
        this.collectInt = collectInt;
    }

    public int getLikeInt() {
        return likeInt;
    }

    public void setLikeInt(int likeInt) {
        this.likeInt = likeInt;
    }

    public int getPagetotalsize() {
        return pagetotalsize;
    }

    public void setPagetotalsize(int pagetotalsize) {
        this.pagetotalsize = pagetotalsize;
    }

    public int getTempTotalSize() {
        return tempTotalSize;
    }

    public void setTempTotalSize(int tempTotalSize) {
        this.tempTotalSize = tempTotalSize;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    public String getItemFrag() {
        return itemFrag;
    }

    public void setItemFrag(String itemFrag) {
        this.itemFrag = itemFrag;
    }

    public int getFocusint() {
        return focusint;
    }

    public void setFocusint(int focusint) {
        this.focusint = focusint;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getListFrameId() {
        return listFrameId;
    }

    public void setListFrameId(int listFrameId) {
        this.listFrameId = listFrameId;
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    public MateConditionBean.Condition getPriUserReq() {
        return priUserReq;
    }

    public void setPriUserReq(MateConditionBean.Condition priUserReq) {
        this.priUserReq = priUserReq;
    }

    public int getUserPriFocusId() {
        return userPriFocusId;
    }

    public void setUserPriFocusId(int userPriFocusId) {
        this.userPriFocusId = userPriFocusId;
    }

    public SearchInfoParameterBean getSearchbean() {
        return searchbean;
    }

    public void setSearchbean(SearchInfoParameterBean searchbean) {
        this.searchbean = searchbean;
    }

    /////////////////////// Left 新版 ////////////////////////////////////////





    /////////////////////// 初始化省市区    ////////////////////////////////////////
    private int    LoginType=-1;
    /**
     * The four picker lists stay null until their getter is first called. The getter then builds
     * the list from the matching string and keeps it, so later changes to edu or salary do not
     * reach lists that are already built.
     */
    private List<ListBaseBean> educationList = null;// 学历list
    private List<ListBaseBean> salaryRequireList = null;// 月薪list
    private List<ListBaseBean> ageList = null;// 年龄list
    private List<ListBaseBean> heightList = null;// 身高List
    /**
     * Each entry is "key:name" and the keys run from 0 to 36 in order, with 0 as the no-limit
     * entry. Every province lookup below reads this public field at call time, so reassigning it
     * changes their results.
     */
    public  String provinces = "0:不限,1:北京,2:上海,3:天津,4:重庆,5:浙江,6:江苏,7:广东,8:福建,9:湖南,10:湖北,11:辽宁,12:吉林,13:黑龙江,14:河北,15:河南,16:山东,17:陕西,18:甘肃,19:青海,20:新疆,21:山西,22:四川,23:贵州,24:安徽,25:江西,26:云南,27:内蒙古,28:广西,29:西藏,30:宁夏,31:海南,32:香港,33:澳门,34:台湾,35:海外,36:其他地区";
    /**
     * Each key is "provinceKey-cityKey", and every province block opens with its "-0" no-limit
     * entry. getProvincelist groups entries by the part before the dash, so "5-3:温州" lands under
     * province 5 with city code 3.
     */
    public  String cities = "0-0:不限,1-0:不限,1-1:东城区,1-2:西城区,1-3:崇文区,1-4:宣武区,1-5:朝阳区,1-6:丰台区,1-7:石景山区,1-8:海淀区,1-9:门头沟区,1-10:房山区,1-11:通州区,1-12:顺义区,1-13:昌平区,1-14:大兴区,1-15:怀柔区,1-16:平谷区,1-17:密云县,1-18:延庆县,2-0:不限,2-1:黄浦区,2-2:卢湾区,2-3:徐汇区,2-4:长宁区,2-5:静安区,2-6:普陀区,2-7:闸北区,2-8:虹口区,2-9:杨浦区,2-10:闵行区,2-11:宝山区,2-12:嘉定区,2-13:浦东新区,2-14:金山区,2-15:松江区,2-16:青浦区,2-17:南汇区,2-18:奉贤区,2-19:崇明县,3-0:不限,3-1:和平区,3-2:河东区,3-3:河西区,3-4:南开区,3-5:河北区,3-6:红桥区,3-7:塘沽区,3-8:汉沽区,3-9:大港区,3-10:东丽区,3-11:西青区,3-12:津南区,3-13:北辰区,3-14:武清区,3-15:宝坻区,3-16:宁河县,3-17:静海县,3-18:蓟县,4-0:不限,4-1:万州区,4-2:涪陵区,4-3:渝中区,4-4:大渡口区,4-5:江北区,4-6:沙坪坝区,4-7:九龙坡区,4-8:南岸区,4-9:北碚区,4-10:万盛区,4-11:双桥区,4-12:渝北区,4-13:巴南区,4-14:黔江区,4-15:长寿区,4-16:綦江县,4-17:潼南县,4-18:铜梁县,4-19:大足县,4-20:荣昌县,4-21:璧山县,4-22:梁平县,4-23:城口县,4-24:丰都县,4-25:垫江县,4-26:武隆县,4-27:忠县,4-28:开县,4-29:云阳县,4-30:奉节县,4-31:巫山县,4-32:巫溪县,4-33:石柱县,4-34:秀山县,4-35:酉阳县,4-36:彭水县,4-37:江津市,4-38:合川市,4-39:永川市,4-40:南川市,5-0:不限,5-1:杭州,5-2:宁波,5-3:温州,5-4:嘉兴,5-5:湖州,5-6:绍兴,5-7:金华,5-8:衢州,5-9:舟山,5-10:台州,5-11:丽水,6-0:不限,6-1:南京,6-2:无锡,6-3:徐州,6-4:常州,6-5:苏州,6-6:南通,6-7:连云港,6-8:淮安,6-9:盐城,6-10:扬州,6-11:镇江,6-12:泰州,6-13:宿迁,7-0:不限,7-1:广州,7-2:韶关,7-3:深圳,7-4:珠海,7-5:汕头,7-6:佛山,7-7:江门,7-8:湛江,7-9:茂名,7-10:肇庆,7-11:惠州,7-12:梅州,7-13:汕尾,7-14:河源,7-15:阳江,7-16:清远,7-17:东莞,7-18:中山,7-19:潮州,7-20:揭阳,7-21:云浮,8-0:不限,8-1:福州,8-2:厦门,8-3:莆田,8-4:三明,8-5:泉州,8-6:漳州,8-7:南平,8-8:龙岩,8-9:宁德,9-0:不限,9-1:长沙,9-2:株洲,9-3:湘潭,9-4:衡阳,9-5:邵阳,9-6:岳阳,9-7:常德,9-8:张家界,9-9:益阳,9-10:郴州,9-11:永州,9-12:怀化,9-13:娄底,9-14:湘西,10-0:不限,10-1:武汉,10-2:黄石,10-3:十堰,10-4:宜昌,10-5:襄樊,10-6:鄂州,10-7:荆门,10-8:孝感,10-9:荆州,10-10:黄冈,10-11:咸宁,10-12:随州,10-13:恩施,10-14:仙桃,10-15:潜江,10-16:天门,10-17:神农架,11-0:不限,11-1:沈阳,11-2:大连,11-3:鞍山,11-4:抚顺,11-5:本溪,11-6:丹东,11-7:锦州,11-8:营口,11-9:阜新,11-10:辽阳,11-11:盘锦,11-12:铁岭,11-13:朝阳,11-14:葫芦岛,12-0:不限,12-1:长春,12-2:吉林,12-3:四平,12-4:辽源,12-5:通化,12-6:白山,12-7:松原,12-8:白城,12-9:延边,13-0:不限,13-1:哈尔滨,13-2:齐齐哈尔,13-3:鸡西,13-4:鹤岗,13-5:双鸭山,13-6:大庆,13-7:伊春,13-8:佳木斯,13-9:七台河,13-10:牡丹江,13-11:黑河,13-12:绥化,13-13:大兴安岭,14-0:不限,14-1:石家庄,14-2:唐山,14-3:秦皇岛,14-4:邯郸,14-5:邢台,14-6:保定,14-7:张家口,14-8:承德,14-9:沧州,14-10:廊坊,14-11:衡水,15-0:不限,15-1:郑州,15-2:开封,15-3:洛阳,15-4:平顶山,15-5:安阳,15-6:鹤壁,15-7:新乡,15-8:焦作,15-9:濮阳,15-10:许昌,15-11:漯河,15-12:三门峡,15-13:南阳,15-14:商丘,15-15:信阳,15-16:周口,15-17:驻马店,15-18:济源,16-0:不限,16-1:济南,16-2:青岛,16-3:淄博,16-4:枣庄,16-5:东营,16-6:烟台,16-7:潍坊,16-8:济宁,16-9:泰安,16-10:威海,16-11:日照,16-12:莱芜,16-13:临沂,16-14:德州,16-15:聊城,16-16:滨州,16-17:菏泽,17-0:不限,17-1:西安,17-2:铜川,17-3:宝鸡,17-4:咸阳,17-5:渭南,17-6:延安,17-7:汉中,17-8:榆林,17-9:安康,17-10:商洛,18-0:不限,18-1:兰州,18-2:嘉峪关,18-3:金昌,18-4:白银,18-5:天水,18-6:武威,18-7:张掖,18-8:平凉,18-9:酒泉,18-10:庆阳,18-11:定西,18-12:陇南,18-13:临夏,18-14:甘南,19-0:不限,19-1:西宁,19-2:海东,19-3:海北,19-4:黄南,19-5:海南,19-6:果洛,19-7:玉树,19-8:海西,20-0:不限,20-1:乌鲁木齐,20-2:克拉玛依,20-3:吐鲁番,20-4:哈密,20-5:昌吉,20-6:博尔塔拉,20-7:巴音郭楞,20-8:阿克苏,20-9:克孜勒苏,20-10:喀什,20-11:和田,20-12:伊犁,20-13:塔城,20-14:阿勒泰,20-15:石河子,20-16:阿拉尔,20-17:图木舒克,20-18:五家渠,21-0:不限,21-1:太原,21-2:大同,21-3:阳泉,21-4:长治,21-5:晋城,21-6:朔州,21-7:晋中,21-8:运城,21-9:忻州,21-10:临汾,21-11:吕梁,22-0:不限,22-1:成都,22-2:自贡,22-3:攀枝花,22-4:泸州,22-5:德阳,22-6:绵阳,22-7:广元,22-8:遂宁,22-9:内江,22-10:乐山,22-11:南充,22-12:眉山,22-13:宜宾,22-14:广安,22-15:达州,22-16:雅安,22-17:巴中,22-18:资阳,22-19:阿坝,22-20:甘孜,22-21:凉山,23-0:不限,23-1:贵阳,23-2:六盘水,23-3:遵义,23-4:安顺,23-5:铜仁,23-6:黔西南,23-7:毕节,23-8:黔东南,23-9:黔南,24-0:不限,24-1:合肥,24-2:芜湖,24-3:蚌埠,24-4:淮南,24-5:马鞍山,24-6:淮北,24-7:铜陵,24-8:安庆,24-9:黄山,24-10:滁州,24-11:阜阳,24-12:宿州,24-13:巢湖,24-14:六安,24-15:亳州,24-16:池州,24-17:宣城,25-0:不限,25-1:南昌,25-2:景德镇,25-3:萍乡,25-4:九江,25-5:新余,25-6:鹰潭,25-7:赣州,25-8:吉安,25-9:宜春,25-10:抚州,25-11:上饶,26-0:不限,26-1:昆明,26-2:曲靖,26-3:玉溪,26-4:保山,26-5:昭通,26-6:丽江,26-7:普洱,26-8:临沧,26-9:楚雄,26-10:红河,26-11:文山,26-12:西双版纳,26-13:大理,26-14:德宏,26-15:怒江,26-16:迪庆,27-0:不限,27-1:呼和浩特,27-2:包头,27-3:乌海,27-4:赤峰,27-5:通辽,27-6:鄂尔多斯,27-7:呼伦贝尔,27-8:巴彦淖尔,27-9:乌兰察布盟,27-10:兴安盟,27-11:锡林郭勒盟,27-12:阿拉善盟,28-0:不限,28-1:南宁,28-2:柳州,28-3:桂林,28-4:梧州,28-5:北海,28-6:防城港,28-7:钦州,28-8:贵港,28-9:玉林,28-10:百色,28-11:贺州,28-12:河池,28-13:来宾,28-14:崇左,29-0:不限,29-1:拉萨,29-2:昌都,29-3:山南,29-4:日喀则,29-5:那曲,29-6:阿里,29-7:林芝,30-0:不限,30-1:银川,30-2:石嘴山,30-3:吴忠,30-4:固原,30-5:中卫,31-0:不限,31-1:海口,31-2:三亚,31-3:五指山,31-4:琼海,31-5:儋州,31-6:文昌,31-7:万宁,31-8:东方,31-9:定安,31-10:屯昌,31-11:澄迈,31-12:临高,31-13:白沙,31-14:昌江,31-15:乐东,31-16:陵水,31-17:保亭,31-18:琼中,31-19:西沙群岛,31-20:南沙群岛,31-21:中沙群岛,32-0:不限,32-1:中西区,32-2:东区,32-3:九龙城区,32-4:观塘区,32-5:南区,32-6:深水埗区,32-7:黄大仙区,32-8:湾仔区,32-9:油尖旺区,32-10:离岛区,32-11:葵青区,32-12:北区,32-13:西贡区,32-14:沙田区,32-15:屯门区,32-16:大埔区,32-17:荃湾区,32-18:元朗区,33-0:不限,33-1:澳门,34-0:不限,34-1:台北市,34-2:高雄市,34-3:基隆市,34-4:台中市,34-5:台南市,34-6:新竹市,34-7:嘉义市,34-8:台北市,34-9:台北县,34-10:宜兰县,34-11:桃园县,34-12:新竹县,34-13:苗栗县,34-14:台中县,34-15:彰化县,34-16:南投县,34-17:云林县,34-18:嘉义县,34-19:台南县,34-20:高雄县,34-21:屏东县,34-22:澎湖县,34-23:台东县,34-24:花莲县,35-0:不限,35-1:美国,35-2:加拿大,35-3:澳大利亚,35-4:新西兰,35-5:英国,35-6:法国,35-7:德国,35-8:捷克,35-9:荷兰,35-10:瑞士,35-11:希腊,35-12:挪威,35-13:瑞典,35-14:丹麦,35-15:芬兰,35-16:爱尔兰,35-17:奥地利,35-18:意大利,35-19:乌克兰,35-20:俄罗斯,35-21:西班牙,35-22:韩国,35-23:新加坡,35-24:马来西亚,35-25:印度,35-26:泰国,35-27:日本,35-28:巴西,35-29:阿根廷,35-30:南非,35-31:埃及,36-0:不限,36-1:其他地区";
    /**
     * The keys are not sorted ("-1", then 3, 2, 4 and so on). getEducationlist keeps this string's
     * order, not key order.
     */
    public  String edu = "-1:不限,3:高中及以下,2:中专,4:大专,5:大学本科,6:硕士,7:博士";
    /**
     * Keys are "min-max" ranges. An upper bound of 0 pairs with an open label, as in "56-0:56岁以上",
     * and "0-0" is the no-limit entry.
     */
    public  String agestr = "0-0:不限,18-23:18-23岁,24-28:24-28岁,29-35:29-35岁,36-45:36-45岁,46-55:46-55岁,56-0:56岁以上";
    /**
     * The first key is a bare "0" and the rest are "min-max" ranges. The last one, "190-0", is
     * open-ended like the age keys.
     */
    public  String height = "0:不限,150-160:150-160cm,161-170:161-170cm,171-180:171-180cm,181-190:181-190cm,190-0:190cm以上";
    /**
     * Keys run from -1 (no limit) to 9. getSalaryRequirelist and getSalaryNameByKey both read this
     * string, so their keys line up.
     */
    public  String salary = "-1:不限,1:1000元以下,2:1001-2000元,3:2001-3000元,4:3001-5000元,5:5001-8000元,6:8001-10000元,7:10001-20000元,8:20001-50000元,9:50000元以上";
    public DbUtils mDbUtils = null;
    /////////////////////// 初始化省市区 ////////////////////////////////////////

    private int[] headerSearchMemberIds;
    private List<InfoBean> headerSearchList;
    private RecommendListedBean.PageInfoBean headerSearchResult;

    /////////////////////// 直播关注星座 ////////////////////////////////////////
    private List<List<InfoBean>> constellationInfoList;// 保存每种星座资源集合
    /**
     * Starts at 1. currentHeaderDetailsPageNo also starts at 1, while currentHeaderDetailsFocus
     * starts at 0.
     */
    private int currentConstellationDetailsFocus = 1;// 星座详情焦点
    private List<FavoritesBean.FavoritesData.Favorites> faList = null;
    private List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> brList = null;
    private int faOrBrSelect = -1;
    private int currentHeaderDetailsPageNo=1;
    private int currentHeaderDetailsFocus=0;// 头部详情焦点
    private boolean openVip=false;
    private List<List<TvShowListResponse.TvShowLists.TvShowList>> tvLists;

    private String constellationTag;


    /**
     * 初始化
     * @param context
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheSize(5*1024*1024) // 5 Mb
                .diskCacheSize(50*1024*1024) // 50 Mb
                .diskCacheFileCount(100)
                .memoryCache(new WeakMemoryCache()).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Checks whether each province name is contained in mName. This is the reverse of the other
     * lookups, so a full address such as "浙江省杭州市" contains "浙江" and returns "5". Entries are tried
     * in table order and the first contained name wins, so a text containing "不限" returns "0"
     * before any real province is tried.
     */
    public String getQAProvinceKeyByName(String mName) {
        try{
            String[] ps = provinces.split(",");
            for(int i=0;i<ps.length;i++){
                String[] strs = ps[i].split(":");
                if( mName.indexOf(strs[1])>=0 ){
                    return strs[0];
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("getQAProvinceKeyByName", "QA匹配省份出问题>"+mName);
        }
        // This is the no-match result, and it is the same key as the no-limit entry, so callers
        // cannot tell "not found" from "不限".
        return "0";
    }


    /**
     * Finds the first place mName occurs in provinces and returns the key just before it. For
     * "上海", the text before the name is "0:不限,1:北京,2:". Dropping the colon gives "0:不限,1:北京,2",
     * and the part after the last comma is "2".
     */
    public String getProvinceKeyByName(String mName) {
        try{
            int index = provinces.indexOf(mName);
            if( index >= 0 ){
                // index-1 cuts off the ":" in front of the name. If mName occurs at position 0,
                // substring(0, -1) throws and the empty catch returns "". The same happens for
                // null input.
                String head = provinces.substring(0, index-1);
                int lastComma = provinces.substring(0, index-1).lastIndexOf(",");
                return head.substring(lastComma+1);
            }
        }catch(Exception e){}
        return "";
    }

    /**
     * Starts at the first occurrence of mKey and reads that entry up to the next comma. For "5"
     * that occurrence is "5:浙江", which gives "浙江". The match is on raw text, so the key must first
     * appear as the start of its own entry. If the match falls where no ":" follows within the
     * entry, pair[1] throws and "" is returned.
     */
    public String getProvinceNameByKey(String mKey) {
        try{
            int index = provinces.indexOf(mKey);
            if( index >= 0 ){
                String rest = provinces.substring(index, provinces.length());
                String[] entries = rest.split(",");
                String[] pair = entries[0].split(":");
                return pair[1];
            }
        }catch(Exception e){}
        return "";
    }

    /**
     * Works the same way on cities with a "p-c" key. "5-3" is first found at "5-3:温州" and gives
     * "温州", and "1-5" gives "朝阳区". An unknown key returns "".
     */
    public String getCityNameByKey(String mKey) {
        try{
            int index = cities.indexOf(mKey);
            if( index >= 0 ){
                String rest = cities.substring(index, cities.length());
                String[] entries = rest.split(",");
                String[] pair = entries[0].split(":");
                return pair[1];
            }
        }catch(Exception e){}
        return "";
    }

    /**
     * The parameter is a city name. The last entry before it, such as "5-3:", loses its colon and
     * is split on "-". Only the city part is returned, so "温州" gives "3" and the province key is
     * dropped. A name found in several places resolves to its first occurrence: "朝阳" first matches
     * "1-5:朝阳区" and gives "5".
     */
    public String getCityKeyByName(String mKey) {
        try{
            int index = cities.indexOf(mKey);
            if( index >= 0 ){
                String head = cities.substring(0, index);
                String[] entries = head.split(",");
                String[] codes = entries[entries.length-1].replace(":", "").split("-");
                return codes[1];
            }
        }catch(Exception e){}
        return "";
    }

    /**
     * Builds a new province list, with each province's cities attached, on every call; nothing is
     * cached. Each province is compared with every parsed city, so the work grows with provinces
     * times cities.
     */
    public List<ProvinceBean> getProvincelist() {

        List<ProvinceBean> provincelist = new ArrayList<ProvinceBean>();
        List<CityBean> citylist = new ArrayList<CityBean>();

        String[] provinceEntries = provinces.split(",");
        String[] cityEntries = cities.split(",");

        // Province entries are not guarded: a malformed entry in provinces throws out of this
        // method, while city entries below are skipped.
        for (int i = 0; i < provinceEntries.length; i++) {
            ProvinceBean bean = new ProvinceBean();
            String[] pair = provinceEntries[i].split(":");
            bean.setPid(pair[0]);
            bean.setPname(pair[1]);
            provincelist.add(bean);
        }
        // A city entry with no ":" or no "-" throws inside the try, is printed and left out. The
        // remaining entries are still parsed.
        for (int i = 0; i < cityEntries.length; i++) {
            try {
                CityBean bean = new CityBean();
                String[] pair = cityEntries[i].split(":");
                bean.setName(pair[1]);

                String[] codes = pair[0].split("-");
                bean.setPid(codes[0]);// 父id
                bean.setCode(codes[1]);// 城市id

                citylist.add(bean);
            } catch (Exception e) {
                // 忽略非法输入
                System.out.println(cityEntries[i]);
            }

        }

        // 获取每个省对应的城市
        for (int x = 0; x < provincelist.size(); x++) {
            String pid = provincelist.get(x).getPid();
            List<CityBean> citylist1 = new ArrayList<CityBean>();
            for (int y = 0; y < citylist.size(); y++) {
                String c2pid = citylist.get(y).getPid();
                if (c2pid.equals(pid)) {
                    citylist1.add(citylist.get(y));
                }
            }
            provincelist.get(x).setCitylist(citylist1);
        }

        return provincelist;
    }

    /**
     * Same first-occurrence substring lookup on agestr. "24-28" gives "24-28岁", "56-0" gives
     * "56岁以上", and an unknown key gives "".
     */
    public String getAgeNameByKey(String mKey) {
        try{
            int index = agestr.indexOf(mKey);
            if( index >= 0 ){
                String rest = agestr.substring(index, agestr.length());
                String[] entries = rest.split(",");
                String[] pair = entries[0].split(":");
                return pair[1];
            }
        }catch(Exception e){}
        return "";
    }

    /**
     * The key is found by raw substring. A bare "190" first matches inside "181-190" and returns
     * "181-190cm", while the full key "190-0" gives "190cm以上". "171-180" gives "171-180cm".
     */
    public String getHeightNameByKey(String mKey) {
        try{
            int index = height.indexOf(mKey);
            if( index >= 0 ){
                String rest = height.substring(index, height.length());
                String[] entries = rest.split(",");
                String[] pair = entries[0].split(":");
                return pair[1];
            }
        }catch(Exception e){}
        return "";
    }

    /**
     * Unlike the other name lookups, this one returns "不限" both when the key is absent and when
     * parsing throws. "5" gives "大学本科". "1" first matches inside "-1" and also yields "不限".
     */
    public String getEduNameByKey(String mKey) {

        try{
            int index = edu.indexOf(mKey);
            if( index >= 0 ){
                String rest = edu.substring(index, edu.length());
                String[] entries = rest.split(",");
                String[] pair = entries[0].split(":");
                return pair[1];
            }
        }catch(Exception e){}
        return "不限";

    }

    /**
     * Splits salary on "," + mKey + ":" (a comma before the first entry too), which String.split
     * treats as a regular expression, so "1" does not match inside "-1:". "4" gives "3001-5000元".
     * If the key is absent there is no second part, the exception is swallowed and "不限" is
     * returned.
     */
    public String getSalaryNameByKey(String mKey) {

        String name = "不限";
        try{
            String[] parts = ("," + salary).split("," + mKey + ":");
            String[] entries = parts[1].split(",");
            name = entries[0];
        }catch(Exception e){ }
        return name;

    }



    /**
     * Built on the first call: a "不限" entry followed by the heights 150 to 190 inclusive, 42
     * entries in all. Only values are set, no keys. Later calls return the same list object, so
     * changes a caller makes to it are seen by everyone.
     */
    public List<ListBaseBean> getHeightlist() {
        if (heightList == null) {
            // 初始化身高资源
            heightList = new ArrayList<ListBaseBean>();
            ListBaseBean noLimit = new ListBaseBean();
            noLimit.setValue("不限");
            heightList.add(noLimit);
            for (int i = 150; i <= 190; i++) {
                ListBaseBean bean = new ListBaseBean();
                bean.setValue(Integer.toString(i));
                heightList.add(bean);
            }
            return heightList;
        }
        return heightList;
    }

    /**
     * Not cached; each call returns a new three-entry list with keys "0", "1" and "2" for 不限, 男
     * and 女.
     */
    public List<ListBaseBean> getSexlist() {
        List<ListBaseBean> sexList = new ArrayList<ListBaseBean>();
        for (int i = 0; i < 3; i++) {
            ListBaseBean bean = new ListBaseBean();
            if (i == 0) {
                bean.setKey("0");
                bean.setValue("不限");
            } else if (i == 1) {
                bean.setKey("1");
                bean.setValue("男");
            } else if (i == 2) {
                bean.setKey("2");
                bean.setValue("女");
            }
            sexList.add(bean);
        }
        return sexList;
    }

    /**
     * Built once: "不限" followed by the ages 18 to 60 inclusive, 44 entries with values only. The
     * shared list object is returned on every later call.
     */
    public List<ListBaseBean> getAgelist() {
        if (ageList == null) {
            // 初始化年龄资源
            ageList = new ArrayList<ListBaseBean>();
            ListBaseBean noLimit = new ListBaseBean();
            noLimit.setValue("不限");
            ageList.add(noLimit);
            for (int i = 18; i <= 60; i++) {
                ListBaseBean bean = new ListBaseBean();
                bean.setValue(Integer.toString(i));
                ageList.add(bean);
            }
            return ageList;
        }
        return ageList;
    }

    /**
     * Parsed once from salary into 10 key/value entries, with keys "-1" to "9". Those keys are the
     * ones getSalaryNameByKey accepts. A malformed entry would throw out of this method and leave
     * the field holding a partly filled list.
     */
    public List<ListBaseBean> getSalaryRequirelist() {
        if (salaryRequireList == null) {
            // 初始化月薪资源
            salaryRequireList = new ArrayList<ListBaseBean>();
            String[] entries = salary.split(",");

            for (int i = 0; i < entries.length; i++) {
                ListBaseBean bean = new ListBaseBean();
                String[] pair = entries[i].split(":");
                bean.setKey(pair[0]);
                bean.setValue(pair[1]);
                salaryRequireList.add(bean);
            }

            return salaryRequireList;
        }
        return salaryRequireList;
    }

    /**
     * Parsed once from edu into 7 key/value entries in that string's order. Later calls return the
     * cached list even if edu has been reassigned.
     */
    public List<ListBaseBean> getEducationlist() {
        if (educationList == null) {
            // 初始化学历资源
            educationList = new ArrayList<ListBaseBean>();

            String[] entries = edu.split(",");
            for (int i = 0; i < entries.length; i++) {
                ListBaseBean bean = new ListBaseBean();
                String[] pair = entries[i].split(":");
                bean.setKey(pair[0]);
                bean.setValue(pair[1]);
                educationList.add(bean);
            }
            return educationList;
        }
        return educationList;
    }


    /**
     * Returns the object stored by onCreate. Any call made before Application.onCreate has run
     * returns null.
     */
    public static JYApplication getInstance() {
        return instance;
    }

    private static JYApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any library is initialised, so code that reaches getInstance() during the
        // setup below already gets this object.
        instance = this;

        // Fresco is set up with downsampling and ImageDownloaderFetcher as its network fetcher.
        // Fresco.initialize must run before any Fresco view is inflated; Universal Image Loader is
        // configured separately on the next lines.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setNetworkFetcher(new ImageDownloaderFetcher()).build();
        Fresco.initialize(this, config);
        initImageLoader(getApplicationContext());
        // This object is passed as both listener arguments. The matching callbacks below are
        // empty, so init and auth outcomes have no effect here.
        AliManager.init(getApplicationContext(), this, this);

        // Registers this object for TrueLovePlatform's errors and network changes. Errors are then
        // routed through onErrorResponse to the handlers in mHandlers.
        TrueLovePlatform.getInstance(this).setErrorListener(this);
        TrueLovePlatform.getInstance(this).setNetworkStateListener(this);
    }

    private String remid;
    private String videoPath;
    private long appStartTime;
    private boolean isFirst;

    public void setRemid(String remid) {
        this.remid = remid;
    }

    public String getRemid() {
        return remid;
    }


    private int userSayHiCount;
    private int userLikeMeCount;
    private int MemberId;

    public int getUserSayHiCount() {
        return userSayHiCount;
    }

    public void setUserSayHiCount(int userSayHiCount) {
        this.userSayHiCount = userSayHiCount;
    }

    public int getUserLikeMeCount() {
        return userLikeMeCount;
    }

    public void setUserLikeMeCount(int userLikeMeCount) {
        this.userLikeMeCount = userLikeMeCount;
    }

    /**
     * Returns the live backing list rather than a copy, so edits by the caller change the shared
     * state.
     */
    public List<FirstLoveItem> getVideoListx3() {
        return videoList;
    }

    /**
     * Clears first, then copies. Passing the list that getVideoListx3 returns empties it, because
     * both are the same object. Passing null throws from addAll after the list has already been
     * cleared.
     */
    public void setVideoListx3(List<FirstLoveItem> videoListx3) {
        this.videoList.clear();
        this.videoList.addAll(videoListx3);
    }

    public List<InfoBean> getHeaderSearchList() {
        return headerSearchList;
    }
    public void setHeaderSearchList(List<InfoBean> headerSearchList) {
        this.headerSearchList = headerSearchList;
    }

    public RecommendListedBean.PageInfoBean getHeaderSearchResult() {
        return headerSearchResult;
    }

    public void setHeaderSearchResult(RecommendListedBean.PageInfoBean headerSearchResult) {
        this.headerSearchResult = headerSearchResult;
    }

    public int[] getHeaderSearchMemberIds() {
        return headerSearchMemberIds;
    }

    public void setHeaderSearchMemberIds(int[] headerSearchMemberIds) {
        this.headerSearchMemberIds = headerSearchMemberIds;
    }

    public ViewThirdPartInfoBean.ViewThirdPartInfoData getmViewThirdPartInfoData() {
        return mViewThirdPartInfoData;
    }

    public void setmViewThirdPartInfoData(
            ViewThirdPartInfoBean.ViewThirdPartInfoData mViewThirdPartInfoData) {
        this.mViewThirdPartInfoData = mViewThirdPartInfoData;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    private boolean isVip;
    private ViewThirdPartInfoBean.ViewThirdPartInfoData mViewThirdPartInfoData;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getWhereIntoDetailsPage() {
        return whereIntoDetailsPage;
    }

    public void setWhereIntoDetailsPage(int whereIntoDetailsPage) {
        this.whereIntoDetailsPage = whereIntoDetailsPage;
    }

    public String getConstellationName() {
        return constellationName;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    public String getConstellationTag() {
        return constellationTag;
    }

    public void setConstellationTag(String constellationTag) {
        this.constellationTag = constellationTag;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public int getTVdatingSelected() {
        return TVdatingSelected;
    }

    public void setTVdatingSelected(int tVdatingSelected) {
        TVdatingSelected = tVdatingSelected;
    }

    public int getTVdatingCurrentPageNo() {
        return TVdatingCurrentPageNo;
    }

    public void setTVdatingCurrentPageNo(int tVdatingCurrentPageNo) {
        TVdatingCurrentPageNo = tVdatingCurrentPageNo;
    }

    public int getTVdatingTotalPageNo() {
        return TVdatingTotalPageNo;
    }

    public void setTVdatingTotalPageNo(int tVdatingTotalPageNo) {
        TVdatingTotalPageNo = tVdatingTotalPageNo;
    }

    public int getIsBackFromMoreCons() {
        return isBackFromMoreCons;
    }

    public void setIsBackFromMoreCons(int isBackFromMoreCons) {
        this.isBackFromMoreCons = isBackFromMoreCons;
    }

    public int getOfflineSelected() {
        return offlineSelected;
    }

    public void setOfflineSelected(int offlineSelected) {
        this.offlineSelected = offlineSelected;
    }

    // 点击的线下专辑的焦点位置
    private int offlineSelected;

    public int getFromUserInfoToVideo() {
        return fromUserInfoToVideo;
    }

    public void setFromUserInfoToVideo(int UserInfoToVideo) {
        this.fromUserInfoToVideo = UserInfoToVideo;
    }

    public RecommendListedBean getCurrentRecommedList() {
        return currentRecommedList;
    }

    public void setCurrentRecommedList(RecommendListedBean currentRecommedList) {
        this.currentRecommedList = currentRecommedList;
    }

    public int getRecommedCurrentPageNo() {
        return recommedCurrentPageNo;
    }

    public void setRecommedCurrentPageNo(int recommedCurrentPageNo) {
        this.recommedCurrentPageNo = recommedCurrentPageNo;
    }

    public int getRecommedTotalPageNo() {
        return recommedTotalPageNo;
    }

    public void setRecommedTotalPageNo(int recommedTotalPageNo) {
        this.recommedTotalPageNo = recommedTotalPageNo;
    }

    /**
     * This callback and the ones down to onLogout do nothing; they exist only to satisfy
     * Listeners.IInitListener and Listeners.IAuthListener.
     */
    @Override
    public void onInitFinish() {
    }

    @Override
    public void onInitError(String arg0) {
    }

    @Override
    public void onAuthCancel() {
    }

    @Override
    public void onAuthError(int arg0, String arg1) {
    }

    @Override
    public void onAuthSucess(int arg0) {
    }

    @Override
    public void onLogout() {
    }

    public int getCurrentConstellationDetailsPageNo() {
        return currentConstellationDetailsPageNo;
    }

    public void setCurrentConstellationDetailsPageNo(
            int currentConstellationDetailsPageNo) {
        this.currentConstellationDetailsPageNo = currentConstellationDetailsPageNo;
    }

    public int getCurentConstellationDetailsFocus() {
        return currentConstellationDetailsFocus;
    }

    public void setCurentConstellationDetailsFocus(
            int curentConstellationDetailsFocus) {
        this.currentConstellationDetailsFocus = curentConstellationDetailsFocus;
    }

    public List<FavoritesBean.FavoritesData.Favorites> getFaList() {
        return faList;
    }

    public void setFaList(List<FavoritesBean.FavoritesData.Favorites> faList) {
        this.faList = faList;
    }

    public List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> getBrList() {
        return brList;
    }

    public void setBrList(List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistory> brList) {
        this.brList = brList;
    }

    public int getFaOrBrSelect() {
        return faOrBrSelect;
    }

    public void setFaOrBrSelect(int faOrBrSelect) {
        this.faOrBrSelect = faOrBrSelect;
    }

    public int getCurrentFaOrBrPageNo() {
        return currentFaOrBrPageNo;
    }

    public void setCurrentFaOrBrPageNo(int currentFaOrBrPageNo) {
        this.currentFaOrBrPageNo = currentFaOrBrPageNo;
    }

    public int getTotalFaOrBrPageNo() {
        return totalFaOrBrPageNo;
    }

    public void setTotalFaOrBrPageNo(int totalFaOrBrPageNo) {
        this.totalFaOrBrPageNo = totalFaOrBrPageNo;
    }

    public List<List<TvShowListResponse.TvShowLists.TvShowList>> getTvLists() {
        return tvLists;
    }

    public void setTvLists(List<List<TvShowListResponse.TvShowLists.TvShowList>> tvLists) {
        this.tvLists = tvLists;
    }

    // 保存每种星座直播频道资源集合列表
    public List<List<InfoBean>> getConstellationInfoList() {
        return constellationInfoList;
    }

    public void setConstellationInfoList(
            List<List<InfoBean>> constellationInfoList) {
        this.constellationInfoList = constellationInfoList;
    }

    public int getCurrentHeaderDetailsFocus() {
        return currentHeaderDetailsFocus;
    }

    public void setCurrentHeaderDetailsFocus(int currentHeaderDetailsFocus) {
        this.currentHeaderDetailsFocus = currentHeaderDetailsFocus;
    }

    public int getCurrentHeaderDetailsPageNo() {
        return currentHeaderDetailsPageNo;
    }

    public void setCurrentHeaderDetailsPageNo(int currentHeaderDetailsPageNo) {
        this.currentHeaderDetailsPageNo = currentHeaderDetailsPageNo;
    }

    public boolean isOpenVip() {
        return openVip;
    }

    public void setOpenVip(boolean openVip) {
        this.openVip = openVip;
    }

    public int getLoginType() {
        return LoginType;
    }

    public void setLoginType(int loginType) {
        LoginType = loginType;
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public void setAppStartTime(long appStartTime) {
        this.appStartTime = appStartTime;
    }




    /**
     * Network-state changes from CloudConnectNetworkStateListener are accepted here and in
     * onDisconnected and ignored.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * For every Volley error reported to this object, it shows one toast, calls
     * AppUtil.setMainBtnsFocus(), and then forwards the same error to each registered handler.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        new CustomToast(this, "网络异常，请稍后尝试！").show();
        AppUtil.setMainBtnsFocus();
        // Handlers are called in the order they were added. The loop iterates the ArrayList
        // directly, so a handler that calls setErrorListener or removeErrorListener from inside
        // this callback triggers ConcurrentModificationException.
        for (Response.ErrorListener handler : mHandlers) {
            handler.onErrorResponse(error);
        }
    }

    /**
     * Holds strong references for as long as the application lives, so an activity registered here
     * stays reachable until it is removed.
     */
    private List<Response.ErrorListener> mHandlers = new ArrayList<Response.ErrorListener>();
    /**
     * Adds to the list; a handler keeps getting errors until removeErrorListener() takes it out.
     */
    public void setErrorListener(Response.ErrorListener handler) {
        mHandlers.add(handler);
    }

    /**
     * ArrayList.remove(Object) takes out only the first equal entry. A handler added twice stays
     * registered once and still gets errors.
     */
    public void removeErrorListener(Response.ErrorListener handler) {
        mHandlers.remove(handler);
    }

}
