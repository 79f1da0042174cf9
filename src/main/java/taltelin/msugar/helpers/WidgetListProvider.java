/*
 * Supplies rows to a collection home-screen widget. Rows come from WidgetData.getWidgetData,
 * loaded in onCreate and reloaded in onDataSetChanged. Each row is built from widget_list_list
 * with date, sugar and weight text. A fill-in intent carrying the record id as "rid" is merged
 * into the widget's click template on lwParent. onDestroy clears and drops the list.
 */
package taltelin.msugar.helpers;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

import taltelin.msugar.R;
import taltelin.msugar.classes.WidgetData;

public class WidgetListProvider implements RemoteViewsService.RemoteViewsFactory{
    private Context context = null;
    private ArrayList<WidgetData> data;

    WidgetListProvider(Context context, Intent intent) {
        this.context = context;
        int widgetID = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
    }

    @Override
    public void onCreate() {
        // data stays null until this runs, so getCount and getViewAt depend on onCreate having
        // been called first.
        data = WidgetData.getWidgetData(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onDataSetChanged() {
        data = WidgetData.getWidgetData(context);
    }

    @Override
    public void onDestroy() {
        // Empties the list and releases the reference; any later getCount would throw until
        // onCreate or onDataSetChanged reloads it.
        data.clear();
        data = null;
    }

    @Override
    public RemoteViews getViewAt(int i) {
        RemoteViews remoteView = new RemoteViews(
                context.getPackageName(), taltelin.msugar.R.layout.widget_list_list);
        WidgetData wdata = data.get(i);
        remoteView.setTextViewText(R.id.lwDate, wdata.date);
        remoteView.setTextViewText(R.id.lwSugar, wdata.sugar);
        remoteView.setTextViewText(R.id.lwWeight, wdata.weight);
        Bundle extras = new Bundle();
        // The record id rides in the fill-in intent, so a tap can open that record through the
        // widget's pending intent template.
        extras.putInt("rid", wdata.id);
        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        remoteView.setOnClickFillInIntent(R.id.lwParent, fillInIntent);
        return remoteView;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, which is why hasStableIds reports false: ids shift when the list
        // reloads.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
