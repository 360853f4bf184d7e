/*
 * Renders the comparison list. A non-null row becomes a titled table with one two-column row per
 * compared item. A null row becomes a full-width image chosen by how far the row sits from the end
 * of the list. Row counts and image size come from the activity's countValues and screenWidth, and
 * the image branch writes the activity's selectedIndex.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
class CompareShopInfoAdapter extends BaseAdapter {
		final CompareShopInfoActivity activity;
		private List<Map<String, String>> items;

		
		public CompareShopInfoAdapter(CompareShopInfoActivity paramCompareShopInfoActivity,List items) {
			activity = paramCompareShopInfoActivity;
			this.items=items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int i, View view, ViewGroup paramViewGroup) {
			// Null entries stand for the image rows handled in the else branch.
			if (items.get(i) != null) {
				view = LayoutInflater.from(activity).inflate(
						R.layout.compare_merchantinfo_item, paramViewGroup,
						false);
				TextView compare_title = ((TextView) view
						.findViewById(R.id.compare_title));
				TableLayout compare_detail = (TableLayout) view
						.findViewById(R.id.compare_detail);

				compare_title.setText(items.get(i).get("xiangmu"));
				compare_detail.setStretchAllColumns(true);

				// The loop runs countValues(row) - 2 times, and each pass takes the k-th name from
				// the comma-separated "item" value, so that value needs at least that many names.
				for (int k = 0; k < activity.countValues(items.get(i)) - 2; k++) {
					TableRow tableRow2 = new TableRow(activity);
					tableRow2
							.setBackgroundColor(Color.parseColor("#E6E6E6"));
					
					
					for (int m = 0; m < 2; m++) {
						TextView localTextView2 = new TextView(
								activity);
						// The first column is grey and the second orange.
						if (m == 0) {
							localTextView2.setTextColor(Color
									.parseColor("#666666"));
						} else {
							localTextView2.setTextColor(Color
									.parseColor("#FDA54F"));
						}
						localTextView2
								.setBackgroundResource(R.drawable.btn_nofocus);
						localTextView2.setEms(4);
						// The item name is the key of another value holding two comma-separated
						// cells; for example "item" = "a,b" and "a" = "12,-1" give cells "12" and
						// "--", since -1 is shown as "--".
						String item=items.get(i).get("item").split(",")[k];
						if(items.get(i).get(item).split(",")[m].equals("-1"))
							localTextView2.setText("--");
						else
							localTextView2
							.setText(items.get(i).get(item).split(",")[m]);
						localTextView2.setPadding(30, 10, 5, 10);
						tableRow2.addView(localTextView2);
					}
					compare_detail.addView(tableRow2,
							new TableLayout.LayoutParams(-1, -2));
				}

			} else {
				ImageView imageView=null;
				imageView = new ImageView(activity
						.getApplicationContext());
				imageView.setBackgroundColor(Color.parseColor("#ffffff"));
				imageView
						.setLayoutParams(new AbsListView.LayoutParams(activity.screenWidth,(int) (activity.screenWidth /1.4)));
				// selectedIndex is the distance from the end: the last row gives 1 and compare3,
				// the one before gives 2 and compare2, then 3 and compare1. Any other distance
				// returns the view passed in.
				activity.selectedIndex=items.size()-i;
				switch (activity.selectedIndex) {
					case 1:
						imageView.setImageResource(R.drawable.compare3);
						view=imageView;
						break;
					case 2:
						imageView.setImageResource(R.drawable.compare2);
						view=imageView;
						break;
					case 3:
						imageView.setImageResource(R.drawable.compare1);
						view=imageView;
						break;
				}
					
			}
			return view;
		}
	}
