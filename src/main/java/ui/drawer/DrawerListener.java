/*
 * Gives DrawerCallbacks empty defaults so subclasses override only needed callbacks.
 */
package ui.drawer;

import android.view.View;

public abstract class DrawerListener implements DrawerCallbacks {
    public void onDrawerSlide(View view, float f) {
    }

    public void onDrawerStateChanged(int i) {
    }
}
