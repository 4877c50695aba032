/*
 * Two callbacks that receive an OwnerDrawEvent: a boolean shouldDraw query and onDraw.
 */
package com.syneto.runtime.event;

public interface OwnerDrawListener {
    boolean shouldDraw(OwnerDrawEvent event);

    void onDraw(OwnerDrawEvent event);
}
