/*
 * Lists the user's saved cars and lets one be made the current car, be deleted, or be added
 * through MyCarLibraryAddActivity. onCreate wires the buttons and starts CarLibraryQueryTask on a
 * thread. While checkedStates is null, the change and delete buttons do nothing. Both actions work
 * on the first checked row from getCheckedIndex. Returning from the add screen with result code
 * 101 reloads the list.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.Map;

/**
 * 车辆库
 */
public class MyCarLibraryActivity extends Activity implements OnClickListener {

	private TextView addCarText;
	private ImageView backButton;
	Button changeCarButton, deleteButton;
	ListView carListView;
	int userId;
	DemoApplication app;
	GarageListAdapter adapter;
	/**
	 * One flag per listed car; getCheckedIndex scans it in order.
	 */
	Boolean[] checkedStates;

	private void initViews() {
		app = (DemoApplication) getApplication();
		userId = com.lorlavel.cheyima.utils.AppConfig.getIndex(this);
		backButton = (ImageView) findViewById(R.id.my_car_library_back);
		addCarText = (TextView) findViewById(R.id.my_car_library_add_car);
		carListView = (ListView) findViewById(R.id.my_car_library_lv);
		changeCarButton = (Button) findViewById(R.id.my_car_library_change_car_btn);
		deleteButton = (Button) findViewById(R.id.my_car_library_delete_car_btn);
	}

	// 删除车辆
	final void deleteCar(String gargeId) {
		// The label changes and clicks are blocked before the thread starts; this class does not
		// restore them.
		deleteButton.setText("正在删除...");
		deleteButton.setClickable(false);
		new Thread(new GarageDeleteTask(this, gargeId)).start();
	}

	/**
	 * 更换车辆
	 * */
	private void changeCar(String gargeId, Map<String, String> garage) {
		changeCarButton.setText("正在更换车辆...");
		changeCarButton.setClickable(false);
		new Thread(new GarageReplaceTask(this, gargeId, garage)).start();
	}

	/**
	 * Returns the first true position, e.g. [false, true, true] gives 1; when nothing is checked
	 * the result is 0, the same as choosing the first car.
	 */
	private int getCheckedIndex() {
		int checked = 0;
		for (int i = 0; i < checkedStates.length; i++) {
			if (checkedStates[i] == true) {
				checked = i;
				break;
			}
		}
		return checked;
	}

	// 加载车辆
	final void loadCars() {
		new Thread(new CarLibraryQueryTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code 100 used to open the add screen.
		if (resultCode == 101) {
			// 刷新
			loadCars();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_car_library_back:
			finish();
			break;
		case R.id.my_car_library_change_car_btn:
			if (checkedStates == null) {
				break;
			}
			int index = getCheckedIndex();
			// Also reached when no row is checked, because getCheckedIndex then returns 0.
			if (index == 0) {
				// 选中的是第一辆车，无需更换
				finish();
			} else {
				// The garage's CYMGarageId and its whole map go to GarageReplaceTask on a new
				// thread.
				changeCar(adapter.getGarage(index).get("CYMGarageId"), adapter.getGarage(index));
			}
			break;
		case R.id.my_car_library_delete_car_btn:
			if (checkedStates == null) {
				break;
			}
			final int index2 = getCheckedIndex();
			// Nothing is deleted here; the chosen index goes to CarLibraryDeleteCallback, which
			// the confirm dialog receives.
			DialogFactory.showConfirmDialog(this, "确认删除吗？", new CarLibraryDeleteCallback(this, index2));
			break;
		// Opened for a result with request code 100; a 101 result reloads the list in
		// onActivityResult.
		case R.id.my_car_library_add_car:
			// 跳转到添加车辆界面
			startActivityForResult(new Intent(this, MyCarLibraryAddActivity.class), 100);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_car_library);

		// 添加Activity到堆栈
		SysApplication.getInstance().addActivity(this);

		initViews();
		backButton.setOnClickListener(this);
		addCarText.setOnClickListener(this);

		changeCarButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		loadCars();
	}

}
