/*
 * Drives the review screen. It binds the rating bars, score labels, comment box and buttons. It
 * then registers itself in the application's cache under the key "ReviewActivity", so code that
 * holds that cache can reach the live screen, and onDestroy clears that entry again. Each hooked
 * rating bar first rewrites its own score label and then forwards the same change to the shared
 * ratingBarListener. The view held in commitButton toggles between showing and hiding all five
 * rating rows, and selectedIndex is the only state that toggle keeps.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

public class ReviewActivity extends Activity {
	
	private ImageView backButton;
	RatingBar serviceRatingBar;
	RatingBar attitudeRatingBar; 
	RatingBar speedRatingBar;
	RatingBar priceRatingBar;
	RatingBar overallRatingBar;
	private TextView submitButton;
	TextView serviceScoreText;
	TextView attitudeScoreText;
	TextView speedScoreText;
	TextView priceScoreText;
	TextView overallScoreText;
	TextView scoreHintText;
	private TextView commitButton;
	/**
	 * Current mode of the toggle: 1 means the rating rows are showing and 0 means they are hidden.
	 * It starts at 1, so the first tap on commitButton takes the else branch and hides the rows.
	 */
	int selectedIndex = 1;
	EditText commentEdit;
	LinearLayout contentLayout;
	DemoApplication app;
	/**
	 * One listener instance shared by every hooked bar. setupRatingBar calls it after each label
	 * update, so all bars' changes reach this single object.
	 */
	private RatingBar.OnRatingBarChangeListener ratingBarListener = new ReviewRatingBarListener(this);
	
	//取消评论返回
	private OnClickListener backClickListener = new OnClickListener() {
		public void onClick(View v) {
			ReviewActivity.this.finish();
			// Called after finish() so the closing screen slides out to the right instead of using
			// the default window transition.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	};
	
	//评论输入框获取焦点
	private OnClickListener commentFocusListener = new ReviewFocusListener(this);
	
	//提交评论
	private OnClickListener submitListener = new ReviewSubmitListener(this);
	
	//控制四星评价评论显示或隐藏
	private OnClickListener showViewsListener = new OnClickListener() {
		public void onClick(View v) {
			// Mode 0, rows hidden: show all five bars and labels again and reset each label to the
			// fixed 3.0 text. The bars' own ratings are left as they were.
			if (selectedIndex == 0) {
				commitButton.setBackgroundColor(Color.WHITE);
				commitButton.setTextColor(Color.BLACK);
				commitButton.setText("申请匿名评价");
				serviceRatingBar.setVisibility(View.VISIBLE);
				attitudeRatingBar.setVisibility(View.VISIBLE);
				speedRatingBar.setVisibility(View.VISIBLE);
				priceRatingBar.setVisibility(View.VISIBLE);
				overallRatingBar.setVisibility(View.VISIBLE);
				serviceScoreText.setVisibility(View.VISIBLE);
				attitudeScoreText.setVisibility(View.VISIBLE);
				speedScoreText.setVisibility(View.VISIBLE);
				priceScoreText.setVisibility(View.VISIBLE);
				overallScoreText.setVisibility(View.VISIBLE);
				scoreHintText.setText("请打分，要写好评。请押我们再等一等");
				serviceScoreText.setText("3.0分");
				attitudeScoreText.setText("3.0分");
				speedScoreText.setText("3.0分");
				priceScoreText.setText("3.0分");
				overallScoreText.setText("3.0分");
				selectedIndex = 1;
			}else {
				// Mode 1: turn the button into the blue submit style and hide every rating row
				// with GONE, so the rows also give up their layout space.
				commitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button));
				commitButton.setTextColor(Color.WHITE);
				commitButton.setText("提交评价");
				serviceRatingBar.setVisibility(View.GONE);
				attitudeRatingBar.setVisibility(View.GONE);
				speedRatingBar.setVisibility(View.GONE);
				priceRatingBar.setVisibility(View.GONE);
				overallRatingBar.setVisibility(View.GONE);
				serviceScoreText.setVisibility(View.GONE);
				attitudeScoreText.setVisibility(View.GONE);
				speedScoreText.setVisibility(View.GONE);
				priceScoreText.setVisibility(View.GONE);
				overallScoreText.setVisibility(View.GONE);
				scoreHintText.setText("选择框里，你只可以勾选一个匿名考所以你得准备圣诞老人出现");
				selectedIndex = 0;
			}
		}
	};
	
	//初始化控件
	private void initViews(){
		// The cast expects the manifest's application class to be DemoApplication. app must be set
		// here, because onCreate uses app.cache right after this call.
		app = (DemoApplication)getApplication();
		backButton = (ImageView)findViewById(R.id.backIcon);
		serviceRatingBar = (RatingBar)findViewById(R.id.serviceRatingBar);
		attitudeRatingBar = (RatingBar)findViewById(R.id.attitudeRatingBar);
		speedRatingBar = (RatingBar)findViewById(R.id.speedRatingBar);
		priceRatingBar = (RatingBar)findViewById(R.id.priceRatingBar);
		overallRatingBar = (RatingBar)findViewById(R.id.overallRatingBar);
		submitButton = (TextView)findViewById(R.id.submitButton);
		serviceScoreText = (TextView)findViewById(R.id.serviceScoreText);
		attitudeScoreText = (TextView)findViewById(R.id.attitudeScoreText);
		speedScoreText = (TextView)findViewById(R.id.speedScoreText);
		priceScoreText = (TextView)findViewById(R.id.priceScoreText);
		overallScoreText = (TextView)findViewById(R.id.overallScoreText);
		scoreHintText = (TextView)findViewById(R.id.scoreHintText);
		commitButton = (TextView)findViewById(R.id.anonymousCommitButton);
		commentEdit = (EditText)findViewById(R.id.commentFocusEdit);
		contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
	};
	
	//设置评价栏目
	private void setupRatingBar(RatingBar currentRatingBar){
		currentRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			// The switch picks the label by the bar's view id. stars is a float, so a rating of 4
			// stars produces the label text "4.0分".
			public void onRatingChanged(RatingBar ratingBar, float stars, boolean bs) {
				switch (ratingBar.getId()) {
				case R.id.serviceRatingBar:
					serviceScoreText.setText(stars + "分");
					break;
				case R.id.attitudeRatingBar:
					attitudeScoreText.setText(stars + "分");
					break;
				case R.id.speedRatingBar:
					speedScoreText.setText(stars + "分");
					break;
				case R.id.priceRatingBar:
					priceScoreText.setText(stars + "分");
					break;
				case R.id.overallRatingBar:
					overallScoreText.setText(stars + "分");
				default:
					break;
				}
				// 四项评分的平均值作为服务评分
				ratingBarListener.onRatingChanged(ratingBar, stars, bs);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_review);
		SysApplication.getInstance().addActivity(this);
		
		initViews();
		// Registered after initViews so that app is already set. Until onDestroy overwrites it,
		// the entry lets other components reach this instance.
		app.cache.put("ReviewActivity", this);
		backButton.setOnClickListener(backClickListener);
		submitButton.setOnClickListener(submitListener);
		commentEdit.setOnClickListener(commentFocusListener);
		commitButton.setOnClickListener(showViewsListener);
		
		// Each call installs a fresh listener that updates the bar's label and then forwards to
		// ratingBarListener.
		setupRatingBar(attitudeRatingBar);
		setupRatingBar(speedRatingBar);
		setupRatingBar(priceRatingBar);
		setupRatingBar(overallRatingBar);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cached reference is replaced with null, so this destroyed activity is no longer
		// reachable through the cache.
		app.cache.put("ReviewActivity", null);
	}
	
	
}
