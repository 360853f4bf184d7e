/*
 * Shows and edits one account's car record: model, age, plate, VIN and engine number. onCreateView
 * binds views and listeners; onResume either applies a model just chosen, read from the shared
 * settings map, or starts a background load whose reply CarInfoHandler writes into the fields and
 * the account map. The package's listeners hold this fragment and read or write its
 * package-private fields directly, so those fields are the state they share. userIndex must be set
 * in initViews before any listener touches app.accounts.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

public class CarInfoFragment extends Fragment {

	/**
	 * Display size in pixels, read in initViews; the year picker panel is sized from it.
	 */
	private int screenHeight, screenWidth;
	RelativeLayout wheelContainer;
	TextView trackMarkView, ageView;
	/**
	 * Age labels for the year wheel, filled by initYears with 0 to 20 plus the year suffix; 21
	 * slots match that loop's bound.
	 */
	String[] years = new String[21];
	/**
	 * Age picked on the wheel but not yet confirmed; WheelConfirmClickListener copies it into
	 * ageView.
	 */
	String ageSelected = "2年";
	/**
	 * Last confirmed or server-loaded age; the picker's cancel restores ageView to it.
	 */
	String ageDefault = "";
	/**
	 * The picker panel now shown, kept so the next tap on the age row can remove it before adding
	 * a new one.
	 */
	View yearPickerView;
	DemoApplication app;
	Button saveButton;
	StringArrayAdapter plateAdapter;
	Spinner plateSpinner;
	EditText plateEdit;
	EditText vinEdit;
	EditText engineEdit;
	TextView chooseView;
	
	/**
	 * Province abbreviation plus the typed plate text, rebuilt by plateWatcher and by the spinner
	 * listener.
	 */
	String fullPlate = "京";
	/**
	 * Full plate with its province prefix; SaveClickListener rebuilds it and SaveRunnable
	 * uppercases and checks it.
	 */
	String carPlate = "123456";
	String province = "京";
	int userIndex;
	/**
	 * Chooses where chooseView leads; CarInfoHandler sets it from trackMarkView's text after each
	 * load.
	 */
	boolean hasCar = false;
	
	View.OnClickListener chooseListener= new CarChooseClickListener(this);
	
	private View.OnClickListener yearClickListener = new YearPickerClickListener(this);

	private View.OnClickListener wheelClickListener = new CarInfoWheelNoOpClickListener(this);

	private AdapterView.OnItemSelectedListener spinnerListener = new SpinnerSelectionListener(
			this);

	WheelScrollListener wheelScrollListener = new WheelScrollListenerAdapter(this);

	private WheelChangedListener wheelChangedListener = new AgeWheelChangedListener(this);

	// 省份简称在列表中的位置，找不到时返回0
	int indexOfProvince(String province1){
		// Linear search; CarInfoHandler passes the first character of a loaded plate and uses the
		// result as the spinner position.
		for(int i=0;i<AppConfig.provinceAbbreviations.length;i++){
			if(AppConfig.provinceAbbreviations[i].equals(province1)){
				return i;
			}
		}
		return 0;
	}
	/**
	 * Rebuilds fullPlate from the current province and the field text after every edit; it is
	 * attached when the plate field is clicked, through EditTextClickListener.
	 */
	TextWatcher plateWatcher=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			fullPlate=province+s.toString();
		}
	};
	/**
	 * Inflates the picker panel, binds its wheel to years and docks it at the bottom of
	 * wheelContainer at full screen width and a quarter of screen height. The panel is returned so
	 * the caller can remove it later; its cancel and OK buttons each remove this same view.
	 */
	final View addYearWheel(String title) {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_button_bar, null);
		TextView cancel = (TextView) v.findViewById(R.id.button_cancel);
		TextView ok = (TextView) v.findViewById(R.id.button_ok);
		TextView clear = (TextView) v.findViewById(R.id.textview_title);
		WheelView wv = (WheelView) v.findViewById(R.id.wheel_kilo);
		wv.setTag("year");
		wv.setAdapter(new ArrayWheelAdapter(years));
		// Index 2 is the label years[2], the same as ageSelected's starting value.
		wv.setCurrentItem(2);
		// Cyclic mode lets scrolling past 20 wrap back to 0.
		wv.setCyclic(true);
		wv.setLabel("");
		wv.addChangingListener(wheelChangedListener);
		wv.addScrollingListener(wheelScrollListener, null);
		clear.setText(title);

		cancel.setOnClickListener(new WheelCancelClickListener(this, v));
		ok.setOnClickListener(new WheelConfirmClickListener(this, v));

		// For example, on a screen 1920 pixels tall the panel is 480 pixels high.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 4);
		rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		wheelContainer.addView(v, rl);
		return v;
	}

	/**
	 * The handler is created here, on the thread calling onResume, so the reply is handled there
	 * and may touch views, while the cache or network read runs on the new thread.
	 */
	private void fetchCarInfo() {

		
		CarInfoHandler handler = new CarInfoHandler(this);

		new Thread(new PersonInfoRunnable(this, handler)).start();
	}

	/**
	 * Called by CarInfoHandler after each load, so the save button has no click listener until the
	 * first reply arrives.
	 */
	final void bindSaveButton() {
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	public void initYears() {
		for (int i = 0; i <= 20; i++) {
			years[i] = String.valueOf(i) + "年";
		}
	}
	/**
	 * Runs first in onCreateView because it fills years and the view fields that the listeners set
	 * up afterwards use.
	 */
	public void initViews(View v){
		initYears();
		app = (DemoApplication) getActivity().getApplication();
		wheelContainer = (RelativeLayout) v.findViewById(R.id.rl_new_fn_trackmark_wheel_container);
		screenHeight = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		plateSpinner = (Spinner) v.findViewById(R.id.spinner_plate);
		trackMarkView = (TextView) v.findViewById(R.id.textview_fn_trankmark_content);
		ageView = (TextView) v.findViewById(R.id.textview_fn_trankage_content);
		saveButton = (Button) v.findViewById(R.id.book_button);

		plateEdit=(EditText)v.findViewById(R.id.edittext_plate);

		// The account index comes from AppConfig.getIndex. Every accounts.get(userIndex) in this
		// package depends on it.
		userIndex = AppConfig.getIndex(getActivity());
		vinEdit = (EditText)v.findViewById(R.id.textview_vin_content);
		engineEdit = (EditText)v.findViewById(R.id.textview_engine_content);
		chooseView = (TextView)v.findViewById(R.id.textView_choose);
		}
	/**
	 * A click shows the cursor and attaches plateWatcher; onCreateView binds this only to
	 * plateEdit.
	 */
	public void bindCursorOnClick(EditText editText){
		editText.setOnClickListener(new EditTextClickListener(this, editText));
	}
	@SuppressLint("HandlerLeak")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view itself.
		View v = inflater.inflate(R.layout.car_info_layout, container, false);
		initViews(v);
		// The spinner lists AppConfig.provinceAbbreviations, so a spinner position equals an index
		// from indexOfProvince.
		plateAdapter=new StringArrayAdapter(this, AppConfig.provinceAbbreviations);
		plateSpinner.setAdapter(plateAdapter);
		
		TextView ageClickView = (TextView) v.findViewById(R.id.rl_new_fn_trackage);
		ageClickView.setOnClickListener(yearClickListener);

		wheelContainer.setOnClickListener(wheelClickListener);
		plateSpinner.setOnItemSelectedListener(spinnerListener);
		
		// These touch listeners only show the cursor on finger down and return false, so focus and
		// typing still happen as usual.
		plateEdit.setOnTouchListener(new PlateTouchListener(this));
		vinEdit.setOnTouchListener(new VinTouchListener(this));
		
		engineEdit.setOnTouchListener(new EngineTouchListener(this));
		
		bindCursorOnClick(plateEdit);
		

		return v;
	}

	@Override
	public void onResume() {
		// A non-empty "finish" setting means a chosen model is waiting: its non-null name parts
		// are joined with spaces into trackMarkView and its ids and logo are copied into the
		// current account.
		if (app.settings.get("finish") != null
				&& app.settings.get("finish").length() != 0) {
			String a = "";
			if (app.settings.get("CarLineName") != null) {
				a = a + app.settings.get("CarLineName");
			}
			if (app.settings.get("CarDisplacementName") != null) {
				a = a + " " + app.settings.get("CarDisplacementName");
			}
			if (app.settings.get("CarAMTName") != null) {
				a = a + " " + app.settings.get("CarAMTName");

			}
			if (app.settings.get("CarMJName") != null) {
				a = a + " " + app.settings.get("CarMJName");

			}
			trackMarkView.setText(a);
			// CheBaoCarLineId is what SaveClickListener requires, and CheBaoCarCompositeId is what
			// SaveRunnable sends as CarLineId.
			app.accounts.get(userIndex).put("CheBaoCarLineId",
					app.settings.get("CheBaoCarLineId"));
			app.accounts.get(userIndex).put("CheBaoCarCompositeId",
					app.settings.get("CheBaoCarCompositeId"));
			app.accounts.get(userIndex).put("logo_path", app.settings.get("img_small"));
			// Clearing the flag applies the choice only once.
			app.settings.put("finish", "");

		} else {
			// Car info is reloaded on resume, except right after a new model was chosen.
			fetchCarInfo();
		}
		super.onResume();
	}

}
