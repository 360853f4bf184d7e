/*
 * Main-thread handler for two background replies. what=1 comes from SubmitRequestTask after a new
 * request is posted. what=2 comes from RequestPageTask and carries a JSON array with one page of
 * items. A successful submit clears the form and reloads from page 1. A page reply stops both pull
 * indicators and, on a refresh, removes the rows it added earlier before appending the new ones.
 * unusedCounter tracks how many rows this handler has added after child 0 of itemContainer.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

class RequestMaintainHandler extends Handler {
	final RequestMaintainNeedActivity activity;

	RequestMaintainHandler(RequestMaintainNeedActivity requestmaintainneedactivity)
	{
		super();
		activity = requestmaintainneedactivity;
	}
	
    public void handleMessage(Message msg) {
    	
        super.handleMessage(msg);
        
        if (msg.what == 1) {
        	// Success means a non-null, non-empty reply other than the literal "false".
        	if(msg.obj != null && msg.obj.toString().length() != 0 && !(msg.obj.toString().equals("false")) )
    		{
        		activity.problemEdit.setText("");
        		activity.problemTypeText.setText("问题类型");
        		activity.photoPaths.clear();
        		activity.photoScroll.setVisibility(View.GONE);
        		activity.photoContainer.removeAllViews();
        		
    			activity.app.cache.put("tieba_refresh",true);
    			
    			// Switches to refresh mode and page 1, so the what=2 reply to this reload replaces
    			// the rows instead of appending to them.
    			activity.refreshFlag="isRefresh";
    			activity.pageIndex = 1;
    			activity.refreshData();
    		}
    		else
    		{
    			Toast.makeText(activity, "问题提交失败", Toast.LENGTH_LONG).show();
    		}

        	
        }
       
        if (msg.what == 2) 
        {
        	activity.app.cache.put("TBCanRefresh1",false);
        	
        	// Both indicators are finished before the reply is checked, so a failed fetch does not
        	// leave a spinner running.
        	activity.refreshView.finishHeaderRefresh();
            activity.refreshView.finishFooterRefresh();
            
        	if(msg.obj != null && msg.obj.toString().length() != 0 && !(msg.obj.toString().equals("false")) )
			{
        		
				try {
					
					// On refresh, the added rows are removed starting at index 1, which keeps
					// child 0. For example, with 3 rows added the children are 0 to 3, and
					// removeViews(1, 3) leaves only child 0. In "isLoad" mode nothing is removed.
					if(activity.refreshFlag.equals("isRefresh"))
					{
						if(activity.unusedCounter != 0)
						{
							activity.itemContainer.removeViews(1, activity.unusedCounter);
							activity.unusedCounter = 0;
						}
					}
					
					// Each element must have "Title" and "KEY". A missing key throws, which ends
					// the loop, but the rows already added stay and stay counted.
					JSONArray sources = new JSONArray(msg.obj.toString());
					
					
					for (int i = 0; i < sources.length(); i++) {
						
						View addView = LayoutInflater.from(activity).inflate(R.layout.maintain_item_content_template, null,false);
						
						TextView text = (TextView)addView.findViewById(R.id.textMessage);
						text.setText(sources.getJSONObject(i).getString("Title"));
						
						LinearLayout.LayoutParams params_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// setMargins takes pixels, so the gap is 15 px whatever the screen
						// density.
						params_content.setMargins(0, 15, 0,0);
						
						String itemId = sources.getJSONObject(i).getString("KEY");
						
						addView.setOnClickListener(new TieBaItemClickListener(this,itemId));

						activity.itemContainer.addView(addView,params_content);
						// Counting each appended row lets the next refresh remove exactly these
						// rows.
						activity.unusedCounter = activity.unusedCounter + 1;
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
        		
			}
       
        }

    	
    }

}
