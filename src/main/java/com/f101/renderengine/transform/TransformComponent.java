/*
 * Extends EngineHolder with access to the entity's component in Filament's TransformManager.
 * ComponentDefaults reaches the manager through getEngine(); calls that take an entity use
 * getEntity(), while getParent works on the component instance from getInstance(), so getInstance
 * must refer to an existing component.
 */
package com.f101.renderengine.transform;

import com.google.android.filament.TransformManager;

import dev.romainguy.kotlin.math.Mat4;

public interface TransformComponent extends EngineHolder {
    TransformManager getTransformManager();

    int getInstance();

    int createComponent(Mat4 transform);

    final class ComponentDefaults {
        public static int createComponentDefault(
                TransformComponent receiver,
                Mat4 transform
        ) {
            // Creates the transform component for getEntity() and returns the instance handle the
            // manager assigns.
            return receiver.getTransformManager().create(receiver.getEntity());
        }

        public static TransformManager getTransformManagerOf(TransformComponent receiver) {
            return receiver.getEngine().getTransformManager();
        }

        public static int getParentEntity(TransformComponent receiver) {
            // Looks up the parent by instance handle, not by entity id.
            return receiver.getTransformManager().getParent(receiver.getInstance());
        }

        public static boolean hasComponent(TransformComponent receiver) {
            return receiver.getTransformManager().hasComponent(receiver.getEntity());
        }
    }
}
