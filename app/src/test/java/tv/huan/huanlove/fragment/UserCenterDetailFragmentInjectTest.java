/*
 * Checks xUtils view injection on a hand-built layout that carries only the mail list and logout
 * button ids. Injection should store the list in UserCenterDetailFragment's static mailListView
 * and make focusing logout switch its background.
 */
package tv.huan.huanlove.fragment;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.huan.huanlove2ndPhase.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterDetailFragmentInjectTest {

	@Test
	public void injectSetsStaticFieldAndWiresLogoutFocus() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		ListView mailList = new ListView(activity);
		mailList.setId(R.id.mail_list);
		Button logout = new Button(activity);
		logout.setId(R.id.loginout_btn);
		logout.setFocusable(true);
		root.addView(mailList);
		root.addView(logout);
		activity.setContentView(root);

		// The fragment is never attached, so only injection runs against the given root.
		ViewUtils.inject(new UserCenterDetailFragment(), root);
		// The focus change is what should swap in the changepage_focus1 background.
		logout.requestFocus();

		assertSame(mailList, UserCenterDetailFragment.mailListView);
		assertEquals(R.drawable.changepage_focus1, shadowOf(logout.getBackground()).getCreatedFromResId());
	}
}
