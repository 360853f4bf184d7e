/*
 * Applies a third-party registration reply on the UI thread. Replies longer than 20 characters are
 * parsed as JSON to save the account, record the logged-in state and open PersonInfoActivity.
 * Shorter replies show either a server-error toast or the reply text itself.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartyRegisterResultRunnable implements Runnable {

    private final String response;
    final ThirdPartyRegisterRunnable task;
    ThirdPartyRegisterResultRunnable(ThirdPartyRegisterRunnable task,String response){
        this.task=task;
        this.response=response;
    }

    @Override
    public void run() {
        // The length test alone separates success from error text, so a reply of exactly 20
        // characters is shown as a toast rather than parsed.
        if(response.length()>20){
            try {
                JSONObject jo = null;
                jo = new JSONObject(response);
                JSONArray jA = jo.getJSONArray("CarUsersManegessMultiple");
                // Only the first element of CarUsersManegessMultiple supplies the phone number and
                // password passed to saveAccount.
                JSONObject jO = jA.getJSONObject(0);
                task.activity.saveAccount(jO.getString("CYMUsersPhoneNumber"), jO.getString("ThirdpartyCYMPassWord"));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(task.activity, "服务器异常,请稍后再试...", Toast.LENGTH_LONG).show();
                return;
            }
            // Login state is written to two places: landing_code in the application settings is
            // set to "1", while the SharedPreferences file of the same name gets "false". The full
            // reply is kept under MyPersonInfo.
            task.activity.application.settings.put("landing_code", "1");
            task.activity.application.cache.put("FNTRACKMARK_ALLOWACTION",true);
            SharedPreferences settings =task.activity.getSharedPreferences("landing_code", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("landing_code", "false");
            editor.commit();
            task.activity.application.settings.put("MyPersonInfo", response);
            Intent intent = new Intent(task.activity,PersonInfoActivity.class);
            task.activity.startActivity(intent);
            task.activity.isReturn=false;
            task.activity.finish();

        }else{
            // A zero-length reply gets the generic server message; any other short reply is shown
            // as the server's own text.
            if(response.length()==0){
                Toast.makeText(task.activity, "服务器异常,请稍后再试...", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(task.activity, response, Toast.LENGTH_LONG).show();
            }

        }
    }
}
