/*
 * Checks how FastJsonRequest maps JSON-RPC 2.0 replies onto response classes. A result reply fills
 * the result and carries the context object given to the constructor, while an error reply fills
 * the error with code and message and leaves the result null.
 */
package tv.huan.my.lib.cloudconnector;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import huan.mianyang.hongniang.data.Order;
import huan.mianyang.hongniang.manager.NewProductOrderResponse;
import huan.mianyang.hongniang.manager.StartPosterResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class JsonRpcResponseParseTest {

	/**
	 * Every reply is UTF-8 with a matching header, so these tests exercise only the result and
	 * error mapping, not charset handling.
	 */
	private static NetworkResponse reply(String json) {
		return new NetworkResponse(json.getBytes(StandardCharsets.UTF_8),
				Collections.singletonMap("Content-Type", "application/json; charset=utf-8"));
	}

	@Test
	public void resultReplyGetsTheRequestContext() {
		Order order = new Order();
		order.setOrderId("7");
		FastJsonRequest<NewProductOrderResponse> request = new FastJsonRequest<>(Request.Method.POST,
				"http://localhost/rpc", "{}", NewProductOrderResponse.class, response -> { }, null, order);

		NewProductOrderResponse response = request.parseNetworkResponse(
				reply("{\"jsonrpc\":\"2.0\",\"id\":7,\"result\":{\"payUri\":\"http://localhost/notify\"}}")).result;

		assertEquals("http://localhost/notify", response.getResult().getPayUri());
		assertSame(order, response.getContext());
		assertNull(response.getError());
	}

	@Test
	public void errorReplyHasNoResult() {
		FastJsonRequest<StartPosterResponse> request = new FastJsonRequest<>(Request.Method.POST,
				"http://localhost/rpc", "{}", StartPosterResponse.class, response -> { }, null, null);

		StartPosterResponse response = request.parseNetworkResponse(
				reply("{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":-32601,\"message\":\"Method not found\"}}")).result;

		// -32601 is the JSON-RPC 2.0 code for an unknown method; both it and the message must be
		// carried over.
		assertEquals(-32601, response.getError().getCode());
		assertEquals("Method not found", response.getError().getMessage());
		assertNull(response.getResult());
	}
}
