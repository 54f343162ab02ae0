/*
 * Bottom sheet that asks for a rating. Tapping go clears the rate-enable flag in the application
 * config and opens this app's own store page.
 */
package com.caldazo.avengers.fragment;

import android.os.Bundle;
import android.view.View;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Config;
import com.caldazo.market.util.MarketUtils;
import com.caldazo.resources.R;

public class RatingFragment extends BottomDialogFragment {

    private View.OnClickListener goClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // KEY_RATE_ENABLE is set to false on the tap itself, before the store page is
            // opened.
            MarvelApplication.getInstance().getConfig().putBoolean(Config.KEY_RATE_ENABLE, false);
            // The package name comes from the running context, so the page opened is the one for
            // this installed app.
            MarketUtils.openAppPage(v.getContext(), v.getContext().getPackageName());
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The go view must exist in fragment_rating. The listener is attached after the base class
        // has started its enter animation.
        view.findViewById(R.id.go).setOnClickListener(goClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rating;
    }
}
