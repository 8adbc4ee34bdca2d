/*
 * Part of the replacement for the app's backend, which can't be had (see StubServer): the BI
 * server that BIUpdate uploads usage records to and asks for its reporting strategy.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

class BiCalls {

	static void register(final StubServer server) {
		final Store store = server.store();

		// The body holds the saved records, one a line.
		server.addCall("bi/report", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				int count = 0;
				for (String line : req.body.split("\n")) {
					if (line.trim().isEmpty()) {
						continue;
					}
					Object record;
					try {
						record = JSON.parse(line);
					} catch (JSONException e) {
						record = line;
					}
					store.biRecords.add(record);
					count++;
				}
				if (count == 0) {
					return StubServer.fail(0, "没有收到记录");
				}
				return StubServer.ok("收到" + count + "条记录", null);
			}
		});

		// The body is a StrategyRequest; the answer tells how many of the device's records arrived.
		server.addCall("bi/strategy", new StubServer.Call() {
			public JSONObject answer(StubServer.Req req) {
				JSONObject request = JSON.parseObject(req.body);
				String deviceId = request == null ? null : request.getString("deviceid");
				if (deviceId == null || deviceId.isEmpty()) {
					return StubServer.fail(0, "缺少设备号");
				}
				store.strategyRequests.add(request);
				int received = 0;
				for (Object record : store.biRecords) {
					if (record instanceof JSONObject) {
						JSONObject commData = ((JSONObject) record).getJSONObject("commData");
						if (commData != null && deviceId.equals(commData.getString("deviceid"))) {
							received++;
						}
					}
				}
				JSONObject data = new JSONObject(true);
				data.put("deviceid", deviceId);
				data.put("received", received);
				return StubServer.ok("获取成功", data);
			}
		});
	}
}
