/*
 * Checks that FastJsonRequest decodes a reply body with the charset named in its Content-Type
 * header before mapping the JSON onto the bean class passed to the constructor.
 */
package tv.huan.my.lib.cloudconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import huan.mianyang.hongniang.data.LoginHelpBean;

@RunWith(RobolectricTestRunner.class)
public class FastJsonRequestTest {

	@Test
	public void answerIsDecodedWithTheCharsetOfItsContentTypeIntoTheBean() throws Exception {
		FastJsonRequest<LoginHelpBean> request = new FastJsonRequest<LoginHelpBean>(Request.Method.POST,
				"http://localhost/LoginHelper", null, LoginHelpBean.class, null, null, null);
		// The body is encoded as GBK rather than UTF-8, so its Chinese text reads back correctly
		// only if the header's charset is used.
		byte[] body = "{\"status\":1,\"msg\":\"成功\",\"data\":{\"memberId\":7,\"photoPath\":\"头像.jpg\"}}"
				.getBytes("GBK");

		Response<LoginHelpBean> response = request.parseNetworkResponse(new NetworkResponse(body,
				Collections.singletonMap("Content-Type", "application/json; charset=GBK")));

		assertTrue(response.isSuccess());
		assertEquals(1, response.result.getStatus());
		assertEquals("成功", response.result.getMsg());
		// The nested data object is mapped too, including a non-ASCII file name.
		assertEquals(7, response.result.getData().getMemberId());
		assertEquals("头像.jpg", response.result.getData().getPhotoPath());
	}
}
