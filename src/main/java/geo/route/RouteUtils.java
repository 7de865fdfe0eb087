/*
 * Decides how sibling layout nodes are arranged and reports each node's place among them.
 * isCompact adds up the absolute per-component offsets between consecutive nodes and compares the
 * two summed components. updateLayout gathers the keyed children of a node's parent and counts how
 * many sort before the node by c.s(). It then uses isCompact to choose whether that count becomes
 * the row or the column index passed to info.k.
 */
package geo.route;

import D0.b_2;
import D0.m_2;
import D0.p;

import T4.c_2;
import T4.g_2;

import androidx.compose.ui.geometry.OffsetKt;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import p1.e_2;

public abstract class RouteUtils {
    /**
     * Returns true for fewer than two nodes; otherwise true only when the summed component read by
     * e is smaller than the one read by d.
     */
    public static final boolean isCompact(ArrayList list) {
        List collection;
        if (list.size() < 2) {
            return true;
        }
        if (list.size() == 0 || list.size() == 1) {
            collection = EmptyList.p;
        } else {
            ArrayList arrayList = new ArrayList();
            collection = arrayList;
            // previous carries the left node of each pair, so every node's position is read
            // against the node just before it.
            Object previous = list.get(0);
            int all = c_2.b0(list);
            // absolute offset between each pair of neighbouring nodes
            for (int i = 0; i < all; i++) {
                Object unrouted = list.get(i + 1);
                float dx = Math.abs(e0.c_2.d(((m_2) previous).e().a()) - e0.c_2.d(((m_2) unrouted).e().a()));
                float dy = Math.abs(e0.c_2.e(((m_2) previous).e().a()) - e0.c_2.e(((m_2) unrouted).e().a()));
                long distance = OffsetKt.Offset(dx, dy);
                arrayList.add(new e0.c_2(distance));
                previous = unrouted;
            }
        }
        long total;
        // Two nodes give a single offset, which is taken as the total without folding.
        if (collection.size() == 1) {
            total = ((e0.c_2) g_2.l0(collection)).a;
        } else {
            if (collection.isEmpty()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            // sum all offsets
            Object sum = g_2.l0(collection);
            int lastIndex = c_2.b0(collection);
            for (int i = 1; i <= lastIndex; i++) {
                long next = ((e0.c_2) collection.get(i)).a;
                // Folds left: offsets are combined with h in list order, starting from the first
                // one.
                sum = new e0.c_2(e0.c_2.h(((e0.c_2) sum).a, next));
            }
            total = ((e0.c_2) sum).a;
        }
        float firstComponent = e0.c_2.d(total);
        return e0.c_2.e(total) < firstComponent;
    }

    public static final void updateLayout(e_2 info, m_2 node) {
        // any value stored under this key fails the cast to its declared type
        if (node.i().p.get(p.g) != null) {
            throw new ClassCastException();
        }
        m_2 parent = node.j();
        if (parent == null) {
            return;
        }
        if (parent.i().p.get(p.e) != null) {
            b_2 parentInfo = (b_2) parent.i().p.get(p.f);
            if (parentInfo != null && (parentInfo.a < 0 || parentInfo.b < 0)) {
                return;
            }
            // Nodes without a value under p.y get no position, and only siblings holding p.y are
            // counted below.
            if (!node.i().p.containsKey(p.y)) {
                return;
            }
            ArrayList arrayList = new ArrayList();
            List children = m_2.h(parent, 4);
            int childCount = children.size();
            int precedingCount = 0;
            for (int i = 0; i < childCount; i++) {
                m_2 child = (m_2) children.get(i);
                if (child.i().p.containsKey(p.y)) {
                    arrayList.add(child);
                    // precedingCount ends as the number of keyed siblings whose c.s() is below the
                    // node's; for example, two such siblings give 2.
                    if (child.c.s() < node.c.s()) {
                        precedingCount++;
                    }
                }
            }
            if (arrayList.isEmpty()) {
                return;
            }
            boolean compact = isCompact(arrayList);
            // With a count of 2, a compact group yields row 0 and column 2, while any other group
            // yields row 2 and column 0; both spans are always 1.
            int rowIndex = compact ? 0 : precedingCount;
            int columnIndex = compact ? precedingCount : 0;
            // A missing value becomes FALSE; a stored value that is not a Boolean makes the cast
            // throw ClassCastException.
            Object selected = node.i().p.get(p.y);
            info.k(k2.a_2.b(rowIndex, 1, columnIndex, 1, false, (Boolean) (selected == null ? Boolean.FALSE : selected)));
        }
    }
}
