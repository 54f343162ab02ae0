/*
 * A view that joins theming but ignores every theme change.
 */
package com.caldazo.walkr.theme;

import ui.ThemeAware;

import android.view.View;

public final class ThemeCirclePaddingView extends View implements ThemeAware {

    protected ThemeCirclePaddingView() {
        super(null);
    }

    /**
     * The flag is unused, so theme switches leave this view as it is.
     */
    @Override
    public final void applyTheme(boolean z10) {}
}
