package tv.huan.huanlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import huan.mianyang.hongniang.data.LoginBean;
import huan.mianyang.hongniang.data.QRCodeBean;
import huan.mianyang.hongniang.manager.TrueLovePlatform;
import stubserver.StubServer;
import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.activity.WelcomeZaActivity;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.fragment.UserCenterFragment;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove2ndPhase.R;

/**
 * What every job test repeats: the replacement server on the setting's port, the app's start
 * (splash, then MainActivity), a member's login as the phone does it, the clock, keys, and what
 * the screen shows.
 */
public class JobDriver extends ExternalResource {

	public StubServer server;
	/** MainActivity as openApp started it, to pause and resume it as the host does. */
	public ActivityController<MainActivity> mainScreen;

	/**
	 * Before each test (a JUnit rule): starts the server. The app's singletons outlive
	 * Robolectric's per-test application, so they start again from nothing here, as in a new process.
	 */
	@Override
	protected void before() throws Exception {
		setStatic(TrueLovePlatform.class, "instance", null);
		setStatic(TrueLovePlatform.class, "memberId", 0);
		setStatic(TrueLovePlatform.class, "sid", null);
		setStatic(BIInterface.class, "mBIUpdate", null);
		setStatic(BIInterface.class, "mBIInterface", null);
		LoginActivity.mLoginHandlers.clear();
		JYApplication.activeActivityList.clear();
		server = StubServer.start(StubServer.DEFAULT_PORT);
	}

	@Override
	protected void after() {
		server.stop();
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Lets the clock run: the main looper takes what the network and timer threads post to it,
	 * while those threads get a little real time.
	 */
	public static void runClock() throws InterruptedException {
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
	}

	/** Runs the clock until done says so, at most 40 seconds of the app's time. */
	public static void runUntil(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 2000; i++) {
			if (done.call()) {
				return;
			}
			runClock();
		}
		throw new AssertionError("never happened: " + what);
	}

	/** The app as the host starts it: the splash until it starts MainActivity, then that. */
	public MainActivity openApp() throws Exception {
		final Activity splash = Robolectric.buildActivity(WelcomeZaActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		runUntil("the splash starts the main screen", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(splash).getNextStartedActivity();
				return next[0] != null;
			}
		});
		mainScreen = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
		return mainScreen.get();
	}

	/**
	 * A member logs in as the phone does: the app's QR token, confirmed on the server with the
	 * member's phone and password, then the app's own VerifyLogin.
	 */
	public void login(String phone, String password) throws Exception {
		final TrueLovePlatform platform = TrueLovePlatform.getInstance(RuntimeEnvironment.getApplication());
		final Object[] answer = new Object[1];
		platform.getQrCode(new Response.Listener<QRCodeBean>() {
			public void onResponse(QRCodeBean response) {
				answer[0] = response;
			}
		});
		runUntil("the QR code", new Callable<Boolean>() {
			public Boolean call() {
				return answer[0] != null;
			}
		});
		QRCodeBean.QRCode code = ((QRCodeBean) answer[0]).getData();
		assertTrue(confirmOnPhone(code.getUrl(), code.getToken(), phone, password).contains("\"status\":1"));
		answer[0] = null;
		platform.VerifyLogin(code.getToken(), new Response.Listener<LoginBean>() {
			public void onResponse(LoginBean response) {
				answer[0] = response;
			}
		});
		runUntil("the login", new Callable<Boolean>() {
			public Boolean call() {
				return answer[0] != null;
			}
		});
		assertTrue("login refused", TrueLovePlatform.getMemberId() != 0);
	}

	/** The guest presses the avatar; the login screen shows its QR code. */
	public static LoginActivity openLogin(Activity main) throws Exception {
		click(root(main), R.id.usering);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		runUntil("the QR code", new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) login.findViewById(R.id.tes_code_id)).getDrawable() != null;
			}
		});
		return login;
	}

	/** What the phone reads from the code on the screen: {url, token}. */
	public static String[] scan(Activity login) throws Exception {
		Bitmap code = ((BitmapDrawable) ((ImageView) login.findViewById(R.id.tes_code_id)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// the code as drawn, square to the screen: without PURE_BARCODE the finder search misses about 1 in 80
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		assertTrue(text, text.matches("http://127\\.0\\.0\\.1:18080/confirmQrCode\\?channelId=tv&token=\\w+"));
		return new String[] {text.substring(0, text.indexOf('?')), text.substring(text.indexOf("token=") + 6)};
	}

	/** What the phone does after scanning the code: confirm the token; answers the server's JSON. */
	public static String confirmOnPhone(String url, String token, String phone, String password) throws Exception {
		return post(url, "token=" + token + "&phone=" + phone + "&password=" + password);
	}

	/** A form POST to the server, as another device would send it; answers the server's JSON. */
	public static String post(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int b = in.read(); b >= 0; b = in.read()) {
			body.write(b);
		}
		return body.toString("UTF-8");
	}

	/** A key pressed and released on the remote: it goes to the focused view, then the activity. */
	public static void press(Activity activity, int keyCode) throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		runClock();
	}

	public static void click(View root, int id) throws InterruptedException {
		View view = root.findViewById(id);
		assertNotNull("no view " + Integer.toHexString(id), view);
		assertTrue("not clickable " + Integer.toHexString(id), view.performClick());
		runClock();
	}

	/** The view's text; null while no such view is shown, so a wait goes on. */
	public static String text(View root, int id) {
		TextView view = (TextView) root.findViewById(id);
		return view == null ? null : String.valueOf(view.getText());
	}

	public static int visibility(View root, int id) {
		return root.findViewById(id).getVisibility();
	}

	/** The activity's whole window, where findViewById, click and text look. */
	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The dialog's whole window. */
	public static View root(Dialog dialog) {
		return dialog.getWindow().getDecorView();
	}

	/** The fragment that MainActivity shows in its content area. */
	public static Fragment shown(Activity main) {
		return main.getFragmentManager().findFragmentById(R.id.jy_main_content);
	}

	/** Runs the clock until MainActivity's content area shows a fragment of that class. */
	public static void untilShown(final Activity main, final Class<?> page) throws Exception {
		runUntil(page.getSimpleName() + " shown", new Callable<Boolean>() {
			public Boolean call() {
				return page.isInstance(shown(main));
			}
		});
	}

	/** The avatar, the user centre once it shows, then its tile. */
	public static void openUserCentreTile(Activity main, int tile) throws Exception {
		click(root(main), R.id.usering);
		untilShown(main, UserCenterFragment.class);
		click(root(main), tile);
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The text of the latest toast, the app's own CustomToast included; null if none. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		String text = ShadowToast.getTextOfLatestToast();
		return text != null ? text : firstText(toast.getView());
	}

	/** Runs the clock until the latest toast reads text. */
	public static void untilToast(final String text) throws Exception {
		runUntil("the toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(toast());
			}
		});
	}

	private static String firstText(View view) {
		if (view instanceof TextView) {
			return String.valueOf(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = firstText(((ViewGroup) view).getChildAt(i));
			if (text != null) {
				return text;
			}
		}
		return null;
	}
}
