/*
 * Adds nothing to BaseSection; the constructor passes both arguments upward.
 */
package app.ui.section;

import androidx.fragment.app.Fragment;

public final class PrimarySection extends BaseSection {
    public PrimarySection(Fragment fm, String name) {
        super(fm, name);
    }
}
