// Stand-in for Filament (com.google.android.filament, the native renderer; not served here): a plain JVM object model
// keeping what the app sets (entities, transforms, renderables), without drawing.
package com.google.android.filament;

public class Engine {
    private final TransformManager transformManager = new TransformManager();
    private final RenderableManager renderableManager = new RenderableManager();
    private boolean valid = true;
    public static Engine create() { return new Engine(); }
    public TransformManager getTransformManager() { return transformManager; }
    public RenderableManager getRenderableManager() { return renderableManager; }
    public Scene createScene() { return new Scene(); }
    public Camera createCamera(int entity) { return new Camera(entity); }
    public void destroyMaterial(Material material) { }
    public void destroyEntity(int entity) { transformManager.destroy(entity); renderableManager.destroy(entity); }
    public boolean isValid() { return valid; }
    public void destroy() { valid = false; }
}
