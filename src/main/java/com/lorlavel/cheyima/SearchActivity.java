/*
 * Runs the search entry screen. The user types a keyword or taps a history row, and the search
 * icon's listener records the keyword in the saved history under "usefulSearchData" and opens
 * SearchPackageActivity with it. onCreate reads the history once, splits it on commas and draws it
 * into historyContainer through showHistory. The two tabs swap which of the hot and history
 * containers is visible. Typing and suggestion taps are handled by SearchTextWatcher and
 * SuggestionItemClickListener, both built with this activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

public class SearchActivity extends Activity {
	
	private ImageView searchIcon;
	private ImageView clearIcon;
	private ImageView backIcon;
	TextView hotTab;
	TextView historyTab;
	EditText keywordEdit;
	ListView suggestionList;
	SuggestionAdapter suggestionAdapter;
	LinearLayout hotContainer;
	LinearLayout historyContainer;
	DemoApplication app;
	/**
	 * History as read in onCreate; null when nothing could be read.
	 */
	String[] recentKeywords;
	
	String[] hotKeywords = {"奥迪", "宝马", "大众", "奔驰", "马自达", "本田", "三菱", "雪弗兰", "福克斯", "丰田"};

	private OnTouchListener touchListener = new OnTouchListener() {
		// Press feedback: the view fades to 30% opacity on down and back to full on up or cancel.
		// setFillAfter keeps each end state until the next animation starts.
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				AlphaAnimation aa1 = new AlphaAnimation(1f, 0.3f);
				AnimationSet as1 = new AnimationSet(true);
				as1.addAnimation(aa1);
				as1.setDuration(100);
				as1.setFillAfter(true);
				v.startAnimation(as1);
				break;
			case MotionEvent.ACTION_UP:
				AlphaAnimation aa2 = new AlphaAnimation(0.3f, 1f);
				AnimationSet as2 = new AnimationSet(true);
				as2.addAnimation(aa2);
				as2.setDuration(100);
				as2.setFillAfter(true);
				v.startAnimation(as2);
				break;
			case MotionEvent.ACTION_CANCEL:
				AlphaAnimation aa3 = new AlphaAnimation(0.3f, 1f);
				AnimationSet as3 = new AnimationSet(true);
				as3.addAnimation(aa3);
				as3.setDuration(100);
				as3.setFillAfter(true);
				v.startAnimation(as3);
				break;
			default:
				break;
			}
			// Returns false so the touch is not consumed and the view's click listener still
			// fires.
			return false;
		}
	};
	
	//进行搜索
	private OnClickListener backListener = new OnClickListener() {
		public void onClick(View v) {
			//先保存最新的搜索数据，然后进行搜索
			try {
				String saved = AppConfig.readString(getApplicationContext(), "usefulSearchData");
				// A null stored value means there are no earlier entries.
				String[] last = saved == null ? new String[0] : saved.split(",");
				StringBuilder builder = new StringBuilder();
				// The new keyword goes first, followed by at most five earlier entries, each with
				// a trailing comma. Example: stored "a,b,c,d,e,f,g" and keyword "x" give
				// "x,a,b,c,d,e,". A repeated keyword is stored again rather than moved, and an
				// empty box adds an empty first entry.
				builder.append(keywordEdit.getText().toString() + ",");
				for (int i = 0; i < (last.length > 5 ? 5 : last.length); i++) {
					builder.append(last[i] + ",");
				}
				AppConfig.saveString(getApplicationContext(), "usefulSearchData", builder.toString());
				Intent intent = new Intent(SearchActivity.this, SearchPackageActivity.class);
				intent.putExtra("searchContent", keywordEdit.getText().toString());
				intent.putExtra("pageIndex", "1");
				intent.putExtra("packageClass", "8");
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			} catch (Exception e) {
				// If reading or saving the history throws, the search still opens with the same
				// extras; only the history update is skipped.
				Intent intent = new Intent(SearchActivity.this, SearchPackageActivity.class);
				intent.putExtra("searchContent", keywordEdit.getText().toString());
				intent.putExtra("pageIndex", "1");
				intent.putExtra("packageClass", "8");
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
			}
		}
	};
	
	//显示热门搜索
	private OnClickListener usefulTabListener = new OnClickListener() {
		public void onClick(View v) {
			// The selected tab gets blue text and the pressed background, the other gets gray text
			// and the normal background. The history tab listener below mirrors this.
			hotContainer.setVisibility(View.VISIBLE);
			historyContainer.setVisibility(View.GONE);
			hotTab.setTextColor(Color.parseColor("#00A2E8"));
			hotTab.setBackgroundResource(R.drawable.tableft_press);
			historyTab.setTextColor(Color.parseColor("#919191"));
			historyTab.setBackgroundResource(R.drawable.tabright_normal);
		}
	};
	
	//显示历史搜索
	private OnClickListener recentTabListener = new OnClickListener() {
		public void onClick(View v) {
			hotContainer.setVisibility(View.GONE);
			historyContainer.setVisibility(View.VISIBLE);
			hotTab.setTextColor(Color.parseColor("#919191"));
			hotTab.setBackgroundResource(R.drawable.tableft_normal);
			historyTab.setTextColor(Color.parseColor("#00A2E8"));
			historyTab.setBackgroundResource(R.drawable.tabright_press);
		}
	};
	
	//搜索返回
	private OnClickListener clearSearchListener = new OnClickListener() {
		public void onClick(View v) {
			SearchActivity.this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	};
	
	//清空搜索内容
	private OnClickListener searchBackClickListener = new OnClickListener() {
		public void onClick(View v) {
			keywordEdit.setText("");
		}
	};
	
	private OnItemClickListener itemClickListener = new SuggestionItemClickListener(this);
	
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	
	//初始化控件
	private void initViews() {
		app = (DemoApplication)getApplication();
		searchIcon = (ImageView) findViewById(R.id.searchLeftIcon);
		backIcon = (ImageView) findViewById(R.id.searchInputIcon);
		clearIcon = (ImageView) findViewById(R.id.searchRightIcon);
		keywordEdit = (EditText) findViewById(R.id.keywordEdit);
		suggestionList = (ListView) findViewById(R.id.suggestionList);
		hotTab = (TextView) findViewById(R.id.usefulTab);
		historyTab = (TextView) findViewById(R.id.recentTab);
		hotContainer = (LinearLayout) findViewById(R.id.hotContainer);
		historyContainer = (LinearLayout) findViewById(R.id.historyContainer);
	}
	
	//显示最近使用的搜索记录
	final void showHistory(String[] data) {
		// Old rows are removed first, so repeated calls replace the list instead of stacking it.
		historyContainer.removeAllViews();
		// Null means the history could not be read, so a single placeholder line is shown instead.
		if (data == null) {
			TextView tempText = new TextView(getApplicationContext());
			tempText.setText("最近未进行过搜索");
			tempText.setTextColor(Color.parseColor("#919191"));
			tempText.setPadding(50, 10, 50, 10);
			historyContainer.addView(tempText);
		}else {
			for (int i = 0; i < data.length; i++) {
				View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listitem_history, null, false);
				// Declared final so that the row's anonymous click listener can capture it.
				final TextView tempText = (TextView)view.findViewById(R.id.keywordText);
				tempText.setText(data[i]);
				historyContainer.addView(view);
				view.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// setText fires keywordEdit's TextWatcher, so this takes the same path as
						// typing.
						keywordEdit.setText(tempText.getText().toString());
						
					}
				});
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		SysApplication.getInstance().addActivity(this);
		
		initViews();
		searchIcon.setOnClickListener(backListener);
		searchIcon.setOnTouchListener(touchListener);
		clearIcon.setOnClickListener(searchBackClickListener);
		clearIcon.setOnTouchListener(touchListener);
		// backIcon gets a separate listener class, while clearIcon's listener empties the text
		// box.
		backIcon.setOnClickListener(new SearchBackClickListener(this));
		hotTab.setOnClickListener(usefulTabListener);
		historyTab.setOnClickListener(recentTabListener);
		keywordEdit.addTextChangedListener(textWatcher);
		suggestionList.setOnItemClickListener(itemClickListener);
		
		// String.split drops the trailing empty piece left by the saved format, so "x,a," becomes
		// two entries. Any exception, such as one from splitting a null string, leaves historyData
		// null and shows the placeholder.
		String[] historyData = null;
		try {
			String tempData = AppConfig.readString(getApplicationContext(), "usefulSearchData");
			historyData = tempData.split(",");
		} catch (Exception e) { }
		recentKeywords = historyData;
		showHistory(historyData);
	}
	
	
}
