/*
 * Checks AppUtil's saved search conditions on the Robolectric application: with nothing saved
 * getSearchBean returns unlimited defaults, a saved bean reads back field by field, and
 * clearSearchInfo restores the defaults.
 */
package tv.huan.huanlove.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchConditionsTest {

	@Test
	public void defaultWhenNothingSavedHasNoLimits() {
		Context context = RuntimeEnvironment.getApplication();
		// This relies on the fresh application Robolectric builds for each test, so conditions
		// saved by the other test do not leak in.
		SearchInfoParameterBean bean = AppUtil.getSearchBean(context);

		assertEquals("不限", bean.getProvince().getValue());
		assertEquals("不限", bean.getCity().getValue());
		assertEquals("-1", bean.getSalaryRequire().getKey());
		assertEquals("-1", bean.getEducation().getKey());
		assertEquals("不限", bean.getAgeHigh());
		assertEquals("不限", bean.getHeight());
		assertNull(bean.getTag());
		// With no tag the tag id is -1, not 0.
		assertEquals(-1, bean.getTagId());
	}

	@Test
	public void savedConditionsAreReadBackUntilCleared() {
		Context context = RuntimeEnvironment.getApplication();
		SearchInfoParameterBean bean = AppUtil.getSearchBean(context);
		bean.setAge("25");
		bean.getCity().setKey("5101");
		bean.getCity().setValue("成都");
		bean.setTag("高收入");
		bean.setTagId(7);
		AppUtil.saveSearchBean(context, bean);

		SearchInfoParameterBean read = AppUtil.getSearchBean(context);
		assertEquals("25", read.getAge());
		assertEquals("成都", read.getCity().getValue());
		assertEquals("5101", read.getCity().getKey());
		assertEquals("高收入", read.getTag());
		assertEquals(7, read.getTagId());

		// Clearing must drop the saved age of 25, so the next read falls back to the default.
		AppUtil.clearSearchInfo(context);
		assertEquals("不限", AppUtil.getSearchBean(context).getAge());
	}
}
