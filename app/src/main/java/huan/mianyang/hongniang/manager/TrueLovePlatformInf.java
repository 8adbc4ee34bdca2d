/*
 * Declares the callback contract for the platform's account, TV program, membership, media,
 * favorites, mail, face search and match-condition calls. Every method takes plain arguments plus
 * a Volley Response.Listener typed to a bean from the data package. The one exception is
 * createVipOrder, which answers with NewProductOrderResponse from this package. Results arrive
 * only through that listener: no method returns a value or takes an error listener, so failure
 * handling lies with the implementation. Many list calls take a page index, so callers page by
 * repeating the call with a higher index.
 */
package huan.mianyang.hongniang.manager;

import com.android.volley.Response;

import huan.mianyang.hongniang.data.AddFavoritesBean;
import huan.mianyang.hongniang.data.BrowsingHistoryBean;
import huan.mianyang.hongniang.data.CancelFavoritesBean;
import huan.mianyang.hongniang.data.DeleteMailBean;
import huan.mianyang.hongniang.data.FaceSearchBean;
import huan.mianyang.hongniang.data.FaceSearchFeatureBean;
import huan.mianyang.hongniang.data.FavoritesBean;
import huan.mianyang.hongniang.data.LoginBean;
import huan.mianyang.hongniang.data.LoginHelpBean;
import huan.mianyang.hongniang.data.LogoOutBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.MateConditionBean;
import huan.mianyang.hongniang.data.MemberPictureBean;
import huan.mianyang.hongniang.data.MemberVideoBean;
import huan.mianyang.hongniang.data.ModifyMateInfomationBean;
import huan.mianyang.hongniang.data.NextMemberBean;
import huan.mianyang.hongniang.data.OffLineServiceApplyBean;
import huan.mianyang.hongniang.data.PraiseViewBean;
import huan.mianyang.hongniang.data.PrivilegeBean;
import huan.mianyang.hongniang.data.ProductBean;
import huan.mianyang.hongniang.data.QRCodeBean;
import huan.mianyang.hongniang.data.ReadMailBean;
import huan.mianyang.hongniang.data.RecommendListedBean;
import huan.mianyang.hongniang.data.RegistrationInfoBean;
import huan.mianyang.hongniang.data.SMSCodeBean;
import huan.mianyang.hongniang.data.SendMailBean;
import huan.mianyang.hongniang.data.TVProgramDetailedBean;
import huan.mianyang.hongniang.data.TVProgramRegistrationBean;
import huan.mianyang.hongniang.data.UserVideoBean;
import huan.mianyang.hongniang.data.VIPMemberBean;
import huan.mianyang.hongniang.data.VerifyCurrentPhoneBean;
import huan.mianyang.hongniang.data.VerifySmsCodeBean;
import huan.mianyang.hongniang.data.ViewConstellationListBean;
import huan.mianyang.hongniang.data.ViewConstellationLoveBean;
import huan.mianyang.hongniang.data.ViewConstellationRecommendBean;
import huan.mianyang.hongniang.data.ViewTVProgramListedBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;

/**
 * Arguments are passed as separate primitives, arrays and strings rather than request objects,
 * unlike HuanLovePlatformInf. getTVProgramList and cancelFavorites take a page index without a
 * size, so that size is left to the implementation. getConstellationRecommandation,
 * getMemberPhotoList, getRecommendMemberList, getFavoritesList, getBrowsingHistoryList,
 * getMailList, readMailContext and getFaceSearchResult take both an index and a size.
 * setMateConditionInfomation sends age and height as min and max pairs. The signature does not
 * order them, so a caller passing minAge 30 and maxAge 25 gets no check from the interface itself.
 */
public interface TrueLovePlatformInf {
	
