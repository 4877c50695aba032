/*
 * Single callback that receives a SceneManagerEvent through sceneChanged.
 */
package com.syneto.runtime.event;

public interface SceneManagerListener {
    void sceneChanged(SceneManagerEvent event);
}
