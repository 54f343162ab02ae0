package com.caldazo.avengers.fragment;

import android.os.Bundle;
import android.view.View;

import com.caldazo.avengers.BaseApplication;
import com.caldazo.market.util.MarketUtils;
import com.caldazo.resources.R;

public class RatingFragment extends BottomDialogFragment {

    private View.OnClickListener goClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // KEY_RATING_ENABLE is set to false on the tap itself, before the store page is
            // opened.
            BaseApplication.getInstance().getPreferences().put("KEY_RATING_ENABLE", false);
            // Opens this app's own page, using the running package name.
            MarketUtils.openAppPage(v.getContext(), v.getContext().getPackageName());
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.go).setOnClickListener(goClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rating;
    }
}
