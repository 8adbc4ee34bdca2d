/*
 * Models a JSON-RPC 2 response whose result wraps a list of TV show entries, each holding an id,
 * picture URI, introduction and requirement text; the classes only store values and check nothing.
 */
package huan.mianyang.hongniang.manager;

import java.util.ArrayList;

/**
 * 电视相亲节目列表; requirement is HTML.
 */
public class TvShowListResponse extends JsonRpc2Response {

	private TvShowLists result;

	public TvShowLists getResult() {
		return result;
	}

	public void setResult(TvShowLists result) {
		this.result = result;
	}

	/**
	 * Non-static inner class, so creating one in Java code needs an enclosing TvShowListResponse
	 * instance; TvShowList likewise needs a TvShowLists.
	 */
	public class TvShowLists {
		private ArrayList<TvShowList> data;

		/**
		 * Returns the stored list itself, so caller changes alter this result; null until set.
		 */
		public ArrayList<TvShowList> getData() {
			return data;
		}

		public void setData(ArrayList<TvShowList> data) {
			this.data = data;
		}

		public class TvShowList {
			private int tvId;
			private String picUri;
			private String introduction;
			private String requirement;

			public int getTvId() {
				return tvId;
			}

			public void setTvId(int tvId) {
				this.tvId = tvId;
			}

			public String getPicUri() {
				return picUri;
			}

			public void setPicUri(String picUri) {
				this.picUri = picUri;
			}

			public String getIntroduction() {
				return introduction;
			}

			public void setIntroduction(String introduction) {
				this.introduction = introduction;
			}

			public String getRequirement() {
				return requirement;
			}

			public void setRequirement(String requirement) {
				this.requirement = requirement;
			}
		}
	}
}
