/*
 * Shows three tabs, each backed by one fragment that initViews creates once and that is swapped
 * into the same container. A tab click calls switchTab, which recolours all three tab labels so
 * the chosen one stands out and then replaces the container's content with that tab's fragment.
 * The back icon finishes the activity.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.fragment.FirstFragment;
import com.lorlavel.cheyima.fragment.SecondFragment;
import com.lorlavel.cheyima.fragment.ThirdFragment;

/***********************************************
 * @描述: 爱车自检信息
 * 
 */
public class CarTestInfoActivity extends FragmentActivity implements
		View.OnClickListener {

	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	private ImageView backIcon;

	private FragmentManager fragmentManager;

	/**
	 * Each fragment is built once and the same instance is passed to every replace for its tab.
	 */
	FirstFragment firstFragment;
	SecondFragment secondFragment;
	ThirdFragment thirdFragment;

	private void initViews() {
		firstTab = (TextView) findViewById(R.id.first_tab_icon);
		secondTab = (TextView) findViewById(R.id.second_tab_icon);
		thirdTab = (TextView) findViewById(R.id.third_tab_icon);
		backIcon = (ImageView) findViewById(R.id.back_icon);

		fragmentManager = getSupportFragmentManager();

		firstFragment = new FirstFragment();
		secondFragment = new SecondFragment();
		thirdFragment = new ThirdFragment();

		// The first fragment is shown at start; the tab colours stay as the layout sets them until
		// a tab is clicked.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_layout_content, firstFragment);
		transaction.commit();
	}

	/**
	 * tabIndex picks the colour scheme and fragment picks the content; onClick keeps the two
	 * paired. Example: index 1 gives the second tab white text on btn_default_gray1 and the other
	 * two tabs #66B3FF text on bg_light_blue.
	 */
	private void switchTab(int tabIndex, Fragment fragment) {
		switch (tabIndex) {
		case 0:
			firstTab.setTextColor(Color.parseColor("#ffffff"));
			secondTab.setTextColor(Color.parseColor("#66B3FF"));
			thirdTab.setTextColor(Color.parseColor("#66B3FF"));

			firstTab.setBackgroundColor(getResources().getColor(
					R.color.btn_default_gray1));
			secondTab.setBackgroundColor(getResources().getColor(
					R.color.bg_light_blue));
			thirdTab.setBackgroundColor(getResources().getColor(
					R.color.bg_light_blue));
			break;
		case 1:
			firstTab.setTextColor(Color.parseColor("#66B3FF"));
			secondTab.setTextColor(Color.parseColor("#ffffff"));
			thirdTab.setTextColor(Color.parseColor("#66B3FF"));

			firstTab.setBackgroundColor(getResources().getColor(
					R.color.bg_light_blue));
			secondTab.setBackgroundColor(getResources().getColor(
					R.color.btn_default_gray1));
			thirdTab.setBackgroundColor(getResources().getColor(
					R.color.bg_light_blue));
			break;
		case 2:
			firstTab.setTextColor(Color.parseColor("#66B3FF"));
			secondTab.setTextColor(Color.parseColor("#66B3FF"));
			thirdTab.setTextColor(Color.parseColor("#ffffff"));

			firstTab.setBackgroundColor(getResources().getColor(
					R.color.bg_light_blue));
			secondTab.setBackgroundColor(getResources().getColor(
					R.color.bg_light_blue));
			thirdTab.setBackgroundColor(getResources().getColor(
					R.color.btn_default_gray1));
			break;

		}
		// An index outside 0 to 2 changes no colours, but the fragment is still swapped in.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_layout_content, fragment);
		transaction.commit();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.first_tab_icon:
			switchTab(0, firstFragment);
			break;
		case R.id.second_tab_icon:
			switchTab(1, secondFragment);
			break;
		case R.id.third_tab_icon:
			switchTab(2, thirdFragment);
			break;
		case R.id.back_icon:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_test_info_view);

		// initViews must run first, because it assigns the views that the listeners below are
		// attached to.
		initViews();

		backIcon.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

	}

}
