package tv.huan.huanlove.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import huan.mianyang.hongniang.manager.TrueLovePlatform;
import tv.huan.huanlove.JobDriver;
import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove2ndPhase.R;

/** J31-J35 and J5: the member's own file in the user centre (avatar, tile 我的资料, its list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class UserCenterMyFileJobsTest {

	private JobDriver driver;
	private Activity main;
	private View root;

	@Before
	public void startServer() throws Exception {
		driver = new JobDriver();
	}

	@After
	public void stopServer() {
		driver.stop();
	}

	/** The member logs in, opens the app, the avatar and the tile my file: the profile pane shows. */
	private void openMyFile(String phone, String password, final String name) throws Exception {
		driver.login(phone, password);
		main = driver.openApp();
		root = main.getWindow().getDecorView();
		JobDriver.runUntil("the main screen", new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.shown(main) instanceof MemberSRFragment;
			}
		});
		JobDriver.click(root, R.id.usering);
		JobDriver.runUntil("the user centre", new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.shown(main) instanceof UserCenterFragment;
			}
		});
		JobDriver.click(root, R.id.usercenter_myfile_layout);
		waitFor(R.id.pri_name, name);
	}

	/** Clicks row pos of the my-file list. */
	private void item(int pos) throws Exception {
		ListView list = (ListView) root.findViewById(R.id.list_userinfo);
		assertTrue(list.getChildAt(pos).performClick());
		JobDriver.runClock();
	}

	private void waitFor(final int id, final String text) throws Exception {
		JobDriver.runUntil(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(JobDriver.text(root, id));
			}
		});
	}

	private int visibility(int id) {
		return root.findViewById(id).getVisibility();
	}

	@Test
	public void j31ProfileAndRequirements() throws Exception {
		openMyFile("13800000001", "a123456", "晓雪");
		assertEquals(View.VISIBLE, visibility(R.id.usercenter_content_privateinfo));
		assertEquals("10001", JobDriver.text(root, R.id.pri_ht_id));
		assertEquals("26岁", JobDriver.text(root, R.id.pri_age));
		item(1);
		assertEquals(View.VISIBLE, visibility(R.id.usercenter_content_privatereq));
		assertEquals(View.GONE, visibility(R.id.usercenter_content_privateinfo));
		String city = driver.server.store().members.get(10001).getJSONObject("require").getString("workCity");
		assertTrue(JobDriver.text(root, R.id.pri_user_req).startsWith("我希望你在" + city + "，未婚"));
	}

	@Test
	public void j5LogOut() throws Exception {
		openMyFile("13800000001", "a123456", "晓雪");
		item(5);
		assertEquals(View.VISIBLE, visibility(R.id.usercenter_content_loginout));
		JobDriver.click(root, R.id.loginout_btn);
		JobDriver.dialog().findViewById(R.id.btn_custom_yes_in_dialog).performClick();
		JobDriver.runUntil("the recommend tab", new Callable<Boolean>() {
			public Boolean call() {
				return JobDriver.shown(main) instanceof MemberSRFragment;
			}
		});
		assertEquals("未登录", JobDriver.text(root, R.id.username));
		assertEquals(0, TrueLovePlatform.getMemberId());
		assertTrue(driver.server.store().sessions.isEmpty());
	}
}
