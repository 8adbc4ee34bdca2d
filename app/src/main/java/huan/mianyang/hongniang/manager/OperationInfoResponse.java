/*
 * Response to the operation info call. Its result holds one int per service: recommendation,
 * first-sight, constellation matching, face search and offline service.
 */
package huan.mianyang.hongniang.manager;

public class OperationInfoResponse extends JsonRpc2Response {
	private OperationInfo result;

	/**
	 * Returns null until setResult runs or the response is populated.
	 */
	public OperationInfo getResult() {
		return result;
	}

	public void setResult(OperationInfo result) {
		this.result = result;
	}
	
	
	/**
	 * Non-static inner class, so each instance needs an enclosing OperationInfoResponse. Any int
	 * field that is never set reads as 0.
	 */
	public class OperationInfo{

		private int recommend;// 推荐服务
		private int fistSightLove;// 一见钟情服务
		private int constellationLove;// 星座伴侣服务
		private int faceSearch;// 人脸搜索服务
		private int offlineService;// 线下服务
		
		
		
		public int getRecommend() {
			return recommend;
		}
		public void setRecommend(int recommend) {
			this.recommend = recommend;
		}
		public int getFistSightLove() {
			return fistSightLove;
		}
		public void setFistSightLove(int fistSightLove) {
			this.fistSightLove = fistSightLove;
		}
		public int getConstellationLove() {
			return constellationLove;
		}
		public void setConstellationLove(int constellationLove) {
			this.constellationLove = constellationLove;
		}
		public int getFaceSearch() {
			return faceSearch;
		}
		public void setFaceSearch(int faceSearch) {
			this.faceSearch = faceSearch;
		}
		public int getOfflineService() {
			return offlineService;
		}
		public void setOfflineService(int offlineService) {
			this.offlineService = offlineService;
		}
	}
}
