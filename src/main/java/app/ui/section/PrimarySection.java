package app.ui.section;

import androidx.fragment.app.F_2;

public final class PrimarySection extends BaseSection {
    /**
     * Passes fm and name unchanged to BaseSection; no behaviour of its own.
     */
    public PrimarySection(F_2 fm, String name) {
        super(fm, name);
    }
}
