/*
 * Rebuilds the dropdown list of the MainFragment reached through the given LoadDataTask's main
 * field, and wires each item click to hide the list and reload the car-select page with the chosen
 * entry.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.widget.AdapterView;

class AdapterRefreshRunnable implements Runnable {
    private LoadDataTask owner;

    AdapterRefreshRunnable(LoadDataTask loadDataTask) {
        owner = loadDataTask;
    }

    @Override
    public void run() {
        // A fresh adapter is built over the shared dropdownItems list on every run, so the list
        // shows whatever entries it holds at that moment; it touches views, so it must run on the
        // main thread.
        owner.main.dropdownAdapter = new StringListAdapter(owner.main, owner.main.dropdownItems);
        owner.main.dropdownList.setAdapter(owner.main.dropdownAdapter);
        owner.main.dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                owner.main.dropdownList.setVisibility(View.GONE);
                owner.main.carSelectPage.reloadServices(owner.main.dropdownAdapter.itemAt(position));
            }
        });
    }
}
