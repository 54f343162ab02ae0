/*
 * Drives one curve card through an AQuery bound to its view. The constructor finds the
 * MathCurveView and hides the empty-state container. Setters then write axis labels, curve bounds,
 * stat labels, the icon and the title. setPoints feeds the samples to the view and also records
 * their max, min and average in public fields, which callers can format back into the stat labels.
 */
package com.caldazo.avengers.helper;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.util.AQuery;
import com.caldazo.walkr.view.MathCurveView;

import java.util.List;

public class CurveHelper {
    /**
     * min starts at Long.MAX_VALUE so the first point always replaces it. These fields are never
     * reset, so a later setPoints call keeps any more extreme value from earlier calls.
     */
    public long max = 0l;
    public long min = Long.MAX_VALUE;
    public long avg = 0l;

    private AQuery aQuery;
    private MathCurveView mathCurveView;

    public CurveHelper(AQuery aQuery) {
        this.aQuery = aQuery;
        this.mathCurveView = (MathCurveView) aQuery.id(R.id.curve_content).getView();
        // a recycled card may still show the empty state of its last binding
        aQuery.id(R.id.empty_info_container).gone();
    }

    /**
     * The label is the HH:mm time, a space, then the relative day label, which may be empty.
     */
    public void setCurveXMin(long xMin) {
        aQuery.id(R.id.curve_x_min).text(ConvertHelper.convert2HMTime(xMin) +
                " " + ConvertHelper.convert2RelativeDay(xMin));
    }

    public void setCurveXMax(long xMax) {
        aQuery.id(R.id.curve_x_max).text(ConvertHelper.convert2HMTime(xMax) +
                " " + ConvertHelper.convert2RelativeDay(xMax));
    }

    public void setCurveYMax(String text) {
        aQuery.id(R.id.curve_y_max).text(text);
    }

    public void setCurveYMin(String text) {
        aQuery.id(R.id.curve_y_min).text(text);
    }

    public void setCurveMax(long max) {
        mathCurveView.setMaxValue(max);
    }

    public void setCurveMin(long min) {
        mathCurveView.setMinValue(min);
    }

    public long getCurveMax() {
        return mathCurveView.getMaxValue();
    }

    public long getCurveMin() {
        return mathCurveView.getMinValue();
    }

    /**
     * Each point is cut to a long before comparing, and the mean is the sum of p divided by the
     * count. Example: 2, 4 and 9 give max 9, min 2 and avg 5. An empty list leaves avg at 0 and
     * min unchanged. The view's x range is set to the point count.
     */
    public void setPoints(List<Float> points) {
        float avg = 0l;
        for (Float p : points) {
            if (max < p.longValue()) {
                max = p.longValue();
            }
            if (min > p.longValue()) {
                min = p.longValue();
            }
            avg += p / points.size();
        }
        this.avg = (long) avg;
        mathCurveView.setPoints(points);
        mathCurveView.setMaxX(points.size());
    }

    /**
     * Only this method makes the empty container visible again after the constructor hid it.
     */
    public void showEmpty() {
        aQuery.id(R.id.empty_info_container).visible();
    }

    public void setMax(String max) {
        String maxString = MarvelApplication.getInstance().getResources().getString(R.string.max);
        aQuery.id(R.id.max_value).text(maxString + max);
    }

    public void setMin(String min) {
        String minString = MarvelApplication.getInstance().getResources().getString(R.string.min);
        aQuery.id(R.id.min_value).text(minString + min);
    }

    public void setAvg(String avg) {
        String avgString = MarvelApplication.getInstance().getResources().getString(R.string.avg);
        aQuery.id(R.id.avg_value).text(avgString + avg);
    }

    public void setCurrent(String current) {
        String currentString = MarvelApplication.getInstance().getResources().getString(R.string.current);
        aQuery.id(R.id.cur_value).text(currentString + current);
    }

    public void setIcon(int idRes) {
        aQuery.id(R.id.curve_icon).image(idRes);
    }

    public void setTitle(int idRes) {
        aQuery.id(R.id.curve_title).text(idRes);
    }
}
