/*
 * Configuration screen for the 2x1 angle widget that pairs RAM and storage. applyLayout styles two
 * fan-shaped progress views, their icons and their labels from the size mode, theme mode and color
 * index stored for mWidgetId. It then fills them with the current RAM and storage percentages.
 * applyConfig pins the widget through WidgetManager.
 */
package com.caldazo.avengers.widget.config;

import common.DensityUtil;
import util.WidgetUpdater;

import android.content.res.Resources;
import android.util.TypedValue;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;
import com.caldazo.walkr.math.MathFanProgressView;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeRectLinearLayout;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import com.caldazo.walkr.popup.PopThemeColor;

public final class WidgetAngle2x1RamRomActivity extends WidgetCommonActivity {
  @Override
  public final int getLayoutId() {
    return R.layout.widget_angle_2x1_ram_rom;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinAngle2x1RamRom(this, this.mWidgetId);
  }

  @Override
  public final void applyLayout() {
    ThemeRectRelativeLayout roundRectangle = findViewById(R.id.ram_rom_bg);
    ThemeRectLinearLayout roundRectangleDetail = findViewById(R.id.ram_rom_detail);
    MathFanProgressView fanProgressRam = findViewById(R.id.angle_2x1_ram);
    MathFanProgressView fanProgressRom = findViewById(R.id.angle_2x1_rom);
    ThemeIcon iconRam = findViewById(R.id.icon_ram);
    ThemeIcon iconRom = findViewById(R.id.icon_rom);
    ThemeTextView textRam = findViewById(R.id.icon_ram_text);
    ThemeTextView textRom = findViewById(R.id.icon_rom_text);

    int sizeMode = WidgetUpdater.getSizeMode(mWidgetId);
    // Size mode 0 gets a 27dp corner radius; every other mode gets 18dp.
    int dp = sizeMode == 0 ? 27 : 18;

    int radius = DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp);
    // The outer background is rounded 6dp more than the inner detail panel. With 18dp, the detail
    // panel gets the pixels for 18dp and the background gets those pixels plus the pixels for 6dp.
    roundRectangle.setRadius(radius + Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().getDisplayMetrics())));
    roundRectangleDetail.setRadius(radius);

    int themeMode = WidgetUpdater.getThemeMode(mWidgetId);
    // Theme mode 0 takes one fixed palette and any other mode takes the second. In each branch the
    // fan backgrounds match the outer rectangle color, and the icons share one color with the
    // labels.
    if (themeMode == 0) {
      roundRectangle.setFixedColor(-854535);
      roundRectangleDetail.setFixedColor(-1);
      fanProgressRam.setFixedBgColor(-854535);
      fanProgressRom.setFixedBgColor(-854535);
      iconRam.setFixedColor(-12828086);
      iconRom.setFixedColor(-12828086);
      textRam.setFixedColor(-12828086);
      textRom.setFixedColor(-12828086);
    } else {
      roundRectangle.setFixedColor(-15526890);
      roundRectangleDetail.setFixedColor(-14671580);
      fanProgressRam.setFixedBgColor(-15526890);
      fanProgressRom.setFixedBgColor(-15526890);
      iconRam.setFixedColor(-3355444);
      iconRom.setFixedColor(-3355444);
      textRam.setFixedColor(-3355444);
      textRom.setFixedColor(-3355444);
    }

    // The stored color index is mapped through PopThemeColor to one accent that both fans share.
    int colorIndex = WidgetUpdater.getColor(mWidgetId);
    int color = PopThemeColor.getColor(colorIndex);
    fanProgressRam.setFixedColor(color);
    fanProgressRom.setFixedColor(color);

    int ram = DeviceInfo.getRamPercent();
    int rom;
    long romUsed = DeviceInfo.getRomUsed();
    long romTotal = DeviceInfo.getRomTotal();
    // Storage percent uses truncating long division. A total of zero or less gives 0 rather than a
    // division by zero.
    if (romTotal > 0) {
      rom = (int) (romUsed * 100 / romTotal);
    } else {
      rom = 0;
    }
    // The fans take a fraction, so a percentage of 45 becomes 0.45f.
    MathFanProgressView.applyProgress(fanProgressRam, ram / 100f);
    MathFanProgressView.applyProgress(fanProgressRom, rom / 100f);

    textRam.setText(String.valueOf(ram));
    textRom.setText(String.valueOf(rom));
  }
}
