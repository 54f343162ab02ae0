/*
 * Gives a relative layout a new shadow background, with padding cleared, on each theme change and
 * each resize.
 */
package com.caldazo.walkr.theme;

import ui.ShadowDrawable;
import ui.ThemeAware;

import android.widget.RelativeLayout;

/**
 * Component to express shadow
 */
public final class ThemeShadowLayout extends RelativeLayout implements ThemeAware {

    @Override
    public final void applyTheme(boolean z10) {
        setBackground(new ShadowDrawable(this));
        // Reset after setBackground, since a background drawable can impose its own padding on the
        // view.
        setPadding(0, 0, 0, 0);
    }

    @Override
    public final void onSizeChanged(int i10, int i11, int i12, int i13) {
        super.onSizeChanged(i10, i11, i12, i13);
        setBackground(new ShadowDrawable(this));
        setPadding(0, 0, 0, 0);
    }

    protected ThemeShadowLayout() {
        super(null);
    }
}
