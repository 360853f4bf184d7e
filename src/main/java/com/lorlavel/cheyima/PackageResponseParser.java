/*
 * Turns a package search response into rows of packageList on the UI thread and updates the result
 * grid. The response is a JSON array: element 0 holds CYMTC packages, and element 1 holds
 * CYMMerchantTC packages with technician data. Each package becomes a string map tagged
 * NEXT_PAGE_TAG "1" or "2", which PackageResultClickListener uses to pick the next screen.
 * refreshMode decides whether the list is cleared first or appended to.
 */
package com.lorlavel.cheyima;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorlavel.cheyima.utils.AppConfig;

class PackageResponseParser implements Runnable {
    final PackageFetchTask owner;
    private final String json;

    PackageResponseParser(PackageFetchTask owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // The dialog is dismissed and loading is cleared before parsing, so both reset even when
        // the response cannot be parsed.
        owner.activity.progressDialog.dismiss();
        owner.activity.loading = false;
        try {
            if (owner.activity.refreshMode.equals("isRefresh")) {
                owner.activity.packageList.clear();
                // Nulling the adapter makes the code below build a new one and set it on
                // packageGrid.
                owner.activity.resultAdapter = null;
                owner.activity.refreshView.finishHeaderRefresh();
            }
            if (owner.activity.refreshMode.equals("isLoad")) {
                owner.activity.refreshView.finishFooterRefresh();
            }
            JSONObject jsonResponse = new JSONArray(json).getJSONObject(0);
            JSONArray articles = jsonResponse.getJSONArray("CYMTC");
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                final Map<String, String> map = new HashMap<>();
                // Each first-section item is parsed inside its own catch, so a malformed item is
                // dropped and the loop goes on.
                try {
                    map.put("name", article.getString("CYMMerchantNoNModelComboTitle"));
                    // Prices are parsed as doubles and printed again, so "25" becomes "25.0起".
                    map.put("price", Double.parseDouble(article.getString("CYMMerchantCPCYMComBoGOODPrice")) + "起");
                    map.put("image_path", "http://app.autoshop.example/TaoCanTP/" + article.getString("CYMMerchantNoNModelComboImageAddress"));
                    map.put("CYMMerchantComBoKEY", article.getString("CYMMerchantComBoKEY"));
                    map.put("ComboType", article.getString("ComboType"));
                    map.put("NEXT_PAGE_TAG", "1");
                    owner.activity.packageList.add(map);
                } catch (Exception e) {
                }
            }
            jsonResponse = new JSONArray(json).getJSONObject(1);
            articles = jsonResponse.getJSONArray("CYMMerchantTC");
            // Items here have no per-item catch: a missing key or a bad price ends parsing through
            // the outer catch, before the adapter is set or notified.
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                final Map<String, String> map = new HashMap<>();
                map.put("name", article.getString("CYMMerchantNoNModelComboTitle"));
                map.put("price", Double.parseDouble(article.getString("FavorableComboPrice")) + "");
                map.put("image_path", AppConfig.dealerUrl + "/ZZTCImage/" + article.getString("CYMMerchantNoNModelComboImageAddress"));
                map.put("CYMMerchantNoNModelComboId", article.getString("CYMMerchantNoNModelComboId"));
                map.put("ComboType", "CYMTC");
                map.put("TechnicianPhone", article.getString("TechnicianPhone"));
                map.put("Avatar", AppConfig.o2oImageUrl + article.getString("Avatar"));
                map.put("TechnicianName", article.getString("TechnicianName"));
                map.put("NEXT_PAGE_TAG", "2");
                owner.activity.packageList.add(map);
            }
            // The adapter wraps packageList itself, so later appends only need
            // notifyDataSetChanged.
            if (owner.activity.resultAdapter == null) {
                owner.activity.resultAdapter = new PackageResultAdapter(owner.activity, owner.activity.packageList);
                owner.activity.packageGrid.setAdapter(owner.activity.resultAdapter);
            }
            owner.activity.resultAdapter.notifyDataSetChanged();
            // Counts rows kept from earlier pages too, so the toast shows only when the list is
            // empty overall.
            if (owner.activity.packageList.size() == 0) {
                Toast.makeText(owner.activity, "暂无与您搜索相关的套餐", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
