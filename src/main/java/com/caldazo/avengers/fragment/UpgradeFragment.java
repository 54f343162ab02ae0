/*
 * Bottom sheet that promotes another app. It reads resource ids for three screenshots, an icon, a
 * name and a description, plus a package name, from the fragment arguments, binds them into
 * fragment_upgrade, and its install button opens that package's store page.
 */
package com.caldazo.avengers.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.market.util.MarketUtils;
import com.caldazo.resources.R;

public class UpgradeFragment extends BottomDialogFragment {

    /**
     * Filled in onViewCreated and read by the click listener at tap time, so it is set before the
     * button can be pressed.
     */
    private String packageName;
    private View.OnClickListener installClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MarketUtils.openAppPage(v.getContext(), packageName);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Callers must supply these arguments. Bundle.getInt returns 0 for a missing key.
        Bundle arg = getArguments();
        int screenshot1 = arg.getInt("screenshot_1");
        int screenshot2 = arg.getInt("screenshot_2");
        int screenshot3 = arg.getInt("screenshot_3");
        int icon = arg.getInt("icon");
        // name and description are string resource ids, which setText(int) resolves.
        int name = arg.getInt("name");
        int description = arg.getInt("description");
        // Bundle.getString returns null when package_name is absent.
        packageName = arg.getString("package_name");

        ((ImageView) view.findViewById(R.id.screenshot_1)).setImageResource(screenshot1);
        ((ImageView) view.findViewById(R.id.screenshot_2)).setImageResource(screenshot2);
        ((ImageView) view.findViewById(R.id.screenshot_3)).setImageResource(screenshot3);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.name)).setText(name);
        ((TextView) view.findViewById(R.id.description)).setText(description);

        view.findViewById(R.id.install).setOnClickListener(installClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upgrade;
    }
}
