/*
 * Gives DrawerLayout.DrawerListener empty defaults so subclasses override only needed callbacks.
 */
package ui.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerListener implements DrawerLayout.DrawerListener {
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    public void onDrawerStateChanged(int newState) {
    }
}
