/*
 * Receives animation events and reports its own active state through isActive.
 */
package com.syneto.runtime.event;

public interface AnimationListener {
    void onAnimation(AnimationEvent event);

    boolean isActive();
}
