/*
 * Wraps every server call of the app in one singleton. Each public call builds a parameter map or
 * a JSON-RPC request, then post or rpc turns it into a FastJsonRequest, and send attaches the
 * stored session and queues it on CloudConnector; replies come back parsed into the given bean
 * class. Login and logout answers pass through a wrapper that stores or clears memberId and sid,
 * in the static fields and in the preferences, before the caller's listener runs. createVipOrder
 * chains a form call into an rpc call. getInstance must run before getProvince, which reads the
 * instance's context.
 */
package huan.mianyang.hongniang.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import huan.mianyang.hongniang.R;
import huan.mianyang.hongniang.data.AddFavoritesBean;
import huan.mianyang.hongniang.data.BrowsingHistoryBean;
import huan.mianyang.hongniang.data.CancelFavoritesBean;
import huan.mianyang.hongniang.data.Citys;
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
import huan.mianyang.hongniang.data.Order;
import huan.mianyang.hongniang.data.OrderBean;
import huan.mianyang.hongniang.data.PraiseViewBean;
import huan.mianyang.hongniang.data.PrivilegeBean;
import huan.mianyang.hongniang.data.ProductBean;
import huan.mianyang.hongniang.data.Provinces;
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
import huan.mianyang.hongniang.pay.RSAUtils;
import tv.huan.my.lib.cloudconnector.CloudConnectNetworkStateListener;
import tv.huan.my.lib.cloudconnector.CloudConnector;
import tv.huan.my.lib.cloudconnector.FastJsonRequest;

/**
 * The one client of the platform server. TrueLovePlatformInf calls are form POSTs to
 * server_url + method name, answered with status/msg/data; HuanLovePlatformInf calls are JSON-RPC
 * 2.0 POSTs to server_url + "rpc". Both send the login session as the cookie "sid", and every
 * request reports its failure to the error listener set last.
 */
public class TrueLovePlatform implements TrueLovePlatformInf, HuanLovePlatformInf {

	/**
	 * The key createVipOrder passes to RSAUtils.sign for the order JSON.
	 */
	public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
	public static final String MY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCaZRRTqoCrUC5Dd/OsXrf1RxdpT1tSTY4AOBBzqlZNRF5glXfxpKx+tk/kSVVOPyqvwQln/Wiu6Vp1WjMtRAhdCGzYa1L43sswV7hZQSGDHiSrIjuzFacnf2TIdterwJQZc/mFsEG2ju5ou1i24wVtyst+O4VUyDRmkx9nyawKQIDAQAB";

	private static final String PREFERENCES = "TrueLovePlatform";
	private static final String KEY_MEMBER_ID = "memberId";
	private static final String KEY_SID = "sid";
	private static final String FORM_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";
	private static final String JSON_TYPE = "application/json; charset=utf-8";

	private static TrueLovePlatform instance = null;
	/**
	 * The logged-in member, 0 for a guest, and the session sent with every call. Kept in the
	 * preferences, so a login outlives the process.
	 */
	private static volatile int memberId = 0;
	private static volatile String sid = null;

	private final Context context;
	private final String serverUrl;
	/**
	 * Shared by every rpc call; incrementAndGet gives 1 to the first, then 2, 3 and so on, without
	 * locking across threads.
	 */
	private final AtomicInteger rpcId = new AtomicInteger();
	/**
	 * Null means deliverError drops its message; post and rpc hand whatever is here at build time
	 * to the request.
	 */
	private Response.ErrorListener errorListener = null;

	private TrueLovePlatform(Context context) {
		this.context = context;
		// Concatenated with no separator, as serverUrl + call or serverUrl + "rpc", so any /
		// between base and name has to be part of the resource.
		serverUrl = context.getString(R.string.server_url);
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// Restores a login saved by keepLogin; a fresh install reads memberId 0 and sid null, a
		// guest.
		memberId = preferences.getInt(KEY_MEMBER_ID, 0);
		sid = preferences.getString(KEY_SID, null);
		CloudConnector.getInstance().init(context);
	}

