/*
 * Events MediaPlayerHelper reports: surface ready, prepared, error, completion, seek done, and
 * progress in milliseconds.
 */
package tv.huan.my.lib.mediaplayerhelper;

public interface MediaPlayerHelperListener {
	public void onInitOk();
	public void onPrepared();
	public void onError();
	public void onCompletion();
	public void onSeekComplete();
	public void onProgressUpdate(long duration, long currentPosition);
}
