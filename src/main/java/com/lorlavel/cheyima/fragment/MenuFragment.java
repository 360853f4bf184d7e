/*
 * Shows the package menu: seven buttons sized from the screen width. A tap on one of six of them
 * calls host.showServices with a service-type label, and the car-line button starts an activity.
 * onCreateView inflates the layout, reads the screen size and the application object, finds the
 * buttons, resizes them and only then sets this fragment as their click listener. resizeButtons
 * and onClick both depend on the fields that onCreateView fills. The car-line path checks the
 * landing_code setting and the cached car line before opening RequestMaintainNeedActivity, and
 * opens PersonInfoActivity when the setting is not "1".
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.RequestMaintainNeedActivity;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

@SuppressLint("ValidFragment")
public class MenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Parent fragment whose showServices switches the content area. It is supplied through the
     * constructor.
     */
    private PackageFragment host;

    private Button maintenanceButton, beautyButton, decorationButton, repairButton, paintButton, carLineButton, memberCardButton;

    private DemoApplication app;

    private int screenHeight, screenWidth;

    private LinearLayout container;
    /**
     * Car line id read from the application cache each time the car-line button is tapped.
     */
    private String selectedCarLine;

    public MenuFragment(PackageFragment fragment) {
        this.host = fragment;
    }

    int currentTab = 1;

    private void resizeButtons() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memberCardButton
                .getLayoutParams();
        // The six small buttons share one size: width is half of (screen width minus 30 dp), and
        // height keeps a 160:318 ratio. For example, a 1080 px screen where 30 dp is 90 px gives a
        // width of 495 and a height of 495*160/318 = 249, using integer division.
        params.width = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2;
        params.height = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2 * 160 / 318;
        memberCardButton.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) maintenanceButton.getLayoutParams();
        params.width = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2;
        params.height = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2 * 160 / 318;
        maintenanceButton.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) beautyButton
                .getLayoutParams();
        params.width = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2;
        params.height = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2 * 160 / 318;
        beautyButton.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) decorationButton
                .getLayoutParams();
        params.width = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2;
        params.height = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2 * 160 / 318;
        decorationButton.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) repairButton
                .getLayoutParams();
        params.width = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2;
        params.height = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2 * 160 / 318;
        repairButton.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) paintButton
                .getLayoutParams();
        params.width = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2;
        params.height = (screenWidth - AppConfig.dpToPx(getActivity(), 30)) / 2 * 160 / 318;
        paintButton.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) carLineButton
                .getLayoutParams();
        // The car-line button spans the screen width minus 20 dp at a 180:654 ratio. A width of
        // 1020 px gives a height of 1020*180/654 = 280 px.
        params.width = (screenWidth - AppConfig.dpToPx(getActivity(), 20));
        params.height = (screenWidth - AppConfig.dpToPx(getActivity(), 20)) * 180 / 654;
        carLineButton.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a click is caught and dropped, so the tap then has
        // no visible effect.
        try {
            switch (v.getId()) {
                case R.id.repair:
                    // 维修
                    host.showServices("维修");
                    break;
                case R.id.member_card:
                    // 会员卡
                    host.showServices("会员卡");
                    break;
                case R.id.beauty:
                    host.showServices("美容");
                    break;
                case R.id.paint:
                    host.showServices("钣喷");
                    break;
                case R.id.decoration:
                    host.showServices("装饰");
                    break;
                case R.id.maintenance:
                    // 保养
                    host.showServices("保养");
                    break;
                case R.id.car_line:
                    // This value is read before the login check but used only on the logged-in
                    // branch.
                    selectedCarLine = (String) app.cache.get("CheBaoCarLineId");
                    // Only a landing_code setting of "1" takes the logged-in branch. A null or any
                    // other value leads to the login prompt.
                    if ((app.settings.get("landing_code") != null && app.settings
                            .get("landing_code").equals("1"))) {
                        // A null or empty car line stops the flow with a toast asking the user to
                        // choose a car model.
                        if (selectedCarLine == null
                                || selectedCarLine.length() == 0) {
                            Toast.makeText(getActivity(), "请选择车型", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Intent intent =new Intent(getActivity(), RequestMaintainNeedActivity.class);
                        // The target activity receives the car line under the "CarLineId" extra.
                        intent.putExtra("CarLineId",selectedCarLine);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.fade_out,
                                R.anim.fade_in);

                    } else {
                        String msg = "亲，请先登录后再使用";
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        // Not logged in: a toast asks the user to log in first, and then
                        // PersonInfoActivity opens.
                        getActivity().startActivity(
                                new Intent(getActivity(),
                                        PersonInfoActivity.class));
                        getActivity().overridePendingTransition(R.anim.fade_out,
                                R.anim.fade_in);
                    }
                    break;
            }

        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_menu, container, false);

        // The display size is read in pixels here because resizeButtons uses it a few lines later.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        // The application object holds the cache and settings that onClick reads.
        app = (DemoApplication) getActivity().getApplication();

        maintenanceButton = (Button) view.findViewById(R.id.maintenance);
        beautyButton = (Button) view.findViewById(R.id.beauty);
        decorationButton = (Button) view.findViewById(R.id.decoration);
        repairButton = (Button) view.findViewById(R.id.repair);
        paintButton = (Button) view.findViewById(R.id.paint);
        carLineButton = (Button) view.findViewById(R.id.car_line);
        memberCardButton = (Button) view.findViewById(R.id.member_card);

        this.container = (LinearLayout)  view.findViewById(R.id.container);

        // This call must come after all seven buttons are found, because it reads and replaces
        // each button's layout params.
        resizeButtons();

        maintenanceButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        decorationButton.setOnClickListener(this);
        repairButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);
        carLineButton.setOnClickListener(this);
        memberCardButton.setOnClickListener(this);

        return view;
    }
}
