/*
 * Checks that AliManager.init followed at once by AliManager.pay reports a finished init and then
 * a failed payment. Each listener callback appends its tag to one shared list, and the final
 * assertion compares that list's text, so the check covers both which callbacks fired and their
 * order.
 */
package huan.mianyang.hongniang.pay;

import com.de.aligame.core.api.Listeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AliManagerTest {

	@Test
	public void paymentAnswersUnpaid() {
		final List<String> calls = new ArrayList<String>();
		AliManager.init(RuntimeEnvironment.getApplication(), new Listeners.IInitListener() {
			@Override
			public void onInitFinish() {
				calls.add("initFinish");
			}

			@Override
			public void onInitError(String error) {
				calls.add("initError");
			}
		}, null);
		AliManager.pay("VIP", "30", "1001", "http://127.0.0.1/notify", new Listeners.IPayListener() {
			@Override
			public void onSuccess(String orderId, int payType) {
				calls.add("success");
			}

			@Override
			public void onError(String orderId, int payType, String errorDesc) {
				calls.add("error");
			}

			@Override
			public void onCancel(String orderId, int payType) {
				calls.add("cancel");
			}
		});

		// The list keeps callbacks in arrival order and prints as "[a, b]". A success or cancel in
		// place of error fails the test, as does a missing or late initFinish.
		assertEquals("[initFinish, error]", calls.toString());
	}
}
