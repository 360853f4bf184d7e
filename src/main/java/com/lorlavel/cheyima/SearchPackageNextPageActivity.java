/*
 * Lets the user type a package search keyword and keeps up to ten recent keywords under
 * "PackageSearchData". onResume clears the box, reads and draws the saved history, and adds its
 * entries to historyList. onCreate also reads the history on a worker thread, whose message to
 * myHandler only redraws the rows. saveAndSearch puts the new keyword at the front of historyList
 * and writes the first ten back. It then either returns the keyword to a calling
 * SearchPackageActivity with result code 20001 or starts a new one.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import java.util.ArrayList;

public class SearchPackageNextPageActivity extends Activity {
	
	private ImageView backButton;
	private ImageView clearButton;
	private TextView searchTab;
	EditText keywordEdit;
	ListView suggestionList;
	KeywordAdapter suggestionAdapter;
	TextView hotTab;
	TextView historyTab;
	LinearLayout hotContainer;
	LinearLayout historyContainer;
	String[] hotKeywords;
	/**
	 * Last value split in onResume; null when reading failed.
	 */
	String[] savedHistory;
	/**
	 * In-memory history, newest first after saveAndSearch. showHistory adds to it only when
	 * isSaved is true.
	 */
	private ArrayList<String> historyList;
	private DemoApplication app;
	//读取到的历史记录（what 10001）只刷新显示，onResume 已把它们记入 historyList
	private Handler myHandler = new Handler() {
		// The Handler is created with the default constructor while the activity is built, so it
		// is bound to the main thread's Looper and handleMessage runs there, where touching views
		// is allowed.
		public void handleMessage(Message msg) {
			if (msg.what == 10001) {
				showHistory((String[]) msg.obj, false);
			}
		}
	};
	
	//按钮按下效果
	private OnTouchListener touchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The same press feedback as the search screen, but fading only to 50% opacity.
				AlphaAnimation aa1 = new AlphaAnimation(1f, 0.5f);
				AnimationSet as1 = new AnimationSet(true);
				as1.addAnimation(aa1);
				as1.setDuration(100);
				as1.setFillAfter(true);
				v.startAnimation(as1);
				break;
			case MotionEvent.ACTION_UP:
				AlphaAnimation aa2 = new AlphaAnimation(0.5f, 1f);
				AnimationSet as2 = new AnimationSet(true);
				as2.addAnimation(aa2);
				as2.setDuration(100);
				as2.setFillAfter(true);
				v.startAnimation(as2);
				break;
			case MotionEvent.ACTION_CANCEL:
				AlphaAnimation aa3 = new AlphaAnimation(0.5f, 1f);
				AnimationSet as3 = new AnimationSet(true);
				as3.addAnimation(aa3);
				as3.setDuration(100);
				as3.setFillAfter(true);
				v.startAnimation(as3);
				break;
			default:
				break;
			}
			// Returns false so the click listener still receives the tap.
			return false;
		}
	};
	
	//取消搜索
	private OnClickListener closeListener = new OnClickListener() {
		public void onClick(View v) {
			SearchPackageNextPageActivity.this.finish();
			overridePendingTransition(R.anim.hold, R.anim.push_right_out);
		}
	};
	
	//显示热门搜索
	private OnClickListener hotTabListener = new OnClickListener() {
		public void onClick(View v) {
			hotContainer.setVisibility(View.VISIBLE);
			historyContainer.setVisibility(View.GONE);
			hotTab.setTextColor(Color.parseColor("#00A2E8"));
			hotTab.setBackgroundResource(R.drawable.tableft_press);
			historyTab.setTextColor(Color.parseColor("#919191"));
			historyTab.setBackgroundResource(R.drawable.tabright_normal);
		}
	};
	
	//显示历史搜索
	private OnClickListener historyTabListener = new OnClickListener() {
		public void onClick(View v) {
			hotContainer.setVisibility(View.GONE);
			historyContainer.setVisibility(View.VISIBLE);
			hotTab.setTextColor(Color.parseColor("#919191"));
			hotTab.setBackgroundResource(R.drawable.tableft_normal);
			historyTab.setTextColor(Color.parseColor("#00A2E8"));
			historyTab.setBackgroundResource(R.drawable.tabright_press);
		}
	};
	
	//清空搜索框
	private OnClickListener clearListener = new OnClickListener() {
		public void onClick(View v) {
			keywordEdit.setText("");
		}
	};
	
	//点击搜索按钮进行搜索
	private OnClickListener searchListener = new OnClickListener() {
		public void onClick(View v) {
			saveAndSearch();
		}
	};
	
	//点击自动搜索推荐文字进行搜索
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
		}
	};
	
	//编辑框文字监听
	private TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) { }
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		public void afterTextChanged(Editable s) { }
	};
	
	private void initViews() {
		app = (DemoApplication)getApplication();
		historyList = new ArrayList<String>();
		backButton = (ImageView) findViewById(R.id.searchLeftIcon);
		clearButton = (ImageView) findViewById(R.id.searchInputIcon);
		searchTab = (TextView) findViewById(R.id.searchRightIcon);
		keywordEdit = (EditText) findViewById(R.id.keywordEdit);
		suggestionList = (ListView) findViewById(R.id.suggestionList);
		hotTab = (TextView) findViewById(R.id.usefulTab);
		historyTab = (TextView) findViewById(R.id.recentTab);
		hotContainer = (LinearLayout) findViewById(R.id.hotContainer);
		historyContainer = (LinearLayout) findViewById(R.id.historyContainer);
	}
	
	//自动搜索
	final void fetchSuggestions(String keyword) {
		// Each call creates a new handler and a new worker thread. SearchSuggestTask is given the
		// keyword and the handler it reports to.
		SearchSuggestHandler handler = new SearchSuggestHandler(this);
		Thread thread = new Thread(new SearchSuggestTask(this, keyword, handler));
		thread.start();
	}
	
	//显示最近使用的10条搜索记录
	final void showHistory(String[] historyData, boolean isSaved) {
		// Rows are removed first, so each call redraws the list from scratch.
		historyContainer.removeAllViews();
		if (historyData == null) {
			TextView tempText = new TextView(getApplicationContext());
			tempText.setText("最近未进行过搜索");
			tempText.setTextColor(Color.parseColor("#919191"));
			tempText.setPadding(50, 10, 50, 10);
			historyContainer.addView(tempText);
		} else {
			for (int i = 0; i < historyData.length; i++) {
				View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listitem_history, null, false);
				final TextView tempText = (TextView)view.findViewById(R.id.keywordText);
				tempText.setText(historyData[i]);
				// Row taps go to SuggestionClickListener, which is given the row's TextView.
				view.setOnClickListener(new SuggestionClickListener(this, tempText));
				historyContainer.addView(view);
				// Only the onResume path records entries. The handler redraw passes false so the
				// same entries are not added a second time.
				if (isSaved) {
					historyList.add(historyData[i]);
				}
			}
		}
	}
	
	//从文件中读取历史搜素记录
	private void loadHistory() {
		new Thread(new Runnable() {
			public void run() {
				// Gives the worker thread its own Looper. The message is still delivered to
				// myHandler on the main thread.
				Looper.prepare();
				String[] historyData = null;
				try {
					String tempData = AppConfig.readString(getApplicationContext(), "PackageSearchData");
					historyData = tempData.split(",");
				} catch (Exception e) { }
				// historyData may be null here, and the handler then shows the placeholder row.
				Message msg = new Message();
				msg.what = 10001;
				msg.obj = historyData;
				myHandler.sendMessage(msg);
			}
		}).start();
	}
	
	final void saveAndSearch() {
		// Inserted at index 0 so the newest keyword is written first. Example: historyList [a, b]
		// with keyword x writes "x,a,b,". With twelve entries, only the first ten reach the file.
		// Repeats are not merged.
		historyList.add(0, keywordEdit.getText().toString());
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < (historyList.size() > 10 ? 10 : historyList.size()); i++) {
			builder.append(historyList.get(i) + ",");
		}
		AppConfig.saveString(this, "PackageSearchData", builder.toString());
		System.out.println(">>>>>>>>>>>" + historyList);
		Intent intent = new Intent(this, SearchPackageActivity.class);
		intent.putExtra("searchContent", keywordEdit.getText().toString());
		// Opened from a results screen, the keyword goes back to it (its onActivityResult reads
		// result code 20001) instead of stacking a new one.
		if (getCallingActivity() != null) {
			setResult(20001, intent);
			finish();
			return;
		}
		// Reached only when this screen was not started for a result, so a new results screen
		// opens on top.
		startActivity(intent);
		overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_package_search_next);
		SysApplication.getInstance().addActivity(this);
		
		initViews();
		// Started before the listeners are attached. Its redraw arrives later and replaces the
		// rows drawn by onResume.
		loadHistory();
		backButton.setOnClickListener(closeListener);
		backButton.setOnTouchListener(touchListener);
		searchTab.setOnClickListener(searchListener);
		searchTab.setOnTouchListener(touchListener);
		clearButton.setOnClickListener(clearListener);
		hotTab.setOnClickListener(hotTabListener);
		historyTab.setOnClickListener(historyTabListener);
		keywordEdit.addTextChangedListener(textWatcher);
		suggestionList.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen: it clears the box, rereads the history and resets
		// the tabs to show the hot tab as selected.
		keywordEdit.setText("");
		try {
			String tempData = AppConfig.readString(getApplicationContext(), "PackageSearchData");
			savedHistory = tempData.split(",");
			System.out.println(">>>>>>>>>>>" + savedHistory.length);
		} catch (Exception e) {
			savedHistory = null;
		}
		// isSaved is true, so each onResume adds the read entries to historyList.
		showHistory(savedHistory, true);
		hotTab.setTextColor(Color.parseColor("#00A2E8"));
		hotTab.setBackgroundResource(R.drawable.tableft_press);
		historyTab.setTextColor(Color.parseColor("#919191"));
		historyTab.setBackgroundResource(R.drawable.tabright_normal);
	}
	
	
}
