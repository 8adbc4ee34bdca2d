package tv.huan.huanlove.bean;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One face slot of the face search: its image view and whether the user has picked it.
 */
public class HeaderImgBean {

	private SimpleDraweeView img;
	private boolean selected;

	public SimpleDraweeView getImg() {
		return img;
	}

	public void setImg(SimpleDraweeView img) {
		this.img = img;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
