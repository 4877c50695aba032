/*
 * Tests RectangleUtility's union and intersection helpers, including null input.
 */
package com.syneto.runtime.util;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.junit.Test;

public class RectangleUtilityTest {

    @Test
    public void unionCoversBothAndCopiesTheOtherWhenOneIsNull() {
        Rectangle a = new Rectangle(0, 0, 10, 10);
        // The union spans x 0 to 25 and y 0 to 30.
        assertEquals(new Rectangle(0, 0, 25, 30), RectangleUtility.union(a, new Rectangle(20, 5, 5, 25)));
        Rectangle copy = RectangleUtility.union(null, a);
        assertEquals(a, copy);
        // With one null argument, union returns a copy of the other, not the same object.
        assertNotSame(a, copy);
        assertNull(RectangleUtility.union(null, null));
    }

    @Test
    public void intersectionIsTheOverlapNegativeWhenDisjointAndNullForNull() {
        Rectangle a = new Rectangle(0, 0, 10, 10);
        assertEquals(new Rectangle(5, 5, 5, 5), RectangleUtility.intersection(a, new Rectangle(5, 5, 10, 10)));
        // Disjoint rectangles give x 20 to 10, so width -10, which is not clamped to zero.
        assertEquals(new Rectangle(20, 0, -10, 10), RectangleUtility.intersection(a, new Rectangle(20, 0, 10, 10)));
        // intersectionAt builds x 5 to 15, y -2 to 3 and cuts it to a, giving (5, 0, 5, 3).
        assertEquals(new Rectangle(5, 0, 5, 3), RectangleUtility.intersectionAt(5, -2, 10, 5, a));
        assertNull(RectangleUtility.intersection(a, null));
        assertNull(RectangleUtility.intersectionAt(0, 0, 1, 1, null));
    }

}
