package tv.huan.huanlove.view;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FancyCoverFlowTest {

	@Test
	public void dpadMovesTheSelection() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FancyCoverFlow flow = new FancyCoverFlow(activity, null);
		flow.setAdapter(new FancyCoverFlowAdapter() {
			@Override
			public int getCount() {
				return 5;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
				TextView view = new TextView(parent.getContext());
				view.setLayoutParams(new FancyCoverFlow.LayoutParams(100, 100));
				return view;
			}
		});
		flow.setUnselectedScale(0.5f);
		flow.setUnselectedSaturation(0f);
		// The scroll re-posts itself until its time is up, and the paused test looper only moves
		// the clock between tasks due later, so the scroll must take no time.
		flow.setAnimationDuration(0);
		activity.setContentView(flow, new ViewGroup.LayoutParams(600, 200));
		flow.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();

		// LoveFirstFragment passes the D-pad keys on with a null event.
		flow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(3, flow.getSelectedItemPosition());

		flow.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(2, flow.getSelectedItemPosition());
	}
}
