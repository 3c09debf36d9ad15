// Stand-in for the native media engine's per-asset effect state (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package media.core.base.internal.model.work.effect;

public class AssetEffectState {
}
