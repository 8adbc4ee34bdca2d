/*
 * Drives TrueLovePlatform's calls against the stub server from the JobDriver rule. Each call gets
 * a listener from keep() that appends its response to one shared list, and answer() waits until
 * the list is non-empty and takes the oldest entry. Calls and answer() must therefore pair one to
 * one and in order, or a test reads another call's response. The logged-in member is read through
 * the static getMemberId, and three tests log in through the driver first so member-only calls
 * have a session.
 */
package huan.mianyang.hongniang.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import huan.mianyang.hongniang.data.LoginBean;
import huan.mianyang.hongniang.data.LogoOutBean;
import huan.mianyang.hongniang.data.MailListBean;
import huan.mianyang.hongniang.data.MemberVideoBean;
import huan.mianyang.hongniang.data.Order;
import huan.mianyang.hongniang.data.ProductBean;
import huan.mianyang.hongniang.data.QRCodeBean;
import huan.mianyang.hongniang.data.TVProgramDetailedBean;
import huan.mianyang.hongniang.data.ViewConstellationListBean;
import huan.mianyang.hongniang.data.ViewTVProgramListedBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import tv.huan.huanlove.JobDriver;

/** TrueLovePlatform against the server: its login and logout, the mail boxes, the product order and its notice, and the calls that no screen makes. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCallsTest {

	@Rule
	public final JobDriver driver = new JobDriver();
	private TrueLovePlatform platform;
	/**
	 * Filled by every listener keep() makes and emptied from the front by answer(), so it works as
	 * a first-in, first-out queue.
	 */
	private final List<Object> answers = new ArrayList<Object>();

	@Before
	public void start() throws Exception {
		platform = TrueLovePlatform.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * The method reference adds any response whatever its type; T only lets the listener fit each
	 * call's signature.
	 */
	private <T> Response.Listener<T> keep() {
		return answers::add;
	}

	@SuppressWarnings("unchecked")
	private <T> T answer() throws Exception {
		JobDriver.runUntil("the server's answer", () -> !answers.isEmpty());
		return (T) answers.remove(0);
	}

	@Test
	public void qrLoginKeepsTheMemberUntilLogout() throws Exception {
		platform.getQrCode(this.<QRCodeBean>keep());
		QRCodeBean qr = answer();
		QRCodeBean.QRCode code = qr.getData();
		// Confirms the QR code as the phone would, with the code's url and token and an account's
		// credentials; the reply must carry status 1 before VerifyLogin is called.
		assertTrue(JobDriver.confirmOnPhone(code.getUrl(), code.getToken(), "13800000001", "a123456").contains("\"status\":1"));

		final int[] memberIdSeenByListener = new int[1];
		// Unlike keep(), this listener records getMemberId when the response is delivered, showing
		// the member id is already set by then, and still queues the response for answer().
		platform.VerifyLogin(code.getToken(), response -> {
			memberIdSeenByListener[0] = TrueLovePlatform.getMemberId();
			answers.add(response);
		});
		LoginBean login = answer();
		assertEquals(1, login.getStatus());
		assertEquals(10001, memberIdSeenByListener[0]);

		platform.getTheThirdMemberInfo(TrueLovePlatform.getMemberId(), this.<ViewThirdPartInfoBean>keep());
		ViewThirdPartInfoBean profile = answer();
		assertEquals(10001, profile.getData().getMain().getMemberId());
		assertEquals("晓雪", profile.getData().getMain().getNickName());

		platform.LogoutLovePlatform(this.<LogoOutBean>keep());
		assertEquals(1, this.<LogoOutBean>answer().getStatus());
		assertEquals(0, TrueLovePlatform.getMemberId());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		platform.LoginLovePlatform("13800000001", "wrong", this.<LoginBean>keep());
		LoginBean login = answer();
		assertEquals(0, login.getStatus());
		assertEquals("手机号或密码错误", login.getMsg());
		assertEquals(0, TrueLovePlatform.getMemberId());
	}

	@Test
	public void phoneLoginAndVipProducts() throws Exception {
		driver.login("13800000001", "a123456");
		platform.getVIPProductList(this.<ProductBean>keep());
		ProductBean products = answer();
		assertEquals(0, products.getData().getPayStatus());
		ProductBean.Products.Product year = products.getData().getList().get(0);
		assertEquals(128, year.getProductId());
		assertEquals("12个月", year.getMonthStr());
		assertEquals("298.00", year.getRealPrice());
		// 298.00 / 12 = 24.833…, shown to two places.
		assertEquals("24.83", year.getMonthPrice());
		// the dearest monthly rate is the three months' 98.00 / 3: twelve of them make 392.00
		assertEquals("392.00", year.getInitPriceStr());
		// 1 - 298.00 / 392.00 = 0.2398, shown as a whole percent.
		assertEquals("24%", year.getSavepercent());
		assertEquals(1, year.getIsAcount());
		assertEquals(3, products.getData().getList().size());

		// Logging in again without logging out replaces the member, and the server's session table
		// must map the new sid to 10002.
		platform.LoginLovePlatform("13800000002", "b123456", this.<LoginBean>keep());
		LoginBean login = answer();
		assertEquals(1, login.getStatus());
		assertEquals(10002, TrueLovePlatform.getMemberId());
		assertEquals(Integer.valueOf(10002), driver.server.store().sessions.get(login.getData().getSid()));
		platform.getVIPProductList(this.<ProductBean>keep());
		// The same call gives payStatus 1 for member 10002 where 10001 got 0, so the list depends
		// on who is logged in.
		assertEquals("a running membership", 1, this.<ProductBean>answer().getData().getPayStatus());
	}

	@Test
	public void tvProgrammesOfThisAndNextMonth() throws Exception {
		// Setting day 1 before adding a month avoids day-of-month clamping: 31 January plus one
		// month would otherwise land on the last day of February.
		Calendar next = Calendar.getInstance();
		next.set(Calendar.DAY_OF_MONTH, 1);
		next.add(Calendar.MONTH, 1);
		platform.getTVProgramList(1, 1, this.<ViewTVProgramListedBean>keep());
		ViewTVProgramListedBean thisMonth = answer();
		assertEquals(3, thisMonth.getData().getList().size());
		assertEquals(501, thisMonth.getData().getList().get(0).getTvId());
		// Digits and dashes are literal text in the pattern, so the expected time keeps today's
		// year and month with a fixed day and hour; the server's dates must follow the current
		// month.
		assertEquals(new SimpleDateFormat("yyyy-MM-06 20:00").format(new Date()), thisMonth.getData().getList().get(0).getPlayTime());
		platform.getTVProgramList(2, 1, this.<ViewTVProgramListedBean>keep());
		ViewTVProgramListedBean nextMonth = answer();
		assertEquals(2, nextMonth.getData().getList().size());
		assertEquals(1, nextMonth.getData().getTotalPage());

		platform.getTVProgramDetialed(504, this.<TVProgramDetailedBean>keep());
		TVProgramDetailedBean detail = answer();
		assertEquals("户外约会，考验默契。", detail.getData().getIntroduce());
		// Programme 504 is one of next month's, so its expected time is formatted from next, not
		// from today.
		assertEquals(new SimpleDateFormat("yyyy-MM-03 20:00").format(next.getTime()), detail.getData().getPlayTime());
		assertEquals("22-35岁单身，喜欢户外", detail.getData().getSignRequire());
		// An unknown id still reaches the listener, as status 0 with null data.
		platform.getTVProgramDetialed(999, this.<TVProgramDetailedBean>keep());
		TVProgramDetailedBean none = answer();
		assertEquals(0, none.getStatus());
		assertNull(none.getData());
	}

	@Test
	public void twelveSignsAndTheMembersVideos() throws Exception {
		platform.getConstellationMore(this.<ViewConstellationListBean>keep());
		ViewConstellationListBean signs = answer();
		assertEquals(12, signs.getData().getList().size());
		ViewConstellationListBean.ConstellationData.ConstellationInfo pisces = signs.getData().getList().get(11);
		assertEquals(12, pisces.getConstellationId());
		assertEquals("双鱼座", pisces.getName());
		assertEquals("02.19-03.20", pisces.getConstellationDate());
		assertEquals("http://127.0.0.1:18080/img/sign12_1.png", pisces.getPhoto());

		platform.getVideoList(this.<MemberVideoBean>keep());
		MemberVideoBean videos = answer();
		int[] withVideo = {10002, 10005, 10007, 10012};
		assertEquals(withVideo.length, videos.getData().getList().size());
		for (int i = 0; i < withVideo.length; i++) {
			assertEquals(withVideo[i], videos.getData().getList().get(i).getMemberId());
		}
		assertEquals("http://127.0.0.1:18080/video/m10012v1.mp4", videos.getData().getList().get(3).getVideoPath());
	}

	@Test
	public void sentAndReceivedMail() throws Exception {
		driver.login("13800000001", "a123456");
		// The first argument is 2 for the sent box here and 1 for the received box below.
		platform.getMailList(2, 1, 100, this.<MailListBean>keep());
		List<MailListBean.MailData.Mail> sent = this.<MailListBean>answer().getData().getList();
		// latest first: to 10006 (not read yet), to 10002 (read)
		assertEquals(2, sent.size());
		assertEquals(10006, sent.get(0).getMemberId());
		assertEquals(1, sent.get(0).getUnReadCount());
		assertEquals("老周", sent.get(0).getNickName());
		assertEquals(10002, sent.get(1).getMemberId());
		assertEquals(0, sent.get(1).getUnReadCount());
		assertFalse("reading needs the membership", sent.get(0).isCanRead());

		platform.getMailList(1, 1, 100, this.<MailListBean>keep());
		List<MailListBean.MailData.Mail> received = this.<MailListBean>answer().getData().getList();
		assertEquals(2, received.size());
		assertEquals(10004, received.get(0).getMemberId());
		assertEquals(10002, received.get(1).getMemberId());
		assertEquals(1, received.get(1).getUnReadCount());
	}

	@Test
	public void productOrderAndTheNoticeOfItsPayResult() throws Exception {
		driver.login("13800000001", "a123456");
		Order order = new Order();
		order.setProductFullName("真心会员3个月");
		NewProductOrderRequest req = new NewProductOrderRequest();
		NewProductOrderRequest.Params params = req.new Params();
		params.setOrder(JSON.toJSONString(order));
		req.setParams(params);
		platform.newProductOrder(req, this.<NewProductOrderResponse>keep());
		// The new order is read back from the end of the store's list, and its payUri must point
		// at the stub server's payNotify with that order's id.
		String payUri = this.<NewProductOrderResponse>answer().getResult().getPayUri();
		List<JSONObject> orders = driver.server.store().orders;
		JSONObject made = orders.get(orders.size() - 1);
		assertEquals(10001, made.getIntValue("memberId"));
		// Only productFullName was set on the order sent, yet the stored order must carry
		// productId "125".
		assertEquals("125", made.getString("productId"));
		assertEquals("http://127.0.0.1:18080/payNotify?orderId=" + made.getString("orderId"), payUri);

		JSONObject notice = new JSONObject();
		notice.put("orderId", made.getString("orderId"));
		notice.put("payResult", "success");
		assertEquals(1, notice(notice));
		assertEquals("success", made.getJSONObject("appNotice").getString("payResult"));
		// The app's own notice is kept on the order but sets neither payTime nor the VIP status.
		assertNull("only the pay service's report makes it paid", made.getString("payTime"));
		assertFalse(driver.server.store().isVip(10001));

		// The same JSONObject is reused with an order id belonging to another member, so the
		// notice is refused with 0 and that order gets no appNotice.
		notice.put("orderId", "20150601000001");
		assertEquals("another member's order", 0, notice(notice));
		assertNull(orders.get(0).get("appNotice"));
	}

	/**
	 * Wraps the notice JSON as the order parameter of an AppNoticeOrderResultRequest, sends it and
	 * waits through answer() for the result's status.
	 */
	private int notice(JSONObject notice) throws Exception {
		AppNoticeOrderResultRequest req = new AppNoticeOrderResultRequest();
		AppNoticeOrderResultRequest.Params params = req.new Params();
		params.setOrder(notice.toJSONString());
		req.setParams(params);
		platform.appNoticeOrderResult(req, this.<AppNoticeOrderResultResponse>keep());
		return this.<AppNoticeOrderResultResponse>answer().getResult().getStatus();
	}
}
