/*
 * Adapts a list for an Android list widget, showing one page of it at a time when autoPaging is on
 * and the whole list when it is off. getCount and getItem turn row positions into list indexes
 * through currentPage and pageSize. setCurrentPage keeps the page within range and calls the
 * PageListener when it clamps. The cursor field holds the list index of the current page's first
 * row and is refreshed by getCount, setCurrentPage and setPageSize. Subclasses supply getView and
 * may use bitmapUtils to load images.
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
 * 基本适配器，支持自动分页
 */
public abstract class CommonAdapter<V> extends BaseAdapter {
	protected Context context;
	protected List<V> list = null;
	private PageListener pageListener;
	private int currentPage = 1;
	private int pageSize = 5;
	/**
	 * List index of the first row on the current page, (currentPage - 1) * pageSize; for example
	 * page 3 with size 5 gives 10.
	 */
	protected int cursor = 0;
	//自动分页
	private boolean autoPaging = true;
	public BitmapUtils bitmapUtils = null;
	
	
	/**
	 * Each adapter builds its own BitmapUtils on the application context, decoding to RGB_565 and
	 * keeping no disk cache.
	 */
	public CommonAdapter(Context context) {
		this.context = context;
		if(bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context.getApplicationContext());//传入applicationContext
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);//设置图片压缩类型
			bitmapUtils.configDiskCacheEnabled(false);	//不缓存到sdcard
		}
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if(list != null) {
			if(autoPaging) {
				cursor = (currentPage - 1) * pageSize;
				// For example page 2 with size 5 over 7 items gives cursor 5 and remaining 2, so
				// count is 2.
				if(list.size() > cursor) {//高位有数据
					int remaining = list.size() - cursor;//剩余数据
					if(remaining < pageSize) {//不足一页
						count = remaining;
					} else {//整页
						count = pageSize;
					}
				} else {//高位无数据，以下为无限级联防御逻辑
					if(currentPage == 1) {//第一页
						count = 0;
					} else {//缩小一页
						// The page lies past the end, for example after removals. setCurrentPage
						// steps back one page, and the recursion repeats until a page has rows or
						// page 1 is reached; an empty list ends at page 1 with count 0.
						setCurrentPage(currentPage); 
						count =getCount();
					}
				}
			} else {
				count = list.size();
			}
		}
		return count;
	}

	@Override
	public V getItem(int position) {
		V t = null;
		if(autoPaging) {
			// Maps the on-screen row into the list: page 2, size 5 and position 3 read index 8.
			int cursor = (currentPage - 1) * pageSize + position;
			t = list.get(cursor);
		} else {
			t = list.get(position);
		}
		
		return t;
	}

	public void setData(List<V> list) {
		this.list = list;
	}
	
	public void remove(int position) {
		if(list != null) {
			// When the paged index falls outside the list, the raw position is removed instead.
			int trueCursor = position;
			if(autoPaging) {
				if(list.size() > (currentPage -1) * pageSize + position) {
					trueCursor = (currentPage -1) * pageSize + position;
				}
			}
			list.remove(trueCursor);
		}
		
	}

	public void remove(V v) {
		if(list != null) {
			list.remove(v);
		}
	}
	
	public void removeAll() {
		if(list != null) {
			list.clear();
		}
	}
	
	public void removeAll(Collection<?> collection) {
		if(list != null) {
			list.removeAll(collection);
		}
	}
	
	public void append(List<V> list) {
		if(list != null) {
			// A null argument is ignored; setData must already have supplied a list.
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
	
	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		if(autoPaging) {
			if(list != null) {
				int pageCount = getPageCount();
				// Clamping moves back only one page: with 12 items at size 5 (3 pages), asking for
				// page 4 gives page 3 and calls isLastPage. A page below 1 becomes page 1 and
				// calls isFirstPage. Without autoPaging any value is stored as given.
				if(currentPage > pageCount) {//高位不得
					currentPage = currentPage - 1;//降位
					if(pageListener != null) {//到达尾页回调方法
						this.pageListener.isLastPage();
					}
				} 
			} 
			if(currentPage < 1) {//低位不得
				currentPage = 1;//置为首页
				if(pageListener != null) {//到达首页回调方法
					this.pageListener.isFirstPage();
				}
			} 
		}
		
		this.currentPage = currentPage;
		cursor = (currentPage - 1) * pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		cursor = (currentPage - 1) * pageSize;
	}
	

	public int getCursor() {
		return cursor;
	}

	public int getPageCount() {
		int count = 0;
		if(list != null) {
			// Rounds up: 12 items at size 5 give 3 pages, and no list gives 0.
			if(list.size() % pageSize == 0) {
				count = list.size() / pageSize;
			} else {
				count = list.size() / pageSize + 1;
			}
		}
		return count;
	}
	
	public boolean isAutoPaging() {
		return autoPaging;
	}

	public void setAutoPaging(boolean autoPaging) {
		this.autoPaging = autoPaging;
	}
	
	public PageListener getPageListener() {
		return pageListener;
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * 分页监听器
	 */
	public interface PageListener {
		public void isLastPage();
		public void pageChanged();
		public void isFirstPage();
	}
	
}
