// Stand-in for FancyShowCaseView's OnViewInflateListener, written for this project from the app's callers.
package me.toptas.fancyshowcase.listener;

import android.view.View;

import androidx.annotation.NonNull;

/** Called with the custom view once the overlay has inflated it. */
public interface OnViewInflateListener {
    void onViewInflated(@NonNull View view);
}
