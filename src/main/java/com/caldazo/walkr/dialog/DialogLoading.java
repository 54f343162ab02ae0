package com.caldazo.walkr.dialog;

import android.app.Dialog;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.action.ClickAction;
import com.caldazo.walkr.theme.ThemeLoadingJumpView;
import com.caldazo.walkr.theme.ThemeTextView;

/**
 * Loading dialog. Title, subtitle and detail are applied only when non-empty; empty subtitle and
 * detail rows are hidden.
 */
public final class DialogLoading extends DialogBase {
    public ThemeLoadingJumpView loadingView;
    public View dismissView;
    public ThemeTextView subtitleView;
    public ThemeTextView detailView;
    public ThemeTextView titleView;

    public String title;
    public String subtitle;
    public String detail;

    /**
     * Strings start as "" rather than null so bindViews can call length() on them without a null
     * check.
     */
    public DialogLoading() {
        this.title = "";
        this.subtitle = "";
        this.detail = "";
    }

    @Override // com.caldazo.walkr.dialog.DialogBase
    public final int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override // com.caldazo.walkr.dialog.DialogBase
    public final void bindViews() {
        // Every looked-up view is null-checked below, so a layout lacking one of these ids just
        // skips that step.
        this.loadingView = (ThemeLoadingJumpView) getContentView().findViewById(R.id.loading_view);
        this.dismissView = getContentView().findViewById(2131231003);
        this.subtitleView = (ThemeTextView) getContentView().findViewById(2131231056);
        this.detailView = (ThemeTextView) getContentView().findViewById(2131231055);
        this.titleView = (ThemeTextView) getContentView().findViewById(2131231005);
        
        // Only the text is set here; the title view's visibility is never changed.
        if (this.title.length() > 0) {
            ThemeTextView themeTextView = this.titleView;
            if (themeTextView != null) {
                themeTextView.setText(this.title);
            }
        }
        
        // GONE (8) when empty so the row takes no space; VISIBLE (0) otherwise.
        if (this.subtitle.length() > 0) {
            ThemeTextView themeTextView2 = this.subtitleView;
            if (themeTextView2 != null) {
                themeTextView2.setText(this.subtitle);
            }
            ThemeTextView themeTextView3 = this.subtitleView;
            if (themeTextView3 != null) {
                themeTextView3.setVisibility(0);
            }
        } else {
            ThemeTextView themeTextView4 = this.subtitleView;
            if (themeTextView4 != null) {
                themeTextView4.setVisibility(8);
            }
        }
        
        // Same rule as the subtitle: GONE when empty, VISIBLE with text otherwise.
        if (this.detail.length() > 0) {
            ThemeTextView themeTextView5 = this.detailView;
            if (themeTextView5 != null) {
                themeTextView5.setText(this.detail);
            }
            ThemeTextView themeTextView6 = this.detailView;
            if (themeTextView6 != null) {
                themeTextView6.setVisibility(0);
            }
        } else {
            ThemeTextView themeTextView7 = this.detailView;
            if (themeTextView7 != null) {
                themeTextView7.setVisibility(8);
            }
        }
        
        View view2 = this.dismissView;
        if (view2 != null) {
            view2.setOnClickListener(new ClickAction(this, 18));
        }
        
        ThemeLoadingJumpView themeLoadingJumpView = this.loadingView;
        if (themeLoadingJumpView != null) {
            themeLoadingJumpView.startLoading();
        }
        
        // Touches outside the dialog do not dismiss it.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        
        // INVISIBLE (4) keeps the dismiss view's space in the layout, so nothing shifts if it is
        // shown later.
        View view3 = this.dismissView;
        if (view3 != null) {
            view3.setVisibility(4);
        }
        
        ThemeLoadingJumpView themeLoadingJumpView2 = this.loadingView;
        if (themeLoadingJumpView2 != null) {
            themeLoadingJumpView2.startLoading();
        }
        
        View view4 = this.loadingView;
        if (view4 != null) {
            view4.setVisibility(0);
        }
        
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
    }
}
