package app.ui.section;

import androidx.fragment.app.F_2;

public final class SecondarySection extends BaseSection {
    /**
     * Passes fm and name unchanged to BaseSection; no behaviour of its own.
     */
    public SecondarySection(F_2 fm, String name) {
        super(fm, name);
    }
}