	/**
	 * Checks a saved token instead of a phone and password. It answers with the same LoginBean as
	 * LoginLovePlatform, and these are the only two methods yielding a LoginBean, so one listener
	 * can serve either login path. This signature does not fix the token's format.
	 */
	void VerifyLogin(String  token,Response.Listener<LoginBean> listener);
	/**
	 * 登陆真心接口
	 * @param phoneNumber 电话号码
	 * @param passWord 登陆密码
	 */
	void LoginLovePlatform(String phoneNumber,String passWord,Response.Listener<LoginBean> listener);
	/**
	 * 登出真心接口
	 */
	void LogoutLovePlatform(Response.Listener<LogoOutBean> listener);
	/**
	 * 获取登陆小助手信息
	 */
	void LoginHelper(Response.Listener<LoginHelpBean> listener);
	/**
	 * 推荐
	 */
	void getConstellationRecommandation(int id,int pageIndex,int pageSize,Response.Listener<ViewConstellationRecommendBean> listener);
	/**
	 * 获取电视节目列表
	 * @param type 类型：1:本月节目 2下月节目
	 * @param pageIndex 第几页
	 */
	void getTVProgramList(int type,int pageIndex,Response.Listener<ViewTVProgramListedBean> listener);
	/**
	 * 获取电视节目详情
	 * @param tvProgramId 电视节目id
	 * @param listener 返回结果
	 */
	void getTVProgramDetialed(int tvProgramId,Response.Listener<TVProgramDetailedBean> listener);
	/**
	 * 获取更多星座列表
	 */
	void getConstellationMore(Response.Listener<ViewConstellationListBean> listener);
	/**
	 * 发送手机验证信息
	 */
	void sendSmsCode(String phone,Response.Listener<SMSCodeBean> listener);
	/**
	 * 提交验证
	 */
	void verifySmsCode(String newPhone,String code,Response.Listener<VerifySmsCodeBean> listener);
	/**
	 * 获取我的会员
	 */
	void getMyMember(Response.Listener<VIPMemberBean> listener);
	/**
	 * 获取特权列表
	 */
	void getPrivilegeList(Response.Listener<PrivilegeBean> listener);
	/**
	 * 新建电视节目报名
	 * @param tvProgramId 电视节目id
	 * @param name 用户姓名
	 */
	void applyTVLove(int tvProgramId,String name,Response.Listener<TVProgramRegistrationBean> listener);
	/**
	 * 前往报名页获取用户信息
	 */
	void getTVLoveApplyInfo(Response.Listener<RegistrationInfoBean> listener);
	/**
	 * 获取VIP商品列表
	 */
	void getVIPProductList(Response.Listener<ProductBean> listener);
	/**
	 * 检验当前手机号
	 */
	void verifyCurrentPhone(String phone,Response.Listener<VerifyCurrentPhoneBean> listener);
	/**
	 * 申请线下服务
	 */
	void applyOffLineService(Response.Listener<OffLineServiceApplyBean> listener);
	/**
	 * 查看特定相册和视频
	 */
	void getMemberPhotoList(int id,int pageIndex,int size,int type,Response.Listener<MemberPictureBean> listener);
	/**
	 * 获取我的视频列表
	 * @param id 用户Id
	 */
	void getMemberVideoList(int id,Response.Listener<UserVideoBean> listener);
	/**
	 * 获取推荐列表
	 */
	void getRecommendMemberList(int pageIndex,int size,Response.Listener<RecommendListedBean> listener);
	/**
	 * 查看第三方用户信息
	 * @param id 用户Id
	 */
	void getTheThirdMemberInfo(int id,Response.Listener<ViewThirdPartInfoBean> listener);
	/**
	 * 获取会员时光隧道列表
	 */
	void getVideoList(Response.Listener<MemberVideoBean> listener);
	/**
	 * 创建VIP会员订单
	 * @param productId 商品Id
	 */
	void createVipOrder(String productId,Response.Listener<NewProductOrderResponse> listener);
	/**
	 * 点赞
	 * @param targetId 目标Id
	 * @param type 文章类型
	 * @param videoId 视频Id
	 */
	void likeIt(int targetId,int type,int videoId,Response.Listener<PraiseViewBean> listener);
	/**
	 * 获取用户收藏列表
	 * @param type 类型
	 * @param page 页数
	 * @param size 每页个数
	 */
	void getFavoritesList(int type,int page,int size,Response.Listener<FavoritesBean> listener);
	/**
	 * 获取用户浏览记录
	 * @param type 类型
	 * @param page 页数
	 * @param size 每页个数
	 */
	void getBrowsingHistoryList(int type,int page,int size,Response.Listener<BrowsingHistoryBean> listener);
	
	
	/**
	 * 添加收藏
	 * @param favoritesId 收藏Id
	 */
	void addFavorites(int favoritesId,Response.Listener<AddFavoritesBean> listener);
	/**
	 * 取消收藏
	 * @param pageIndex 页数
	 * @param favoritesId 收藏Id
	 */
	void cancelFavorites(int id,int pageIndex,int favoritesId,Response.Listener<CancelFavoritesBean> listener);
	/**
	 * 获取收藏通信录
	 * @param type 类型
	 * @param pageIndex 页数
	 * @param size 每页个数
	 */
	void getMailList(int type,int pageIndex,int size,Response.Listener<MailListBean> listener);
	/**
	 * 发送邮件
	 * @param mateId 会员Id
	 */
	void sendMail(int mateId,String content,Response.Listener<SendMailBean> listener);
	/**
	 * 阅读邮件
	 * @param id 会员Id
	 */
	void readMailContext(int id,int pageIndex,int size,Response.Listener<ReadMailBean> listener);
	/**
	 * 删除邮件
	 * @param memberId 会员Id
	 */
	void deleteMail(int memberId,Response.Listener<DeleteMailBean> listener);
	/**
	 * 获取我的二维码信息
	 */
	void getQrCode(Response.Listener<QRCodeBean> listener);
	/**
	 * 获取人脸搜索结果
	 */
	void getFaceSearchResult(int[] memberIds,int pageIndex,int size,Response.Listener<FaceSearchBean> listener);
	/**
	 * 获取人脸检索请求Key值
	 */
	void getFaceSearchKey(int sex,int count,Response.Listener<FaceSearchFeatureBean> listener);
	/**
	 * 获取某个会员的下一个会员
	 */
	void getNextMember(int pId,Response.Listener<NextMemberBean> listener);
	/**
	 * 获取星座爱情数据
	 */
	void getConstellationLove(int constellationId,Response.Listener<ViewConstellationLoveBean> listener);
	
	/**
	 * 获取参数设置数据
	 */
	void getMateConditionInfomation(Response.Listener<MateConditionBean> listener);
	/**
	 * 修改自己搜搜条件
	 */
	void setMateConditionInfomation(String workCityCode,int minAge,int maxAge,int salary,int minHeight,int maxHeight,int education,int tag,Response.Listener<ModifyMateInfomationBean> listener);
}
