package huan.mianyang.hongniang.manager;

public class StartPosterResponse extends JsonRpc2Response {
	/**
	 * Null when the reply has no result; picUri null means there is no poster to show.
	 */
	private StartPoster result;

	public StartPoster getResult() {
		return result;
	}

	public void setResult(StartPoster result) {
		this.result = result;
	}

	public class StartPoster {
		private String picUri;

		public String getPicUri() {
			return picUri;
		}

		public void setPicUri(String picUri) {
			this.picUri = picUri;
		}
	}
}
