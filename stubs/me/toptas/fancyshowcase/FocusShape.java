// Stand-in for FancyShowCaseView's FocusShape, written for this project from the app's callers.
package me.toptas.fancyshowcase;

/** Shape of the outline drawn around the focused view. */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
