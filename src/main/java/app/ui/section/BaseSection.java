package app.ui.section;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

// Base class for sections
public abstract class BaseSection extends Violation {
    /**
     * Subclasses must supply fm and name, which go straight to Violation.
     */
    public BaseSection(Fragment fm, String name) {
        super(fm, name);
    }
}
