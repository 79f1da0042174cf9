/*
 * Gives the widget's collection a WidgetListProvider built from the application context and the
 * request intent.
 */
package taltelin.msugar.helpers;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetListProvider(this.getApplicationContext(), intent);
    }
}
