/*
 * Prints the main screen that MainActivity shows once the JobDriver rule has started the app,
 * rather than asserting on it. The output gives a label and counter for each tab, the page number,
 * and three texts for each recommendation slot.
 */
package tv.huan.huanlove;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove2ndPhase.R;

/**
 * The start, as the host does it: the replacement server on loopback, the launcher
 * WelcomeZaActivity, the clock running until MainActivity shows; then prints what the main screen
 * shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Rule
	public final JobDriver driver = new JobDriver();

	/**
	 * These five arrays are parallel. Index i of TABS belongs with index i of COUNTERS, and AGES,
	 * NOTES and CITIES hold the three texts of slot i.
	 */
	private static final int[] TABS = {R.id.btn_recommend, R.id.btn_love_first_time, R.id.btn_constellation,
			R.id.btn_header_search, R.id.btn_offline};
	private static final int[] COUNTERS = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5};
	private static final int[] AGES = {R.id.recommend1addr, R.id.recommend2addr, R.id.recommend3addr,
			R.id.recommend4addr, R.id.recommend5addr};
	private static final int[] NOTES = {R.id.recommend1notes, R.id.recommend2notes, R.id.recommend3notes,
			R.id.recommend4notes, R.id.recommend5notes};
	private static final int[] CITIES = {R.id.recommend1Tag, R.id.recommend2Tag, R.id.recommend3Tag,
			R.id.recommend4Tag, R.id.recommend5Tag};

	@Test
	public void start() throws Exception {
		MainActivity main = driver.openApp();
		View root = JobDriver.root(main);
		// Waits for the first slot to get text, for at most 500 clock steps of about 20 ms each,
		// roughly 10 seconds of app time. If the slot stays empty, the screen is printed anyway
		// and shows whatever loaded by then.
		for (int i = 0; i < 500 && JobDriver.text(root, R.id.recommend1addr).isEmpty(); i++) {
			JobDriver.runClock();
		}
		System.out.println("MainActivity");
		for (int i = 0; i < TABS.length; i++) {
			// Each tab is a view group whose first child is its label.
			TextView label = (TextView) ((ViewGroup) main.findViewById(TABS[i])).getChildAt(0);
			System.out.println("  " + label.getText() + "  " + JobDriver.text(root, COUNTERS[i]));
		}
		System.out.println("  推荐 " + JobDriver.text(root, R.id.text_current_pageno));
		for (int i = 0; i < AGES.length; i++) {
			System.out.println("  " + JobDriver.text(root, AGES[i]) + "  " + JobDriver.text(root, NOTES[i]) + "  " + JobDriver.text(root, CITIES[i]));
		}
	}
}