	/**
	 * synchronized so two first calls on different threads build only one instance; the
	 * application context is kept so the singleton holds on to no activity.
	 */
	public static synchronized TrueLovePlatform getInstance(Context context) {
		if (instance == null) {
			instance = new TrueLovePlatform(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Static, so it can be called before getInstance too, returning 0 until the preferences have
	 * been read.
	 */
	public static int getMemberId() {
		return memberId;
	}

	public static CloudConnector getCloudConnector() {
		return CloudConnector.getInstance();
	}

	/**
	 * The same photo at another size: the server names sizes in the last "_n" before the file
	 * extension.
	 */
	public static String getOtherSizePhoto(int size, String photoUrl) {
		// null gives "", not null, so callers can pass the result on without a check.
		if (photoUrl == null) {
			return "";
		}
		// The pattern is anchored at the end, so only the digits right before the extension
		// change: size 200 on "a_1_60.jpg" gives "a_1_200.jpg". A URL without such an ending, such
		// as "a.jpg" or one ending in a query, comes back unchanged.
		return photoUrl.replaceFirst("_\\d+(\\.\\w+)$", "_" + size + "$1");
	}

	/**
	 * Provinces with their cities, from the string resources provinces ("key:name,...") and citys
	 * ("provinceKey-cityKey:name,..."). A city keeps its whole "provinceKey-cityKey" as its key.
	 */
	public static Provinces getProvince() {
		// instance is set only by getInstance, so calling this first throws NullPointerException.
		Context context = instance.context;
		Provinces provinces = new Provinces();
		ArrayList<Provinces.Province> list = new ArrayList<Provinces.Province>();
		// Only for lookup by key; list keeps the resource order. With a duplicate province key
		// both stay in the list, but cities attach to the later one.
		Map<String, Provinces.Province> byKey = new HashMap<String, Provinces.Province>();
		for (String entry : context.getString(R.string.provinces).split(",")) {
			// Each entry must contain a colon, or pair[1] throws ArrayIndexOutOfBoundsException;
			// text after a second colon is dropped.
			String[] pair = entry.split(":");
			Provinces.Province province = provinces.new Province();
			province.setValuekey(pair[0]);
			province.setValue(pair[1]);
			list.add(province);
			byKey.put(pair[0], province);
		}
		for (String entry : context.getString(R.string.citys).split(",")) {
			String[] pair = entry.split(":");
			Citys.City city = new Citys.City();
			city.setValuekey(pair[0]);
			city.setValue(pair[1]);
			// The province key is the text before the first '-': city "3-12:X" joins province "3"
			// and keeps "3-12" as its key. A city key without '-' makes indexOf return -1 and
			// substring throw; an unknown province key drops the city.
			Provinces.Province province = byKey.get(pair[0].substring(0, pair[0].indexOf('-')));
			if (province != null) {
				province.getCitys().add(city);
			}
		}
		provinces.setData(list);
		return provinces;
	}

	/**
	 * Affects only requests built after this call; ones already queued report to the listener they
	 * were built with.
	 */
	public void setErrorListener(Response.ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public Response.ErrorListener getErrorListener() {
		return errorListener;
	}

	public void setNetworkStateListener(CloudConnectNetworkStateListener listener) {
		CloudConnector.getInstance().addCloudConnectNetworkStateListener(listener);
	}

	/**
	 * Sets the static fields first, so getMemberId sees the new member at once, then writes the
	 * preferences with commit, which runs synchronously on the calling thread; its result is not
	 * checked. Passing null for sid, as logout does, removes that key from the preferences.
	 */
	private void keepLogin(int id, String session) {
		memberId = id;
		sid = session;
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(KEY_MEMBER_ID, id).putString(KEY_SID, session).commit();
	}

	/**
	 * Stores the member and session of a successful login before the caller sees the answer.
	 */
	private Response.Listener<LoginBean> loginListener(final Response.Listener<LoginBean> listener) {
		return new Response.Listener<LoginBean>() {
			@Override
			public void onResponse(LoginBean response) {
				// Only status 1 with data counts as a login; any other answer leaves the stored
				// member and session as they were, and the listener still receives it.
				if (response.getStatus() == 1 && response.getData() != null) {
					keepLogin(response.getData().getMemberId(), response.getData().getSid());
				}
				// listener must not be null; it is called for every parsed answer, after
				// keepLogin.
				listener.onResponse(response);
			}
		};
	}

	private static Map<String, String> params(Object... namesAndValues) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Arguments come in name, value pairs: params("a", 1, "b", x) maps a to "1". An odd count
		// throws ArrayIndexOutOfBoundsException on the last name; a null value becomes the text
		// "null"; a repeated name keeps its first position and its last value.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.put((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
		}
		return params;
	}

	private <T> void send(FastJsonRequest<T> request) {
		// Answers are not cached, so each call reaches the server.
		request.setShouldCache(false);
		// Read once into a local, so the null check and the cookie use the same value even if a
		// login or logout changes sid meanwhile; a guest sends no cookie.
		String session = sid;
		if (session != null) {
			request.setCookieName(KEY_SID);
			request.setCookieValue(session);
		}
		CloudConnector.getInstance().addRequest(request);
	}

	/**
	 * Form calls pass params through setParams with a null body, while rpc passes a JSON body and
	 * no params.
	 */
	private <T> void post(String call, Map<String, String> params, Class<T> clazz, Response.Listener<T> listener) {
		FastJsonRequest<T> request = new FastJsonRequest<T>(Request.Method.POST, serverUrl + call, null,
				clazz, listener, errorListener, null);
		request.setParams(params);
		request.setContenType(FORM_TYPE);
		send(request);
	}

	private <T> void rpc(String method, JsonRpc2Request req, Class<T> clazz, Response.Listener<T> listener, Object context) {
		// id and method are overwritten here, so whatever the caller set is lost, and a reused
		// request gets a new id each time.
		req.setId(rpcId.incrementAndGet());
		req.setMethod(method);
		// The body is built now by toString, so changes made to req after this call are not sent.
		FastJsonRequest<T> request = new FastJsonRequest<T>(Request.Method.POST, serverUrl + "rpc", req.toString(),
				clazz, listener, errorListener, context);
		request.setContenType(JSON_TYPE);
		send(request);
	}

	private void deliverError(String message) {
		// With no error listener set, the failure is dropped; the message may be null.
		if (errorListener != null) {
			errorListener.onErrorResponse(new VolleyError(message));
		}
	}

	@Override
	public void VerifyLogin(String token, Response.Listener<LoginBean> listener) {
		// The token is the one from getQrCode; a status-1 answer logs the member in through
		// loginListener.
		post("VerifyLogin", params("token", token), LoginBean.class, loginListener(listener));
	}

	@Override
	public void LoginLovePlatform(String phoneNumber, String passWord, Response.Listener<LoginBean> listener) {
		post("LoginLovePlatform", params("phone", phoneNumber, "password", passWord), LoginBean.class, loginListener(listener));
	}

	@Override
	public void LogoutLovePlatform(final Response.Listener<LogoOutBean> listener) {
		post("LogoutLovePlatform", params(), LogoOutBean.class, new Response.Listener<LogoOutBean>() {
			@Override
			public void onResponse(LogoOutBean response) {
				// The login is cleared only on status 1; on any other status the member stays
				// logged in locally.
				if (response.getStatus() == 1) {
					keepLogin(0, null);
				}
				listener.onResponse(response);
			}
		});
	}

	@Override
	public void LoginHelper(Response.Listener<LoginHelpBean> listener) {
		post("LoginHelper", params(), LoginHelpBean.class, listener);
	}

	@Override
	public void getConstellationRecommandation(int id, int pageIndex, int pageSize, Response.Listener<ViewConstellationRecommendBean> listener) {
		post("getConstellationRecommandation", params("constellationId", id, "pageIndex", pageIndex, "pageSize", pageSize),
				ViewConstellationRecommendBean.class, listener);
	}

	@Override
	public void getTVProgramList(int type, int pageIndex, Response.Listener<ViewTVProgramListedBean> listener) {
		// Sends no pageSize, so the page length is the server's choice.
		post("getTVProgramList", params("type", type, "pageIndex", pageIndex), ViewTVProgramListedBean.class, listener);
	}

	@Override
	public void getTVProgramDetialed(int tvProgramId, Response.Listener<TVProgramDetailedBean> listener) {
		// The programme id goes as tvId, the key TVProgram.tvId is read from.
		post("getTVProgramDetialed", params("tvId", tvProgramId), TVProgramDetailedBean.class, listener);
	}

	@Override
	public void getConstellationMore(Response.Listener<ViewConstellationListBean> listener) {
		post("getConstellationMore", params(), ViewConstellationListBean.class, listener);
	}

	@Override
	public void sendSmsCode(String phone, Response.Listener<SMSCodeBean> listener) {
		post("sendSmsCode", params("phone", phone), SMSCodeBean.class, listener);
	}

	@Override
	public void verifySmsCode(String newPhone, String code, Response.Listener<VerifySmsCodeBean> listener) {
		post("verifySmsCode", params("phone", newPhone, "code", code), VerifySmsCodeBean.class, listener);
	}

	@Override
	public void getMyMember(Response.Listener<VIPMemberBean> listener) {
		post("getMyMember", params(), VIPMemberBean.class, listener);
	}

	@Override
	public void getPrivilegeList(Response.Listener<PrivilegeBean> listener) {
		post("getPrivilegeList", params(), PrivilegeBean.class, listener);
	}

	@Override
	public void applyTVLove(int tvProgramId, String name, Response.Listener<TVProgramRegistrationBean> listener) {
		post("applyTVLove", params("tvId", tvProgramId, "name", name), TVProgramRegistrationBean.class, listener);
	}

	@Override
	public void getTVLoveApplyInfo(Response.Listener<RegistrationInfoBean> listener) {
		post("getTVLoveApplyInfo", params(), RegistrationInfoBean.class, listener);
	}

	@Override
	public void getVIPProductList(Response.Listener<ProductBean> listener) {
		post("getVIPProductList", params(), ProductBean.class, listener);
	}

	@Override
	public void verifyCurrentPhone(String phone, Response.Listener<VerifyCurrentPhoneBean> listener) {
		post("verifyCurrentPhone", params("phone", phone), VerifyCurrentPhoneBean.class, listener);
	}

	@Override
	public void applyOffLineService(Response.Listener<OffLineServiceApplyBean> listener) {
		post("applyOffLineService", params(), OffLineServiceApplyBean.class, listener);
	}

	@Override
	public void getMemberPhotoList(int id, int pageIndex, int size, int type, Response.Listener<MemberPictureBean> listener) {
		// size goes as pageSize; type is passed through unchecked.
		post("getMemberPhotoList", params("memberId", id, "pageIndex", pageIndex, "pageSize", size, "type", type),
				MemberPictureBean.class, listener);
	}

	@Override
	public void getMemberVideoList(int id, Response.Listener<UserVideoBean> listener) {
		post("getMemberVideoList", params("memberId", id), UserVideoBean.class, listener);
	}

	@Override
	public void getRecommendMemberList(int pageIndex, int size, Response.Listener<RecommendListedBean> listener) {
		post("getRecommendMemberList", params("pageIndex", pageIndex, "pageSize", size), RecommendListedBean.class, listener);
	}

	@Override
	public void getTheThirdMemberInfo(int id, Response.Listener<ViewThirdPartInfoBean> listener) {
		post("getTheThirdMemberInfo", params("memberId", id), ViewThirdPartInfoBean.class, listener);
	}

	@Override
	public void getVideoList(Response.Listener<MemberVideoBean> listener) {
		post("getVideoList", params(), MemberVideoBean.class, listener);
	}

	/**
	 * Creates the order, then asks for its payment with newProductOrder: the order's JSON signed
	 * with PRIVATE_KEY, and the Order as the answer's context.
	 */
	@Override
	public void createVipOrder(String productId, final Response.Listener<NewProductOrderResponse> listener) {
		// Step one, a form call whose OrderBean carries the Order; everything after runs inside
		// its listener, so the caller's listener fires only when both steps succeed.
		post("createVipOrder", params("productId", productId), OrderBean.class, new Response.Listener<OrderBean>() {
			@Override
			public void onResponse(OrderBean response) {
				// A non-1 status or missing data ends the chain here, with the server's msg as the
				// error; the caller's listener is not called.
				if (response.getStatus() != 1 || response.getData() == null) {
					deliverError(response.getMsg());
					return;
				}
				Order order = response.getData();
				NewProductOrderRequest req = new NewProductOrderRequest();
				NewProductOrderRequest.Params params = req.new Params();
				// The JSON text is built once and the sign is computed over its UTF-8 bytes, so
				// the signed bytes are exactly the order string that is sent.
				params.setOrder(JSON.toJSONString(order));
				try {
					params.setSign(RSAUtils.sign(params.getOrder().getBytes("UTF-8"), PRIVATE_KEY));
				} catch (Exception e) {
					// If signing throws, the trace is printed and the rpc still goes out without a
					// sign set here.
					e.printStackTrace();
				}
				req.setParams(params);
				rpc("newProductOrder", req, NewProductOrderResponse.class, new Response.Listener<NewProductOrderResponse>() {
					@Override
					public void onResponse(NewProductOrderResponse answer) {
						// A JSON-RPC answer without result counts as failure: its error message,
						// or null when there is no error object, goes to the error listener.
						if (answer.getResult() == null) {
							deliverError(answer.getError() != null ? answer.getError().getMessage() : null);
							return;
						}
						listener.onResponse(answer);
					}
				}, order);
			}
		});
	}

	/**
	 * targetId is the video's member.
	 */
	@Override
	public void likeIt(int targetId, int type, int videoId, Response.Listener<PraiseViewBean> listener) {
		post("likeIt", params("memberId", targetId, "type", type, "videoId", videoId), PraiseViewBean.class, listener);
	}

	/**
	 * type 0 lists the members followed, 1 the followers.
	 */
	@Override
	public void getFavoritesList(int type, int page, int size, Response.Listener<FavoritesBean> listener) {
		post("getFavoritesList", params("type", type, "pageIndex", page, "pageSize", size), FavoritesBean.class, listener);
	}

	/**
	 * type 1 lists the members viewed, 0 who viewed the member.
	 */
	@Override
	public void getBrowsingHistoryList(int type, int page, int size, Response.Listener<BrowsingHistoryBean> listener) {
		post("getBrowsingHistoryList", params("type", type, "pageIndex", page, "pageSize", size), BrowsingHistoryBean.class, listener);
	}

	@Override
	public void addFavorites(int favoritesId, Response.Listener<AddFavoritesBean> listener) {
		post("addFavorites", params("memberId", favoritesId), AddFavoritesBean.class, listener);
	}

	@Override
	public void cancelFavorites(int id, int pageIndex, int favoritesId, Response.Listener<CancelFavoritesBean> listener) {
		// The first argument goes as type and the third as memberId, so the argument order differs
		// from the key order.
		post("cancelFavorites", params("memberId", favoritesId, "type", id, "pageIndex", pageIndex), CancelFavoritesBean.class, listener);
	}

	/**
	 * The form the callers use: the member no longer followed, and the list type.
	 */
	public void cancelFavorites(int memberId, int type, Response.Listener<CancelFavoritesBean> listener) {
		// Unlike the four-argument form, this sends no pageIndex.
		post("cancelFavorites", params("memberId", memberId, "type", type), CancelFavoritesBean.class, listener);
	}

	@Override
	public void getMailList(int type, int pageIndex, int size, Response.Listener<MailListBean> listener) {
		post("getMailList", params("type", type, "pageIndex", pageIndex, "pageSize", size), MailListBean.class, listener);
	}

	@Override
	public void sendMail(int mateId, String content, Response.Listener<SendMailBean> listener) {
		post("sendMail", params("memberId", mateId, "content", content), SendMailBean.class, listener);
	}

	@Override
	public void readMailContext(int id, int pageIndex, int size, Response.Listener<ReadMailBean> listener) {
		post("readMailContext", params("memberId", id, "pageIndex", pageIndex, "pageSize", size), ReadMailBean.class, listener);
	}

	/**
	 * Deletes the conversation with the member.
	 */
	@Override
	public void deleteMail(int memberId, Response.Listener<DeleteMailBean> listener) {
		post("deleteMail", params("memberId", memberId), DeleteMailBean.class, listener);
	}

	@Override
	public void getQrCode(Response.Listener<QRCodeBean> listener) {
		post("getQrCode", params(), QRCodeBean.class, listener);
	}

	/**
	 * The chosen members go as "id,id,...".
	 */
	@Override
	public void getFaceSearchResult(int[] memberIds, int pageIndex, int size, Response.Listener<FaceSearchBean> listener) {
		StringBuilder idList = new StringBuilder();
		for (int i = 0; i < memberIds.length; i++) {
			// Joins without a trailing comma: {3, 7, 9} gives "3,7,9", and an empty array sends
			// memberIds with no ids. The StringBuilder becomes text through params.
			idList.append(i == 0 ? "" : ",").append(memberIds[i]);
		}
		post("getFaceSearchResult", params("memberIds", idList, "pageIndex", pageIndex, "pageSize", size), FaceSearchBean.class, listener);
	}

	/**
	 * count is the number of faces.
	 */
	@Override
	public void getFaceSearchKey(int sex, int count, Response.Listener<FaceSearchFeatureBean> listener) {
		post("getFaceSearchKey", params("sex", sex, "count", count), FaceSearchFeatureBean.class, listener);
	}

	/**
	 * The caller passes the member shown, whose next member is asked for.
	 */
	@Override
	public void getNextMember(int pId, Response.Listener<NextMemberBean> listener) {
		post("getNextMember", params("memberId", pId), NextMemberBean.class, listener);
	}

	@Override
	public void getConstellationLove(int constellationId, Response.Listener<ViewConstellationLoveBean> listener) {
		post("getConstellationLove", params("constellationId", constellationId), ViewConstellationLoveBean.class, listener);
	}

	@Override
	public void getMateConditionInfomation(Response.Listener<MateConditionBean> listener) {
		post("getMateConditionInfomation", params(), MateConditionBean.class, listener);
	}

	/**
	 * -1 stands for 不限.
	 */
	@Override
	public void setMateConditionInfomation(String workCityCode, int minAge, int maxAge, int salary, int minHeight, int maxHeight, int education, int tag, Response.Listener<ModifyMateInfomationBean> listener) {
		// All eight values go as form text, so -1 arrives as "-1".
		post("setMateConditionInfomation", params("workCityCode", workCityCode, "minAge", minAge, "maxAge", maxAge,
				"salary", salary, "minHeight", minHeight, "maxHeight", maxHeight, "education", education, "tag", tag),
				ModifyMateInfomationBean.class, listener);
	}

	@Override
	public void getLoveAtFirstSightList(LoveAtFirstSightListRequest req, Response.Listener<LoveAtFirstSightListResponse> listener) {
		// The first rpc call of the process gets id 1; ids rise across all rpc methods, not per
		// method.
		rpc("getLoveAtFirstSightList", req, LoveAtFirstSightListResponse.class, listener, null);
	}

	@Override
	public void getTvShowList(TvShowListRequest req, Response.Listener<TvShowListResponse> listener) {
		// A JSON-RPC error reaches this listener as an answer with a null result; only
		// createVipOrder turns such answers into error-listener calls.
		rpc("getTvShowList", req, TvShowListResponse.class, listener, null);
	}

	@Override
	public void getOperationInfo(OperationInfoRequest req, Response.Listener<OperationInfoResponse> listener) {
		rpc("getOperationInfo", req, OperationInfoResponse.class, listener, null);
	}

	@Override
	public void getStartPoster(StartPosterRequest req, Response.Listener<StartPosterResponse> listener) {
		rpc("getStartPoster", req, StartPosterResponse.class, listener, null);
	}

	@Override
	public void newProductOrder(NewProductOrderRequest req, Response.Listener<NewProductOrderResponse> listener) {
		// Unlike the call made inside createVipOrder, this passes no Order as context and sends
		// req as the caller built it, sign included.
		rpc("newProductOrder", req, NewProductOrderResponse.class, listener, null);
	}

	@Override
	public void appNoticeOrderResult(AppNoticeOrderResultRequest req, Response.Listener<AppNoticeOrderResultResponse> listener) {
		rpc("appNoticeOrderResult", req, AppNoticeOrderResultResponse.class, listener, null);
	}

	@Override
	public void getBuyVipItemList(BuyVipItemListRequest req, Response.Listener<BuyVipItemListResponse> listener) {
		// The listener gets the answer as parsed, so check getResult for null before reading the
		// products.
		rpc("getBuyVipItemList", req, BuyVipItemListResponse.class, listener, null);
	}
}
