/*
 * Pager adapter over a fixed list of page views: each page is added to the ViewPager when
 * instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package com.lorlavel.cheyima.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	
	private List<View> views;			//专门用来装应用于viewpager翻页时的view对象的List
	
	public ViewPagerAdapter (List<View> views){			//构造函数
		this.views = views;
	}
	
	@Override
	public void destroyItem(View view, int position, Object object) {			//系统调用该方法时，销毁指定的view,object即为当前应该销毁的对象。
		                                                 
		((ViewPager)view).removeView(views.get(position));			//根据数组下标索引移除一个view对象
	}

	
	@Override
	public int getCount() {
		return views.size();			//返回要滑动的VIew的个数
	}

	@Override
	public Object instantiateItem(View view, int position) {	//当view滑动到页面中心时,需要实例化view,这时调用此方法   , object即为要实例化的那个VIEW
		((ViewPager) view).addView(views.get(position));	//根据数组下标索引将view子件加入viewpager中
		return views.get(position);		//返回当前要实例化的view
	}

	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the same view object it added.
		return view== object;			//判断view是否与object对应
	}

}
