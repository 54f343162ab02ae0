/*
 * Static helpers that turn raw readings into display strings: clock times and relative day labels,
 * temperatures, frequencies, byte sizes, battery voltage, status, plug type and health, and
 * remaining time. Battery and day labels come from string resources through the MarvelApplication
 * singleton, and the temperature unit is chosen by a config flag. Sizes use binary steps of 1024
 * and are formatted by formatSizeInfo. Time helpers shift values by the default zone's raw offset
 * before formatting.
 */
package com.caldazo.avengers.helper;

import android.os.BatteryManager;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.marvel_framework.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ConvertHelper {
    /**
     * Binary steps: MEGA is 1,048,576 and GIGA is 1,073,741,824, which still fits in an int.
     */
    private static final int KILO = 1024;
    private static final int MEGA = KILO * KILO;
    private static final int GIGA = KILO * KILO * KILO;

    /**
     * Subtracts the default zone's raw offset, which leaves out daylight saving; convert2TimeZone
     * is its inverse. Example: with a +2h raw offset, 7,200,000 ms is taken off.
     */
    public static long convert2GMT(long time) {
        return time - TimeZone.getDefault().getRawOffset();
    }

    public static long convert2TimeZone(long time) {
        return time + TimeZone.getDefault().getRawOffset();
    }

    /**
     * Shifts the time by the raw offset, then writes hour and minute as two digits each, so 9 and
     * 5 give 09:05.
     */
    public static String convert2HMTime(long time) {
        time = convert2TimeZone(time);
        Date date = new Date(time);
        StringBuilder sb = new StringBuilder();
        appendTwoDigits(sb, date.getHours());
        sb.append(':');
        appendTwoDigits(sb, date.getMinutes());
        return sb.toString();
    }

    /**
     * Gives the today label when the shifted time falls on the current day, and the yesterday
     * label for the day before, but only within the same year and month. Anything else gives an
     * empty string, so the last day of the previous month never reads as yesterday.
     */
    public static String convert2RelativeDay(long time) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(convert2TimeZone(time));
        if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
            if (today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return MarvelApplication.getInstance().getResources().getString(R.string.time_today);
            } else if (today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) + 1) {
                return MarvelApplication.getInstance().getResources().getString(R.string.time_yesterday);
            }
        }
        return "";
    }

    /**
     * Pads only values below 10, so 0 to 9 gain a leading zero and larger values print as they
     * are.
     */
    private static void appendTwoDigits(StringBuilder sb, int n) {
        if (n < 10) {
            sb.append('0');
        }
        sb.append(n);
    }

    /**
     * KEY_TEMP_CELSIUS defaults to true, so Celsius is used when the flag is unset. Fahrenheit is
     * temp*1.8+32 cut to a whole number: 25 gives 77°F, and 37 gives 98°F (98.6 truncated).
     */
    public static String convert2Temp(long temp) {
        String result;
        if (MarvelApplication.getInstance().getConfig().getBoolean("KEY_TEMP_CELSIUS", true)) {
            result = String.valueOf(temp) + "°C";
        } else {
            long fahrenheit = (long) (temp * 1.8 + 32);
            result = String.valueOf(fahrenheit) + "°F";
        }
        return result;
    }

    /**
     * Integer division drops the remainder: 1,500,999 gives 1500 mhz.
     */
    public static String convert2Freq(long freq) {
        return String.valueOf(freq / 1000) + " mhz";
    }

    /**
     * Uses formatSizeInfo with the B suffix and the default one-decimal format.
     */
    public static String convert2Size(long capacity) {
        return formatSizeInfo(capacity, "B", null);
    }

    /**
     * Whole megabytes only: 3,670,016 gives 3 MB, not 3.5.
     */
    public static String convert2SizeM(long capacity) {
        return capacity / (MEGA) + " MB";
    }

    public static String convert2BatVoltage(long voltage) {
        return voltage + " mv";
    }

    /**
     * BATTERY_STATUS_UNKNOWN and any unlisted value share the bat_info_unknown label.
     */
    public static String convert2BatStatus(int status) {
        String result;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_info_unknown);
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_status_charging);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_status_discharging);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_status_not_charging);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_status_full);
                break;
            default:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_info_unknown);
                break;
        }
        return result;
    }

    /**
     * Any other value, including combined plug flags, falls back to the none label.
     */
    public static String convert2BatPlug(int plug) {
        String result;
        switch (plug) {
            case 0:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_plug_none);
                break;
            case BatteryManager.BATTERY_PLUGGED_AC:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_plug_ac);
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_plug_usb);
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_plug_wireless);
                break;
            default:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_plug_none);
                break;
        }
        return result;
    }

    /**
     * BATTERY_HEALTH_UNKNOWN and any health code not listed share the bat_info_unknown label.
     */
    public static String convert2BatHealth(int health) {
        String result;
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_info_unknown);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_health_good);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_health_dead);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_health_overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_health_over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_health_cold);
                break;
            default:
                result = MarvelApplication.getInstance().getResources().getString(R.string.bat_info_unknown);
                break;
        }
        return result;
    }

    /**
     * The integer part becomes hours and the fraction is scaled to minutes, truncated: 2.75 gives
     * 2h 45m.
     */
    public static String convert2RemainTime(double time) {
        int hour = (int) time;
        int mins = (int) ((time - hour) * 60);
        return hour + "h " + mins + "m";
    }

    /**
     * Picks the largest unit the size strictly exceeds, so exactly 1024 prints as 1024 B while
     * 1536 prints as 1.5 KB. A null format falls back to one decimal place.
     */
    public static String formatSizeInfo(double size, String suffix, DecimalFormat format) {
        DecimalFormat displayFormat;
        if (format == null) {
            displayFormat = new DecimalFormat("0.0");
        } else {
            displayFormat = format;
        }
        StringBuilder sb = new StringBuilder();
        // Zero and negative sizes print as 0 K plus the suffix, not in the base unit.
        if (size <= 0) {
            sb.append("0 K" + suffix);
            return sb.toString();
        } else if (size > GIGA) {
            sb.append(displayFormat.format(size / GIGA)).append(" G" + suffix);
            return sb.toString();
        } else if (size > MEGA) {
            sb.append(displayFormat.format(size / MEGA)).append(" M" + suffix);
            return sb.toString();
        } else if (size > KILO) {
            sb.append(displayFormat.format(size / KILO)).append(" K" + suffix);
            return sb.toString();
        } else {
            // Below one kilo the value is cut to an int with no unit prefix, so 500.7 gives 500 B.
            sb.append((int) size).append(" " + suffix);
            return sb.toString();
        }
    }

}
