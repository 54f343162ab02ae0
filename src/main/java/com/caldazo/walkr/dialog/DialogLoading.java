/*
 * Shows a loading dialog whose title, subtitle and detail strings are set on the public fields
 * before bindViews runs. bindViews copies non-empty strings into the matching text views, hides
 * empty subtitle and detail rows, and starts the loading view's animation. It also stops outside
 * touches from closing the dialog and leaves the dismiss view invisible. Each view lookup is
 * null-checked, so a layout without one of these ids just skips the steps for that view.
 */
package com.caldazo.walkr.dialog;

import android.app.Dialog;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.action.ClickAction;
import com.caldazo.walkr.theme.ThemeLoadingJumpView;
import com.caldazo.walkr.theme.ThemeTextView;

public final class DialogLoading extends DialogBase {
    public ThemeLoadingJumpView loadingView;
    public View dismissView;
    public ThemeTextView subtitleView;
    public ThemeTextView detailView;
    public ThemeTextView titleView;

    /**
     * The constructor sets these to empty strings; bindViews calls length() on each, so assigning
     * null before it runs makes it throw.
     */
    public String title;
    public String subtitle;
    public String detail;

    public DialogLoading() {
        this.title = "";
        this.subtitle = "";
        this.detail = "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public final void bindViews() {
        this.loadingView = getContentView().findViewById(R.id.loading_view);
        this.dismissView = getContentView().findViewById(2131231003);
        this.subtitleView = getContentView().findViewById(2131231056);
        this.detailView = getContentView().findViewById(2131231055);
        this.titleView = getContentView().findViewById(2131231005);
        
        // An empty title skips setText and leaves the title view visible, unlike the subtitle and
        // detail rows, which are hidden when empty.
        if (this.title.length() > 0) {
            if (this.titleView != null) {
                this.titleView.setText(this.title);
            }
        }
        
        // GONE when empty so the row takes no space; VISIBLE otherwise.
        if (this.subtitle.length() > 0) {
            if (this.subtitleView != null) {
                this.subtitleView.setText(this.subtitle);
            }
            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(View.GONE);
            }
        }
        
        if (this.detail.length() > 0) {
            if (this.detailView != null) {
                this.detailView.setText(this.detail);
            }
            if (this.detailView != null) {
                this.detailView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.detailView != null) {
                this.detailView.setVisibility(View.GONE);
            }
        }
        
        // The listener is attached here, but the view is made INVISIBLE further down, so it takes
        // no taps until something shows it again.
        if (this.dismissView != null) {
            this.dismissView.setOnClickListener(new ClickAction(this, 18));
        }
        
        if (this.loadingView != null) {
            this.loadingView.startLoading();
        }
        
        // The null check skips this step when getDialog returns null.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        
        // INVISIBLE keeps the dismiss view's space in the layout, so nothing shifts if it is
        // shown later.
        if (this.dismissView != null) {
            this.dismissView.setVisibility(View.INVISIBLE);
        }
        
        if (this.loadingView != null) {
            this.loadingView.startLoading();
        }
        
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
    }
}
