/*
 * Event object that carries only its source, passed to AnimationListener.onAnimation.
 */
package com.syneto.runtime.event;

import java.util.EventObject;

public class AnimationEvent extends EventObject {
    public AnimationEvent(Object o) {
        super(o);
    }
}
