/*
 * Drives the home-screen list widget. Each update builds RemoteViews with an add button that opens
 * RecordAddActivity, a list filled through WidgetService, and a refresh button that rebroadcasts
 * an update for every placed widget. onUpdate runs this for each id the system passes.
 * updateWidget lets an activity start the same path by broadcast.
 */
package taltelin.msugar;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import taltelin.msugar.helpers.WidgetService;
import taltelin.msugar.helpers.notif.NotifHelper;

public class WidgetList extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_list);
        // Request code 0 means every widget reuses one matching PendingIntent for
        // RecordAddActivity.
        views.setOnClickPendingIntent(R.id.wAdd, PendingIntent.getActivity(context, 0,
                new Intent(context, RecordAddActivity.class), NotifHelper.Companion.getPendingIntentFlags()));
        Intent svcIntent = new Intent(context, WidgetService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The rows come from WidgetService, with the widget id as an extra. The template set next
        // uses request code 1, which keeps it apart from the wAdd PendingIntent whose Intent is
        // equal, so their flags do not clash.
        views.setRemoteAdapter(R.id.wList, svcIntent);
        // The template stays mutable so that each row's fill-in intent can add its "rid".
        views.setPendingIntentTemplate(R.id.wList, PendingIntent.getActivity(context, 1,
                new Intent(context, RecordAddActivity.class), PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0)));

        Intent intent = new Intent(context, WidgetList.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // ids are read when the views are built, so a widget placed later is included only after a
        // later rebuild.
        int[] ids = AppWidgetManager.getInstance(context).
                getAppWidgetIds(new ComponentName(context, WidgetList.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // The update intent targets this receiver, so it has to be sent as a broadcast
        views.setOnClickPendingIntent(R.id.wUpdate, PendingIntent.getBroadcast(context, 0,
                intent, NotifHelper.Companion.getPendingIntentFlags()));
        // Once the views are pushed, notifyAppWidgetViewDataChanged makes the list reload its rows
        // through the service.
        appWidgetManager.updateAppWidget(appWidgetId, views);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.wList);
    }

    /**
     * Sends the same update broadcast right away; with no widget placed, ids is empty and
     * AppWidgetProvider does not call onUpdate.
     */
    public static void updateWidget(Activity context){
        Intent intent = new Intent(context, WidgetList.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(context.getApplication())
                .getAppWidgetIds(new ComponentName(context.getApplication(), WidgetList.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Nothing is done when the first widget is placed or the last one is removed.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
