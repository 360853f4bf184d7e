/*
 * Hosts a content area that switches between the package menu and a service list, and passes title
 * and dropdown changes to the MainFragment given to the constructor. onCreateView creates both
 * child fragments and keeps the fragment manager before showing the menu. showMenu, showServices
 * and reloadServices therefore need it to have run first. One ComboListFragment instance is reused
 * for every service type and receives new arguments each time.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavel.cheyima.R;

@SuppressLint("ValidFragment")
public class PackageFragment extends Fragment {
    private MainFragment listener;

    private FragmentManager fragmentManager;

    private MenuFragment menuFragment;
    private ComboListFragment serviceFragment;

    public PackageFragment(MainFragment listener) {
        this.listener = listener;
    }

    /**
     * The title and dropdown are updated before the transaction. Any exception from the
     * transaction is caught and dropped.
     */
    public void showMenu() {
        listener.showTabTitle("养车套餐");
        listener.hideDropdown();
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.back_in, R.anim.back_out);
            transaction.replace(R.id.id_content, menuFragment);
            transaction.commit();
        } catch (Exception e) {

        }
    }

    public void showServices(String title) {
        listener.showTabTitle(title + "套餐");
        Bundle bundle = new Bundle();
        bundle.putString("ServerType", title);
        // The label goes into the "ServerType" argument and replaces the previous arguments on the
        // reused fragment.
        serviceFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.first_in, R.anim.first_out);
        transaction.replace(R.id.id_content, serviceFragment);
        transaction.commit();
    }

    public void reloadServices(String type) {
        // Clears the list, shows loading and fetches the given type in place, without a fragment
        // transaction.
        serviceFragment.clearItems();
        serviceFragment.showLoading();
        serviceFragment.loadData(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_main, container, false);

        menuFragment = new MenuFragment(this);
        serviceFragment = new ComboListFragment(this);
        // All swaps go through the activity's support fragment manager, not a child manager.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_content, menuFragment);
        transaction.commit();

        return view;
    }
}
