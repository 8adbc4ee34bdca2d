package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.huan.huanlove.JobDriver.runUntil;
import static tv.huan.huanlove.JobDriver.untilShown;
import static tv.huan.huanlove.JobDriver.untilToast;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import huan.mianyang.hongniang.data.RegistrationInfoBean;
import stubserver.Store;
import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.activity.LoginActivity;
import tv.huan.huanlove2ndPhase.R;

/** J26-J30: the TV dating shows, their sign-up and the matchmaker service, from the tab btn_offline. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

	@Rule
	public final JobDriver driver = new JobDriver();
	private Activity main;
	private View root;

	private boolean visible(int id) {
		View view = root.findViewById(id);
		return view != null && view.isShown();
	}

	/** The app's start (logged in unless phone is null), tab btn_offline, then the tile. */
	private void openTile(String phone, String password, Class<?> page, int tile) throws Exception {
		if (phone != null) {
			driver.login(phone, password);
		}
		main = driver.openApp();
		root = JobDriver.root(main);
		JobDriver.click(root, R.id.btn_offline);
		untilShown(main, OfflineFragment.class);
		JobDriver.click(root, tile);
		untilShown(main, page);
	}

	/** The TV shows, then the show in slot (1..4) of the page shown, until its details show. */
	private void openShow(String phone, String password, int slot) throws Exception {
		openTile(phone, password, TVDatingShowFragment.class, R.id.tv_dating_layout);
		runUntil("the first page of shows", () -> visible(R.id.right));
		JobDriver.click(root, slot);
		runUntil("the show's details", () -> JobDriver.shown(main) instanceof ProgramDetailFragment
				&& JobDriver.text(root, R.id.program_content).length() > 0);
		if (phone != null) {
			runUntil("the phone on record", () -> registration() != null);
		}
	}

	/** The show page's answer of getTVLoveApplyInfo (the phone on record), which shows nowhere; null until it came. */
	private RegistrationInfoBean registration() throws Exception {
		Field field = ProgramDetailFragment.class.getDeclaredField("mRegistrationInfo");
		field.setAccessible(true);
		return (RegistrationInfoBean) field.get(JobDriver.shown(main));
	}

	private JSONObject show(int index) {
		return driver.server.store().tvShows.get(index);
	}

	private static void type(Dialog dialog, int id, String text) throws InterruptedException {
		((EditText) dialog.findViewById(id)).setText(text);
		JobDriver.runClock();
	}

	/** J26/J27: four shows a page, RIGHT pages, each slot opens its own show with its details. */
	@Test
	public void showsPageByFourAndEachSlotOpensItsShow() throws Exception {
		openShow("13800000001", "a123456", R.id.tv_dating3);
		assertEquals(show(2).getString("introduction"), JobDriver.text(root, R.id.program_content));
		assertTrue(JobDriver.text(root, R.id.requirment_content).contains("有稳定工作"));

		JobDriver.press(main, KeyEvent.KEYCODE_BACK);
		runUntil("the shows again", () -> JobDriver.shown(main) instanceof TVDatingShowFragment && visible(R.id.tv_dating4));
		root.findViewById(R.id.tv_dating4).requestFocus();
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		// Six shows: page 2 holds two.
		assertTrue(visible(R.id.left) && !visible(R.id.right));
		assertTrue(visible(R.id.tv_dating2) && !visible(R.id.tv_dating3));
		JobDriver.click(root, R.id.tv_dating2);
		untilShown(main, ProgramDetailFragment.class);
		JobDriver.runClock();
		assertEquals(show(5).getString("introduction"), JobDriver.text(root, R.id.program_content));
	}

	/** J28: SMS code (a wrong one refused), name, sign-up recorded and reported to BI. */
	@Test
	public void signUpWithSmsCode() throws Exception {
		openShow("13800000001", "a123456", R.id.tv_dating1);
		JobDriver.click(root, R.id.free_sign_but);
		Dialog sms = JobDriver.dialog();
		type(sms, R.id.phone_num_edt, "13700000001");
		JobDriver.click(JobDriver.root(sms), R.id.get_verify_code);
		final Store store = driver.server.store();
		runUntil("the SMS", () -> store.smsCodes.containsKey("13700000001"));
		String code = store.smsCodes.get("13700000001");

		type(sms, R.id.verity_code_edt, code.equals("000000") ? "111111" : "000000");
		JobDriver.click(JobDriver.root(sms), R.id.next);
		untilToast("验证码错误");
		assertTrue(sms.isShowing());

		type(sms, R.id.verity_code_edt, code);
		JobDriver.click(JobDriver.root(sms), R.id.next);
		runUntil("the name dialog", () -> JobDriver.dialog() != sms);
		assertFalse(sms.isShowing());
		Dialog name = JobDriver.dialog();
		assertEquals("13700000001", JobDriver.text(JobDriver.root(name), R.id.phone_txt));
		type(name, R.id.true_name_edt, "李晓雪");
		JobDriver.click(JobDriver.root(name), R.id.ok);
		runUntil("the answer", () -> JobDriver.dialog() != name);
		assertEquals("报名成功", JobDriver.text(JobDriver.root(JobDriver.dialog()), R.id.dialog_title));

		JSONObject signUp = store.tvSignUps.get(0);
		assertEquals(10001, signUp.getIntValue("memberId"));
		assertEquals(show(0).getIntValue("tvId"), signUp.getIntValue("tvId"));
		assertEquals("李晓雪", signUp.getString("name"));
		assertEquals("13700000001", signUp.getString("phone"));
		InputStream in = RuntimeEnvironment.getApplication().openFileInput("bi_records");
		String bi = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		assertTrue(bi, bi.contains("\"reg_name\":\"李晓雪\"") && bi.contains("\"reg_tel\":\"13700000001\""));
	}

	/** J26: a show without a poster is listed with the others, and its slot opens nothing. */
	@Test
	public void showWithoutPosterIsListed() throws Exception {
		show(1).remove("pic");
		openTile(null, null, TVDatingShowFragment.class, R.id.tv_dating_layout);
		runUntil("the first page of shows", () -> visible(R.id.right));
		assertTrue(visible(R.id.tv_dating2) && visible(R.id.tv_dating4));
		JobDriver.click(root, R.id.tv_dating2);
		assertTrue(JobDriver.shown(main) instanceof TVDatingShowFragment);
	}

	/** J26: the shows' first page, the app sent to the background and back: RIGHT on slot 4 still pages. */
	@Test
	public void showsPageAfterTheAppReturns() throws Exception {
		openTile(null, null, TVDatingShowFragment.class, R.id.tv_dating_layout);
		runUntil("the first page of shows", () -> visible(R.id.right));
		driver.mainScreen.pause().stop().restart().start().resume();
		JobDriver.runClock();
		assertTrue(visible(R.id.right));
		root.findViewById(R.id.tv_dating4).requestFocus();
		JobDriver.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(visible(R.id.left) && visible(R.id.tv_dating2) && !visible(R.id.tv_dating3));
	}

	/** J27/J28: a phone on record skips the SMS; a second sign-up for the same show is refused. */
	@Test
	public void phoneOnRecordSignsUpOnceAShow() throws Exception {
		openShow("13800000003", "c123456", R.id.tv_dating1);
		for (String title : new String[] {"报名成功", "报名失败"}) {
			JobDriver.click(root, R.id.free_sign_but);
			final Dialog name = JobDriver.dialog();
			assertEquals("13900000003", JobDriver.text(JobDriver.root(name), R.id.phone_txt));
			type(name, R.id.true_name_edt, "王静");
			JobDriver.click(JobDriver.root(name), R.id.ok);
			runUntil("the answer", () -> JobDriver.dialog() != name);
			assertEquals(title, JobDriver.text(JobDriver.root(JobDriver.dialog()), R.id.dialog_title));
		}
		assertEquals(1, driver.server.store().tvSignUps.size());
	}

	/** J28: the name sent, then BACK on the dialog and on the page before the answer: the answer opens nothing. */
	@Test
	public void signUpAnswerAfterBack() throws Exception {
		openShow("13800000003", "c123456", R.id.tv_dating1);
		final Fragment page = JobDriver.shown(main);
		final Field answer = ProgramDetailFragment.class.getDeclaredField("mTVProgramRegistrationInfo");
		answer.setAccessible(true);
		JobDriver.click(root, R.id.free_sign_but);
		Dialog name = JobDriver.dialog();
		type(name, R.id.true_name_edt, "王静");
		name.findViewById(R.id.ok).performClick();
		name.onBackPressed();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// the page is left before the clock runs, so before the answer can come
		main.getFragmentManager().executePendingTransactions();
		runUntil("the answer", () -> answer.get(page) != null);
		assertTrue(JobDriver.shown(main) instanceof TVDatingShowFragment);
		assertEquals(1, driver.server.store().tvSignUps.size());
	}

	/** J29: the old number checked, a number in use refused, the code changes the phone for the next sign-up. */
	@Test
	public void changeSignUpPhone() throws Exception {
		openShow("13800000003", "c123456", R.id.tv_dating1);
		JobDriver.click(root, R.id.free_sign_but);
		JobDriver.click(JobDriver.root(JobDriver.dialog()), R.id.change_phone_num_lay);
		final Dialog change = JobDriver.dialog();
		type(change, R.id.old_phone_num_edt, "13900000009");
		runUntil("the wrong old number", () -> change.findViewById(R.id.right_num_remind).isShown());
		type(change, R.id.old_phone_num_edt, "13900000003");
		runUntil("the right old number", () -> change.findViewById(R.id.suc_fail_img).isShown());

		type(change, R.id.new_phone_num_edt, "13900000003");
		JobDriver.click(JobDriver.root(change), R.id.get_verify_code_lay);
		runUntil("the number in use", () -> change.findViewById(R.id.already_sign_remind).isShown());
		type(change, R.id.new_phone_num_edt, "13700000003");
		JobDriver.click(JobDriver.root(change), R.id.get_verify_code_lay);
		final Store store = driver.server.store();
		runUntil("the SMS", () -> store.smsCodes.containsKey("13700000003"));
		type(change, R.id.verity_code_edt, store.smsCodes.get("13700000003"));
		JobDriver.click(JobDriver.root(change), R.id.complete);
		runUntil("the success", () -> JobDriver.dialog() != change);
		assertEquals("13700000003", JobDriver.text(JobDriver.root(JobDriver.dialog()), R.id.new_phone_num));
		assertEquals("13700000003", store.members.get(10003).getString("tvApplyPhone"));
		runUntil("the new phone on record", () -> "13700000003".equals(registration().getData().getPhone()));
		JobDriver.click(root, R.id.free_sign_but);
		assertEquals("13700000003", JobDriver.text(JobDriver.root(JobDriver.dialog()), R.id.phone_txt));
	}

	/** J30: the info tabs; a member's application is recorded once, its answer shown. */
	@Test
	public void matchmakerApplication() throws Exception {
		openTile("13800000002", "b123456", ArtificalMatchFragment.class, R.id.artifical_matchmaker_layout);
		JobDriver.click(root, R.id.guarantee_id);
		assertTrue(visible(R.id.six_guarantee_txt) && !visible(R.id.five_step_txt));
		JobDriver.click(root, R.id.five_step_id);
		assertTrue(visible(R.id.five_step_txt) && !visible(R.id.six_guarantee_txt));

		for (String answer : new String[] {"申请成功", "您已提交过申请"}) {
			final Dialog before = JobDriver.dialog();
			JobDriver.click(root, R.id.apply_open_btn);
			runUntil("the answer", () -> JobDriver.dialog() != before);
			assertTrue(JobDriver.text(JobDriver.root(JobDriver.dialog()), R.id.artifical_msg).startsWith(answer));
			JobDriver.click(JobDriver.root(JobDriver.dialog()), R.id.btn_back);
		}
		assertEquals(1, driver.server.store().offlineApplications.size());
		assertEquals(10002, driver.server.store().offlineApplications.get(0).getIntValue("memberId"));
	}

	/** J30: BACK pressed before the application's answer came: the answer, when it comes, opens nothing. */
	@Test
	public void matchmakerAnswerAfterBack() throws Exception {
		openTile("13800000002", "b123456", ArtificalMatchFragment.class, R.id.artifical_matchmaker_layout);
		final Fragment page = JobDriver.shown(main);
		final Field answer = ArtificalMatchFragment.class.getDeclaredField("mOffLineServiceApplyInfo");
		answer.setAccessible(true);
		root.findViewById(R.id.apply_open_btn).performClick();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// the page is left before the clock runs, so before the answer can come
		main.getFragmentManager().executePendingTransactions();
		runUntil("the answer", () -> answer.get(page) != null);
		assertTrue(JobDriver.shown(main) instanceof OfflineFragment);
		assertEquals(1, driver.server.store().offlineApplications.size());
	}

	/** J28/J30: a guest's sign-up and application go to LoginActivity. */
	@Test
	public void guestIsSentToLogin() throws Exception {
		openShow(null, null, R.id.tv_dating1);
		JobDriver.click(root, R.id.free_sign_but);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		JobDriver.press(main, KeyEvent.KEYCODE_BACK);
		untilShown(main, TVDatingShowFragment.class);
		JobDriver.press(main, KeyEvent.KEYCODE_BACK);
		untilShown(main, OfflineFragment.class);
		JobDriver.click(root, R.id.artifical_matchmaker_layout);
		untilShown(main, ArtificalMatchFragment.class);
		JobDriver.click(root, R.id.apply_open_btn);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(driver.server.store().offlineApplications.isEmpty());
	}
}
