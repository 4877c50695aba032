/*
 * Empty event type with no state, not derived from EventObject.
 */
package com.syneto.runtime.event;

public class SceneManagerEvent {
}
