/*
 * Shows the maintenance items for the car selected in the shared application cache. It chooses
 * between a clutch query and a maintenance query, each of which runs on a background thread and
 * reports back through a handler class. Loads start from two places: setUserVisibleHint the first
 * time the page becomes visible, and onResume when the CANSENDMILEAGEDATA cache flag is set. When
 * onResume sees the flag while the page is hidden, it leaves pendingLoad set, and the next
 * setUserVisibleHint(true) performs the load. Stored mileage JSON from MileageDao is shown at once
 * and then refreshed in the background.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.db.Mileage;
import com.lorlavel.cheyima.db.MileageDao;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.MyListView;
import com.lorlavel.cheyima.utils.OnDismissListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceFragment extends Fragment {
	MyListView listView;
	MileageDao carInfoStore;
	DemoApplication app;
	MaintainItemAdapter adapter;
	/**
	 * Cleared by loadData before it starts a clutch query; while it is false, further loadData
	 * calls do nothing.
	 */
	boolean canLoad=true;
	private ImageView loadingSpinner,refreshButton,placeholderImage;
	TextView emptyText;
	private TextView loadingText;
	String carLineId="1";
	/**
	 * userVisible mirrors the last setUserVisibleHint value; firstVisit makes the first-visible
	 * setup run only once.
	 */
	private boolean userVisible=false,firstVisit=true;
	/**
	 * Set by onResume when a load is requested while the page is hidden, and cleared once onResume
	 * or setUserVisibleHint performs the load.
	 */
	private boolean pendingLoad=false;
	private boolean mileageDataPending=false;
	/**
	 * Account index from AppConfig.getIndex, reread on every visibility change; when it is 5000
	 * the code never uses it to index app.accounts.
	 */
	int position;
	
	private OnDismissListener scrollListener=new ListenerAdapter(this);
	private View.OnClickListener refreshClickListener=new PlaceholderClickListener(this);
	
	/**
	 * Sums price times count over two parallel lists whose entries are separated by '|' or ','.
	 * Entry i of counts pairs with entry i of prices, so counts needs at least as many entries.
	 * Example: prices "10||5" and counts "1|2|3" become ["10","","5"] and ["1","2","3"], giving
	 * 10*1 + 0 + 5*3 = 25. An empty or null prices string returns 0.0, and a non-numeric entry
	 * throws NumberFormatException.
	 */
	final Double totalPrice(String prices,String counts)
	{
		String[] array;
		Double result=0.0;
		if(prices==null||prices.length()==0)
			return result;
		else
		{
			prices=prices.replace("|", ",");
			counts=counts.replace("|", ",");
			array=prices.split(",");
			String[] counts2=counts.split(",");
			if(array==null||array.length==0)
				return result;
			else
			{
				// String.split drops trailing empty entries, so a prices string ending in a
				// separator just yields a shorter array.
				for(int i=0;i<array.length;i++)
				{
					if(array[i].length()==0||array[i].equals("|"))
					    result=result+0D;
					else
						result=result+Double.parseDouble(array[i])*Integer.parseInt(counts2[i]);
					    
				}
			}
		}
		
		return result;
	}
	/**
	 * 解析保养项
	 */
	List<Map<String, Object>> parseMaintenanceJson(String json)
	{
		// Each element of the outer JSON array becomes one map. CarLineId and CarMaintainSpeed
		// come from the first NewMaintenance entry only. Every other field is collected into a
		// String array with one slot per entry, so index j lines up across all the arrays in the
		// map.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try
		{
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jsonObject2=jsonArray.getJSONObject(i);

				JSONArray array = jsonObject2.getJSONArray("NewMaintenance");
				// An empty NewMaintenance array makes getJSONObject(0) throw, which ends parsing
				// at this element.
				map.put("CarLineId", array.getJSONObject(0).get("CarLineId"));
				map.put("CarMaintainSpeed", array.getJSONObject(0).get("CarMaintainSpeed"));
				
				String[] CheBaoCarCompositeId=new String[array.length()];
				String[] CYMCarMaintainTiemId=new String[array.length()];
				String[] GOODSParameterId=new String[array.length()];
				String[] CarMaintainPrice=new String[array.length()];
				String[] ProductNumber=new String[array.length()];
				String[] CYMCarMaintainTiemName=new String[array.length()];
				String[] stringMileage=new String[array.length()];
				String[] MaintainTiemPrice=new String[array.length()];
				String[] Timeprice=new String[array.length()];
				String[] MaintainTiemNameBrand=new String[array.length()];
				String[] ProductParameter=new String[array.length()];
				String[] ProductParameterValues=new String[array.length()];
				String[] ProductParameterOne=new String[array.length()];
				String[] ProductParameterValuesOne=new String[array.length()];
				String[] ProductParameterTow=new String[array.length()];
				String[] ProductParameterValuesTow=new String[array.length()];
				String[] ProductParameterThree=new String[array.length()];
				String[] ProductParameterValuesThree=new String[array.length()];
				
				for (int j = 0; j < array.length(); j++)
				{
					JSONObject jsonObject = array.getJSONObject(j);

					
					CheBaoCarCompositeId[j]=jsonObject.getString("CheBaoCarCompositeId");
					
					CYMCarMaintainTiemId[j]= jsonObject.getString("CYMCarMaintainTiemId");

					GOODSParameterId[j] = jsonObject.getString("GOODSParameterId");

					stringMileage[j] = jsonObject.getString("stringMileage");

					ProductNumber[j] = jsonObject.getString("ProductNumber");

					CarMaintainPrice[j] = jsonObject.getString("CarMaintainPrice");
					
					CYMCarMaintainTiemName[j]= jsonObject.getString("CYMCarMaintainTiemName");

					// Several source keys are stored under other names: ProductPrice becomes
					// MaintainTiemPrice, ProductTimeprice becomes Timeprice and GOODSName becomes
					// MaintainTiemNameBrand. GOODSParameterOne to Four fill ProductParameter,
					// ProductParameterOne, ProductParameterTow and ProductParameterThree.
					MaintainTiemPrice[j]= jsonObject.getString("ProductPrice");
					
					Timeprice[j] = jsonObject.getString("ProductTimeprice");

					MaintainTiemNameBrand[j]= jsonObject.getString("GOODSName");

					ProductParameter[j]= jsonObject.getString("GOODSParameterOne");

					ProductParameterValues[j]=jsonObject.getString("GOODSParameterOneValues");

					ProductParameterOne[j]= jsonObject.getString("GOODSParameterTow");
					
					ProductParameterValuesOne[j]=jsonObject.getString("GOODSParameterTowValues");
					
					ProductParameterTow[j]=jsonObject.getString("GOODSParameterThree");
					
					ProductParameterValuesTow[j]=jsonObject.getString("GOODSParameterThreeValues");
					
					ProductParameterThree[j]=jsonObject.getString("GOODSParameterFour");
					
					ProductParameterValuesThree[j]=jsonObject.getString("GOODSParameterFourValues");
				}
				map.put("CheBaoCarCompositeId", CheBaoCarCompositeId);
				map.put("CYMCarMaintainTiemId", CYMCarMaintainTiemId);
				map.put("GOODSParameterId", GOODSParameterId);
				map.put("CarMaintainPrice", CarMaintainPrice);
				map.put("CYMCarMaintainTiemName",CYMCarMaintainTiemName);
				map.put("stringMileage",stringMileage);
				map.put("ProductNumber",ProductNumber);
				map.put("MaintainTiemPrice",MaintainTiemPrice);
				map.put("Timeprice",Timeprice);
				map.put("MaintainTiemNameBrand",MaintainTiemNameBrand);
				map.put("ProductParameter",ProductParameter);
				map.put("ProductParameterValues",ProductParameterValues);
				map.put("ProductParameterOne",ProductParameterOne);
				map.put("ProductParameterValuesOne",ProductParameterValuesOne);
				map.put("ProductParameterTow",ProductParameterTow);
				map.put("ProductParameterValuesTow",ProductParameterValuesTow);
				map.put("ProductParameterThree",ProductParameterThree);
				map.put("ProductParameterValuesThree",ProductParameterValuesThree);
	
				list.add(map);
			}
		} catch (JSONException e)
		{
			// A missing key or malformed element stops the loop, but maps already added are still
			// returned; an unparsable string gives an empty list.
			e.printStackTrace();
		}
		return list;
	}
	private void loadData()
	{
		
		if (canLoad==true)
		{
			// Cleared before the thread starts, so any call made while canLoad is false starts
			// nothing.
			canLoad=false;
			showLoading();
			CarClutchHandler handler = new CarClutchHandler(this);
			// QueryClutchTask runs off the main thread and reports to CarClutchHandler, which
			// holds this fragment.
			new Thread(new QueryClutchTask(this, handler)).start();
			  
		}
	}
	
	/**
	 * Starts a background RefreshMaintainTask whose CachedMaintainHandler also receives the stored
	 * Mileage record that is already on screen.
	 */
	private void loadRemote(Mileage carLine)
	{
		
		CachedMaintainHandler handler = new CachedMaintainHandler(this,
				carLine);
		new Thread(new RefreshMaintainTask(this, handler)).start();
	}

	/**
	 * Both CheBaoCarLineId and CheBaoCarCompositeId must be present in app.cache, since toString
	 * is called on each. If there is no stored Mileage row, or the row has no mileage data, it
	 * shows the spinner and runs the maintenance query. Otherwise it renders the stored JSON at
	 * once and then refreshes it in the background through loadRemote.
	 */
	final void refreshCarData()
	{
		carLineId = app.cache.get("CheBaoCarLineId").toString();
		Mileage carLine = carInfoStore.queryByCarId(app.cache.get(
				"CheBaoCarCompositeId").toString());

		if (carLine == null
				|| carLine.getMileageData() == null)
		{
			showLoading();
			MaintainResultHandler handler = new MaintainResultHandler(this);
			new Thread(new QueryMaintainTask(this, handler)).start();
		} else
		{ 	listView.onRefreshComplete();
		    listView.setVisibility(View.VISIBLE);
		    emptyText.setVisibility(View.GONE);
		    adapter = new MaintainItemAdapter(this, parseMaintenanceJson(carLine.getMileageData()));
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			loadRemote(carLine);
			
		}
	}
	
	private void showLoading()
	{
		// The spinner and the other three views are assigned together in onCreateView, so this one
		// check skips all of them before a view exists.
		if(loadingSpinner!=null)
		{
			loadingSpinner.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.VISIBLE);
			placeholderImage.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.VISIBLE);
		    Animation rotation = AnimationUtils.loadAnimation(getActivity(),R.anim.loading_spinner);
		    loadingSpinner.startAnimation(rotation);
		 }
	}

	final void hideLoading()
	{
		if(loadingSpinner!=null)
		{loadingSpinner.clearAnimation();
		loadingSpinner.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
		placeholderImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_maintain, null, false);
		listView=(MyListView)view.findViewById(R.id.maintain_listview);
		loadingSpinner = (ImageView) view.findViewById(R.id.loadingSpinner);
		refreshButton = (ImageView) view.findViewById(R.id.button_refresh);
		placeholderImage = (ImageView) view.findViewById(R.id.placeholder_image);
		emptyText = (TextView) view.findViewById(R.id.text_empty);
		loadingText = (TextView) view.findViewById(R.id.loadingText);
		// app and carInfoStore are first assigned here and every load path reads them, so loads
		// need this method to have run.
		app=(DemoApplication)getActivity().getApplication();
		carInfoStore = new MileageDao(getActivity());
		// The refresh button and the list's pull-to-refresh both go through listener classes that
		// hold this fragment.
		refreshButton.setOnClickListener(refreshClickListener);
		listView.setOnRefreshListener(scrollListener);
		return view;
	}
	
	int selectedIndex=0;
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		try {
			
			// Clears any CompareShopInfo left in the shared cache each time the page resumes; a
			// failure here is ignored.
			app.cache.put("CompareShopInfo", null);
		} catch (Exception e) {
		}
		try
		{
			// A missing flag unboxes null and throws, and a non-Boolean value fails the cast; both
			// are caught and read as false.
			mileageDataPending=(Boolean) app.cache.get("CANSENDMILEAGEDATA");
		} catch (Exception e)
		{
			mileageDataPending=false;
		}
		
		if(mileageDataPending==true)
		{	
			// The flag is reset in the cache at once, so one request triggers one load.
			app.cache.put("CANSENDMILEAGEDATA", false);
			mileageDataPending = false;
			pendingLoad=true;
			// If the page is hidden, pendingLoad stays true and setUserVisibleHint performs the
			// load once the page becomes visible.
			if(userVisible==true&&pendingLoad==true)
			{
				position=AppConfig.getIndex(getActivity());
				if(position==5000)
				{
					loadData();
				}
				else
				{
					// Runs the clutch query when the account has no clutch name (null or only
					// spaces) or the cached composite id differs from the account's. Otherwise the
					// stored clutch name goes into settings and the car data is refreshed
					// directly.
					if(app.accounts.get(position).get("Cluch")==null||app.accounts.get(position).get("Cluch").replace(" ", "").length()==0||!(app.cache.get("CheBaoCarCompositeId").toString().equals(app.accounts.get(position).get("CheBaoCarCompositeId"))))
					{
						loadData();
					}
					else
					{
						app.settings.put("QCZJCarCluthName", app.accounts.get(position).get("Cluch"));
						refreshCarData();
					}
				}
			pendingLoad=false;
			
			}
		}
		
	
	}
	
	
	/**
	 * Records visibility first on every call, since onResume reads userVisible to decide whether
	 * to load now or defer.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		userVisible=isVisibleToUser;
		position=AppConfig.getIndex(getActivity());
		if(isVisibleToUser==true&&firstVisit==true)
        {	
			// Cleared before the checks, so the first-visible setup is tried only once, even when
			// its conditions fail.
			firstVisit=false;
			// The setup needs a position other than 5000, landing_code "1" and a trackmark longer
			// than 3 characters. It then copies the account's trackmark and car ids into settings
			// and cache, and makes the same clutch-or-car-data choice as onResume.
			if(position!=5000&&app.settings.get("landing_code")!=null&&app.settings.get("landing_code").equals("1")&&3<app.accounts.get(position).get("trackmark").length())
			{
        	if(position!=5000)
        		app.settings.put("CheYiMaPrice_Trackmark", app.accounts.get(position).get("trackmark"));
        	app.cache.put("CheBaoCarLineId", app.accounts.get(position).get("CheBaoCarLineId"));
        	app.cache.put("CheBaoCarCompositeId", app.accounts.get(position).get("CheBaoCarCompositeId"));
			if(app.cache.get("CheBaoCarLineId")!=null&&app.cache.get("CheBaoCarLineId").toString().length()!=0)
			  {
				if(app.cache.get("CheBaoCarCompositeId")!=null&&app.cache.get("CheBaoCarCompositeId").toString().length()!=0)
				{
				    if(app.accounts.get(position).get("Cluch")==null||app.accounts.get(position).get("Cluch").replace(" ", "").length()==0||!(app.cache.get("CheBaoCarCompositeId").toString().equals(app.accounts.get(position).get("CheBaoCarCompositeId"))))
				    {
				    	loadData();
				    }
					else
					{
						app.settings.put("QCZJCarCluthName", app.accounts.get(position).get("Cluch").replace(" ", ""));
						refreshCarData();
					}
				}
			  }
			}
        }
        // Performs a load deferred by onResume, using the same choice between loadData and
        // refreshCarData, then clears the request.
        if(userVisible==true&&pendingLoad==true)
        {	
        	if(position==5000)
			{
				loadData();
			}
			else
			{
				if(app.accounts.get(position).get("Cluch")==null||app.accounts.get(position).get("Cluch").replace(" ", "").length()==0||!(app.cache.get("CheBaoCarCompositeId").toString().equals(app.accounts.get(position).get("CheBaoCarCompositeId"))))
				{
					loadData();
				}
				else
				{
					app.settings.put("QCZJCarCluthName", app.accounts.get(position).get("Cluch").replace(" ", ""));
					refreshCarData();
				}
			}
        	pendingLoad=false;
			
        }
	}
	
}
