/*
 * Has the same list adapter shape as CommonAdapter but without paging: every row maps straight to
 * its list index, and subclasses supply getView.
 */
package tv.huan.huanlove.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.Collection;
import java.util.List;

/**
 * 基本适配器
 */
public abstract class DefaultCommonAdapter<V> extends BaseAdapter {
	protected Context context;
	protected List<V> list = null;
	public BitmapUtils bitmapUtils = null;
	
	/**
	 * Each instance builds its own BitmapUtils on the application context, with RGB_565 decoding
	 * and no disk cache.
	 */
	public DefaultCommonAdapter(Context context) {
		this.context = context;
		if(bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context.getApplicationContext());//传入applicationContext
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);//设置图片压缩类型
			bitmapUtils.configDiskCacheEnabled(false);	//不缓存到sdcard
		}
	}
	
	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public V getItem(int position) {
		// Unlike getCount, this does not check for a null list, so setData must come first.
		return list.get(position);
	}

	public void setData(List<V> list) {
		this.list = list;
	}
	
	public void remove(int position) {
		if(list != null) {
			this.list.remove(position);
		}
	}

	public void remove(V v) {
		if(list != null) {
			this.list.remove(v);
		}
	}
	
	public void removeAll() {
		if(list != null) {
			this.list.clear();
		}
	}
	
	public void removeAll(Collection<?> collection) {
		if(list != null) {
			this.list.removeAll(collection);
		}
	}
	
	public void append(List<V> list) {
		if(list != null) {
			// Appending needs a list already set by setData; a null argument is ignored.
			this.list.addAll(list);
		}
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
	
}
