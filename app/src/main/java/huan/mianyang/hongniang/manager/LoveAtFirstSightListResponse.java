/*
 * JSON-RPC answer of getLoveAtFirstSightList: result.data lists videos, each with its member, its
 * own videoId, a picture and a video URI, a cover flag and a praise count. result is null when the
 * reply carries an error instead.
 */
package huan.mianyang.hongniang.manager;

import java.util.ArrayList;

/**
 * 一见钟情 videos; the item with isCover 1 is shown first.
 */
public class LoveAtFirstSightListResponse extends JsonRpc2Response {

	private LoveAtFirstSights result;

	public LoveAtFirstSights getResult() {
		return result;
	}

	public void setResult(LoveAtFirstSights result) {
		this.result = result;
	}

	public class LoveAtFirstSights {
		private ArrayList<LoveAtFirstSight> data;

		public ArrayList<LoveAtFirstSight> getData() {
			return data;
		}

		public void setData(ArrayList<LoveAtFirstSight> data) {
			this.data = data;
		}

		public class LoveAtFirstSight {
			private int memberId;
			/**
			 * likeIt takes the member's id together with a videoId, so both fields of an item are
			 * what a praise of it needs.
			 */
			private int videoId;
			private String uriPic;
			private String uriVideo;
			private int isCover;
			/**
			 * Read once from the reply; a like made through likeIt does not change this copy.
			 */
			private int praiseCount;

			public int getMemberId() {
				return memberId;
			}

			public void setMemberId(int memberId) {
				this.memberId = memberId;
			}

			public int getVideoId() {
				return videoId;
			}

			public void setVideoId(int videoId) {
				this.videoId = videoId;
			}

			public String getUriPic() {
				return uriPic;
			}

			public void setUriPic(String uriPic) {
				this.uriPic = uriPic;
			}

			public String getUriVideo() {
				return uriVideo;
			}

			public void setUriVideo(String uriVideo) {
				this.uriVideo = uriVideo;
			}

			public int getIsCover() {
				return isCover;
			}

			public void setIsCover(int isCover) {
				this.isCover = isCover;
			}

			public int getPraiseCount() {
				return praiseCount;
			}

			public void setPraiseCount(int praiseCount) {
				this.praiseCount = praiseCount;
			}
		}
	}
}
