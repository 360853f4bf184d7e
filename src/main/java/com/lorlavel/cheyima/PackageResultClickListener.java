/*
 * Opens the next screen for a tapped package. The position indexes packageList directly, which is
 * the list the result adapter shows. NEXT_PAGE_TAG "1" leads to the package detail, "2" leads to
 * the combo order, and any other value does nothing.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class PackageResultClickListener implements AdapterView.OnItemClickListener {
    final SearchPackageActivity activity;

    PackageResultClickListener(SearchPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> map = (Map<String, String>) activity.packageList.get(position);
        if (map.get("NEXT_PAGE_TAG").equals("1")) {
            activity.openPackageDetail(map);
        }
        if (map.get("NEXT_PAGE_TAG").equals("2")) {
            activity.openComboOrder(map);
        }
    }
}
