/*
 * Builds the preview for a widget that shows RAM and storage usage together. applyConfig sends the
 * chosen settings to the live widget through WidgetManager. applyLayout styles the border, texts
 * and bars from the widget's stored shape, theme and color, then fills them with current
 * DeviceInfo readings.
 */
package com.caldazo.avengers.widget.config;

import common.DensityUtil;
import util.WidgetUpdater;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import com.caldazo.walkr.popup.PopThemeColor;

public final class WidgetProgress4x1RamRomActivity extends WidgetCommonActivity {

    @Override
    public final int getLayoutId() {
        return 2131427624;
    }

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgress4x1RamRom(this, this.mWidgetId);
    }

    @Override
    public final boolean hasThirdRow() {
        return false;
    }

    @Override
    public final void applyLayout() {
        ThemeRectRelativeLayout borderLayout = findViewById(2131231843);
        ThemeTextView textRam = findViewById(2131231480);
        ThemeTextView labelRam = findViewById(2131231478);
        ThemeProgressbar progress1 = findViewById(2131231479);

        ThemeTextView textRom = findViewById(2131231505);
        ThemeTextView labelRom = findViewById(2131231503);
        ThemeProgressbar progress2 = findViewById(2131231504);
        // The corner radius depends only on the stored shape mode. Mode 0 gets 37 and any other
        // mode gets 23, passed through DensityUtil.applyDimension with unit 1 before it reaches
        // the border.
        borderLayout.setRadius(DensityUtil.applyDimension(1, WidgetUpdater.getShapeMode(this.mWidgetId) == 0 ? 37 : 23));
        // Theme mode 0 picks one fixed palette for the border, the value texts and the bar tracks.
        // Every other mode falls to the second palette, so a new mode needs its own branch here.
        if (WidgetUpdater.getThemeMode(this.mWidgetId) == 0) {
            borderLayout.setFixedColor(-1);
            textRam.setFixedColor(-12828086);
            textRom.setFixedColor(-12828086);
            progress1.setBackgroundFixColor(-854535);
            progress2.setBackgroundFixColor(-854535);
        } else {
            borderLayout.setFixedColor(-14671580);
            textRam.setFixedColor(-3355444);
            textRom.setFixedColor(-3355444);
            progress1.setBackgroundFixColor(-15526890);
            progress2.setBackgroundFixColor(-15526890);
        }
        // The stored color index is resolved once and shared by both labels and both bar fills, so
        // the two halves always match.
        int themeColor = PopThemeColor.getColor(WidgetUpdater.getColor(this.mWidgetId));
        labelRam.setFixedColor(themeColor);
        labelRom.setFixedColor(themeColor);
        progress1.setFixedColor(themeColor);
        progress2.setFixedColor(themeColor);
        int ramPercent = DeviceInfo.getRamPercent();
        long romUsed = DeviceInfo.getRomUsed();
        long romTotal = DeviceInfo.getRomTotal();
        // A zero or negative total gives 0 instead of dividing by zero. For example, 32 used of
        // 128 gives 3200 / 128 = 25, and any remainder is dropped.
        int romPercent = romTotal > 0 ? (int) ((romUsed * 100) / romTotal) : 0;
        textRam.setText(ramPercent + "%");
        labelRam.setText(getString(2131624675));
        textRom.setText(romPercent + "%");
        labelRom.setText(getString(2131624423));
        // The bars get the same integer percentages shown in the texts, so text and fill stay in
        // step.
        progress1.setProgress(ramPercent);
        progress2.setProgress(romPercent);
    }

}
