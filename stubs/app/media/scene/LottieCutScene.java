// Stand-in for the native media engine's LottieCutScene (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package app.media.scene;

public class LottieCutScene extends CutScene {
    public app.media.scene.LottieCutScene.Info info;
    public static class Info {
        public app.media.scene.LottieCutScene.Info.FullLottie fullLottie;
        public boolean hasTransition;
        public String json;
        public static class FullLottie {
            public String json;
        }
    }
}
