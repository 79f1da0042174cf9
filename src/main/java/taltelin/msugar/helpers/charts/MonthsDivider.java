/*
 * Collects one chart x position per distinct month and turns them into dashed vertical limit lines
 * labelled with the month. Callers feed points through checkForAdding, may drop the final marker
 * with checkNotToDrawListLine, and then check hasLimitLinesToDraw before calling getAllLines. xPos
 * and months are parallel lists that share indexes.
 */
package taltelin.msugar.helpers.charts;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.LimitLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.helpers.DateFormatter;

public class MonthsDivider {
    ArrayList<Integer> xPos = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();

    public void checkForAdding(int xPos, String date) {
        checkForAdding(xPos, DateFormatter.getCalendar(date));
    }

    public void checkForAdding(int xPos, Calendar pointDate) {
        // Month key in the default locale, for example "Mar, 24". Only the first point seen for
        // each key is recorded, so feeding points in x order makes each line mark that month's
        // first point.
        String month = new SimpleDateFormat("MMM, yy", Locale.getDefault()).format(pointDate.getTime());
        boolean cont = true;
        for (int i = 0; i < months.size(); i++){
            if (months.get(i).equals(month)) {
                cont = false;
                break;
            }
        }
        if (cont){
            this.xPos.add(xPos);
            months.add(month);
        }
    }
    public void checkNotToDrawListLine(int xPos){
        // Drops the last marker when it sits exactly at the given x, but never the only one. The
        // Integer is unboxed, so this is a value comparison.
        if (this.xPos.size() > 1 && this.xPos.get(this.xPos.size() - 1) == xPos) this.xPos.remove(this.xPos.size() - 1);
    }
    public ArrayList<LimitLine> getAllLines(Context context){
        ArrayList<LimitLine> limitLines = new ArrayList<>();
        for (int i = 0; i < this.xPos.size(); i++) {
            // Label is the first three characters of the key, for example "Mar, 24" becomes "Mar".
            LimitLine ll1 = new LimitLine(xPos.get(i), months.get(i).substring(0,3));
            ll1.setLineColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ll1.setLineWidth(1f);
            ll1.enableDashedLine(5f, 5f, 5f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(10f);
            ll1.setTextColor(ContextCompat.getColor(context, R.color.textBody2));
            limitLines.add(ll1);
        }
        return limitLines;
    }

    public boolean hasLimitLinesToDraw(){
        return xPos.size() > 1;
    }
}
