package tv.huan.huanlove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;
import java.security.Permission;
import java.util.Scanner;
import java.util.concurrent.Callable;

import huan.mianyang.hongniang.manager.TrueLovePlatform;
import stubserver.Store;
import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove2ndPhase.R;

/** J2 QR login, J3 login help, J4 header and VIP flag, J6 leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	@Rule
	public final JobDriver driver = new JobDriver();

	/** Lets about ms of real time pass, the app's clock running. */
	private static void letTimePass(int ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end;) {
			JobDriver.runClock();
		}
	}

	/** J2: avatar as guest, QR code, the phone confirms, the count 3..0, the member in the header. */
	@Test
	public void qrLoginShowsMemberInHeader() throws Exception {
		MainActivity main = driver.openApp();
		assertEquals("未登录", JobDriver.text(JobDriver.root(main), R.id.username));
		final LoginActivity login = JobDriver.openLogin(main);
		String[] code = JobDriver.scan(login);
		assertTrue(JobDriver.confirmOnPhone(code[0], code[1], "13800000001", "a123456").contains("\"status\":1"));
		JobDriver.runUntil("the login screen passes on", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(LoadSucessActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals("手机端已经扫描啦", JobDriver.toast());
		assertEquals(10001, TrueLovePlatform.getMemberId());
		assertEquals("晓雪", JobDriver.text(JobDriver.root(main), R.id.username));
		final Store store = driver.server.store();
		JobDriver.runUntil("the avatar at size 8", new Callable<Boolean>() {
			public Boolean call() {
				synchronized (store) {
					return store.imagesSent.contains("m10001p1_8.png");
				}
			}
		});

		final Activity done = Robolectric.buildActivity(LoadSucessActivity.class, next).setup().get();
		assertEquals("3", JobDriver.text(JobDriver.root(done), R.id.load_second_char_id));
		JobDriver.runUntil("the count ends", new Callable<Boolean>() {
			public Boolean call() {
				return done.isFinishing();
			}
		});
		assertEquals("0", JobDriver.text(JobDriver.root(done), R.id.load_second_char_id));
	}

	/**
	 * J2's poll: a wrong password on the phone leaves the app a guest and the code waiting; after
	 * the first success the poll stops, even when the profile answer takes longer than a poll
	 * period and the server would answer a later poll with a success again.
	 */
	@Test
	public void pollLogsInOnlyOnceAndOnlyWithTheRightPassword() throws Exception {
		MainActivity main = driver.openApp();
		final LoginActivity login = JobDriver.openLogin(main);
		String[] code = JobDriver.scan(login);
		assertTrue(JobDriver.confirmOnPhone(code[0], code[1], "13800000001", "b123456").contains("\"status\":0"));
		letTimePass(2500);
		assertEquals(0, TrueLovePlatform.getMemberId());
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(login.isFinishing());
		assertEquals("未登录", JobDriver.text(JobDriver.root(main), R.id.username));

		assertTrue(JobDriver.confirmOnPhone(code[0], code[1], "13800000001", "a123456").contains("\"status\":1"));
		JobDriver.runUntil("the login", new Callable<Boolean>() {
			public Boolean call() {
				return TrueLovePlatform.getMemberId() == 10001;
			}
		});
		Store store = driver.server.store();
		synchronized (store) {
			store.qrTokens.put(code[1], 10001);
		}
		Thread.sleep(2500);
		letTimePass(500);
		synchronized (store) {
			assertEquals("no poll after the success", Integer.valueOf(10001), store.qrTokens.get(code[1]));
		}
		assertEquals(LoadSucessActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Waits in real time, the app's clock standing, until a poll has used up the token. */
	private static void untilPolled(Store store, String token) throws Exception {
		for (int i = 0; i < 100 && !Thread.interrupted(); i++) {
			synchronized (store) {
				if (!store.qrTokens.containsKey(token)) {
					return;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no poll");
	}

	/**
	 * J2's poll: when the first success is answered on the screen only after the next poll went out
	 * and the server answered that one with a success again, the login still happens once.
	 */
	@Test
	public void pollSentBeforeTheFirstSuccessIsTakenLogsInOnce() throws Exception {
		final LoginActivity login = JobDriver.openLogin(driver.openApp());
		String[] code = JobDriver.scan(login);
		Store store = driver.server.store();
		assertTrue(JobDriver.confirmOnPhone(code[0], code[1], "13800000001", "a123456").contains("\"status\":1"));
		untilPolled(store, code[1]);
		synchronized (store) {
			store.qrTokens.put(code[1], 10001);
		}
		untilPolled(store, code[1]);
		JobDriver.runUntil("the login screen passes on", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		letTimePass(500);
		assertEquals(LoadSucessActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** J2: BACK before the code's answer came ends the login: the answer starts no poll. */
	@Test
	public void backBeforeTheCodeShowsStartsNoPoll() throws Exception {
		MainActivity main = driver.openApp();
		JobDriver.click(JobDriver.root(main), R.id.usering);
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
				shadowOf(main).getNextStartedActivity()).create();
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(controller.get().isFinishing());
		controller.destroy();
		final Store store = driver.server.store();
		JobDriver.runUntil("the code's answer", new Callable<Boolean>() {
			public Boolean call() {
				synchronized (store) {
					return !store.qrTokens.isEmpty();
				}
			}
		});
		String token;
		synchronized (store) {
			token = store.qrTokens.keySet().iterator().next();
		}
		assertTrue(JobDriver.confirmOnPhone("http://127.0.0.1:18080/confirmQrCode", token, "13800000001", "a123456")
				.contains("\"status\":1"));
		letTimePass(2500);
		synchronized (store) {
			assertEquals("no poll after BACK", Integer.valueOf(10001), store.qrTokens.get(token));
		}
		assertEquals(0, TrueLovePlatform.getMemberId());
	}

	/** J3: the two help buttons switch the help text and mark the chosen one. */
	@Test
	public void helpButtonsSwitchTheText() throws Exception {
		LoginActivity login = JobDriver.openLogin(driver.openApp());
		assertTrue(JobDriver.text(JobDriver.root(login), R.id.tex_1_id).startsWith("电视红娘是全新电视端婚恋产品"));
		JobDriver.click(JobDriver.root(login), R.id.about_ht_id);
		assertTrue(JobDriver.text(JobDriver.root(login), R.id.tex_1_id).startsWith("通过微信等任何一个具有扫码功能的手机软件"));
		assertEquals(Color.rgb(0, 174, 255), ((Button) login.findViewById(R.id.about_ht_id)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((Button) login.findViewById(R.id.how_ld_id)).getCurrentTextColor());
		JobDriver.click(JobDriver.root(login), R.id.how_ld_id);
		assertTrue(JobDriver.text(JobDriver.root(login), R.id.tex_1_id).startsWith("电视红娘是全新电视端婚恋产品"));
		assertEquals(Color.rgb(0, 174, 255), ((Button) login.findViewById(R.id.how_ld_id)).getCurrentTextColor());
	}

	/** J4: a logged-in member starts the app: name and avatar in the header, VIP flag from LoginHelper. */
	@Test
	public void headerAndVipFlagOfALoggedInMember() throws Exception {
		driver.login("13800000002", "b123456");
		MainActivity main = driver.openApp();
		final JYApplication app = (JYApplication) main.getApplication();
		// LoginHelper sets the flag; the profile, a separate answer, gives the name, then the avatar is asked for
		JobDriver.runUntil("the VIP flag and the avatar", new Callable<Boolean>() {
			public Boolean call() {
				synchronized (driver.server.store()) {
					return app.isVip() && driver.server.store().imagesSent.contains("m10002p1_8.png");
				}
			}
		});
		assertEquals("阳光男孩", JobDriver.text(JobDriver.root(main), R.id.username));
		synchronized (driver.server.store()) {
			assertTrue(driver.server.store().imagesSent.contains("m10002p1_8.png"));
		}
	}

	/** J6: BACK opens the exit dialog; cancel keeps the app, exit reports the usage time and ends it. */
	@Test
	public void backAsksThenExitReportsUsageTime() throws Exception {
		MainActivity main = driver.openApp();
		JobDriver.press(main, KeyEvent.KEYCODE_BACK);
		JobDriver.click(JobDriver.root(JobDriver.dialog()), R.id.layout_custom_dialog_id_cancle);
		assertFalse(JobDriver.dialog().isShowing());
		assertFalse(main.isFinishing());

		JobDriver.press(main, KeyEvent.KEYCODE_BACK);
		assertTrue(JobDriver.dialog().isShowing());
		// The host skips the kill: Robolectric records killProcess, this test stops System.exit.
		SecurityManager noExit = new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(noExit);
		try {
			JobDriver.click(JobDriver.root(JobDriver.dialog()), R.id.layout_custom_dialog_id_exit);
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		InputStream in = main.openFileInput("bi_records");
		String records = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		assertTrue(records, records.matches("(?s).*\"app_time\":\"\\d+\".*"));
	}
}
