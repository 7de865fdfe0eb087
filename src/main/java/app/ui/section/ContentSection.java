package app.ui.section;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Extends Violation directly rather than through BaseSection; adds no behaviour.
 */
public final class ContentSection extends Violation {
    public ContentSection(Fragment fm, String name) {
        super(fm, name);
    }
}
