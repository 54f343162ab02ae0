/*
 * Bottom sheet built from fragment_developer whose go button opens the developer's store page,
 * using the tapped view's context.
 */
package com.caldazo.avengers.fragment;

import android.os.Bundle;
import android.view.View;

import com.caldazo.market.util.MarketUtils;
import com.caldazo.resources.R;

public class DeveloperFragment extends BottomDialogFragment {

    private View.OnClickListener goClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MarketUtils.openDeveloperPage(v.getContext());
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The go view must exist in fragment_developer. The base class has already found the sheet
        // views and started the slide.
        view.findViewById(R.id.go).setOnClickListener(goClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_developer;
    }
}
