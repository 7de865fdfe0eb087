package app.ui.section;

import androidx.fragment.app.F_2;

/**
 * Extends Section directly rather than through BaseSection; adds no behaviour.
 */
public final class ContentSection extends Section {
    public ContentSection(F_2 fm, String name) {
        super(fm, name);
    }
}
