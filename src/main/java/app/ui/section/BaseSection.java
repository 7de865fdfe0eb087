package app.ui.section;

import androidx.fragment.app.F_2;

// Base class for sections
public abstract class BaseSection extends Section {
    /**
     * Subclasses must supply fm and name, which go straight to Section.
     */
    public BaseSection(F_2 fm, String name) {
        super(fm, name);
    }
}
