package huan.mianyang.hongniang.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import huan.mianyang.hongniang.data.LoginBean;
import huan.mianyang.hongniang.data.LogoOutBean;
import huan.mianyang.hongniang.data.QRCodeBean;
import huan.mianyang.hongniang.data.ViewThirdPartInfoBean;
import tv.huan.huanlove.JobDriver;

@RunWith(RobolectricTestRunner.class)
public class TrueLovePlatformTest {

	private JobDriver driver;
	private final List<Object> answers = new ArrayList<Object>();
	private final Response.Listener<Object> keep = new Response.Listener<Object>() {
		@Override
		public void onResponse(Object response) {
			answers.add(response);
		}
	};

	@Before
	public void startServer() throws Exception {
		// A new process: no member logged in from an earlier test.
		driver = new JobDriver();
	}

	@After
	public void stopServer() {
		driver.stop();
	}

	/** Volley delivers on the main looper: run it until the answer is there. */
	@SuppressWarnings("unchecked")
	private <T> T answer() throws InterruptedException {
		for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertFalse("no answer", answers.isEmpty());
		return (T) answers.remove(0);
	}

	@SuppressWarnings("unchecked")
	private <T> Response.Listener<T> keep() {
		return (Response.Listener<T>) (Response.Listener<?>) keep;
	}

	@Test
	public void qrLoginKeepsTheMemberUntilLogout() throws Exception {
		final TrueLovePlatform platform = TrueLovePlatform.getInstance(RuntimeEnvironment.getApplication());
		platform.getQrCode(this.<QRCodeBean>keep());
		QRCodeBean qr = answer();
		QRCodeBean.QRCode code = qr.getData();
		assertTrue(JobDriver.confirmOnPhone(code.getUrl(), code.getToken(), "13800000001", "a123456").contains("\"status\":1"));

		final int[] memberIdSeenByListener = new int[1];
		platform.VerifyLogin(code.getToken(), new Response.Listener<LoginBean>() {
			@Override
			public void onResponse(LoginBean response) {
				memberIdSeenByListener[0] = TrueLovePlatform.getMemberId();
				answers.add(response);
			}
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
		TrueLovePlatform.getInstance(RuntimeEnvironment.getApplication())
				.LoginLovePlatform("13800000001", "wrong", this.<LoginBean>keep());
		LoginBean login = answer();
		assertEquals(0, login.getStatus());
		assertEquals("手机号或密码错误", login.getMsg());
		assertEquals(0, TrueLovePlatform.getMemberId());
	}
}
