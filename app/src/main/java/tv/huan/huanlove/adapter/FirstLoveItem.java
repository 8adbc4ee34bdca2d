/*
 * Holds one cover-flow entry: selection and login flags, an optional bitmap, and the video record
 * that supplies its picture URI.
 */
package tv.huan.huanlove.adapter;

import android.graphics.Bitmap;

import huan.mianyang.hongniang.manager.LoveAtFirstSightListResponse;

public class FirstLoveItem {
	private boolean isChoose ;
	private boolean isLogin ;
	private Bitmap map ;
	
	/**
	 * FancyCoverFlowSampleAdapter reads the picture URI from here and shows no picture when this
	 * is null.
	 */
	private LoveAtFirstSightListResponse.LoveAtFirstSights.LoveAtFirstSight videoInfo;


	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public boolean isLogin() {
		return isLogin;
	}
	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}
	public Bitmap getMap() {
		return map;
	}
	public void setMap(Bitmap map) {
		this.map = map;
	}
	public LoveAtFirstSightListResponse.LoveAtFirstSights.LoveAtFirstSight getVideoInfo() {
		return videoInfo;
	}
	public void setVideoInfo(LoveAtFirstSightListResponse.LoveAtFirstSights.LoveAtFirstSight videoInfo) {
		this.videoInfo = videoInfo;
	}
	
}
