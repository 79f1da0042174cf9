// Stand-in for FancyShowCaseView's DismissListener, written for this project from the app's callers.
package me.toptas.fancyshowcase.listener;

import androidx.annotation.Nullable;

/** Told when an overlay goes away. This stand-in has no skip path, so only onDismiss is called. */
public interface DismissListener {
    void onDismiss(@Nullable String id);

    void onSkipped(@Nullable String id);
}
