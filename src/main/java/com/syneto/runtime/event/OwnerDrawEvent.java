/*
 * Event that carries its source and a Graphics2D, handed to OwnerDrawListener callbacks; the
 * graphics reference is stored exactly as given and may be null.
 */
package com.syneto.runtime.event;

import java.awt.Graphics2D;
import java.util.EventObject;

public class OwnerDrawEvent extends EventObject {
    private Graphics2D graphics;

    public OwnerDrawEvent(Object o, Graphics2D graphics) {
        super(o);
        this.graphics = graphics;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }
}
