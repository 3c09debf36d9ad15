// Stand-in for the media SDK's ProjectParamsImpl: the params of a project, one IVideoParams a clip.
package app.stabilizer.params;

import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import java.util.ArrayList;
import java.util.List;

public class ProjectParamsImpl implements ParamsContainer {
    public final List<IVideoParams> videoParamsList = new ArrayList<>();
    public final List<app.media.scene.CutScene> transitions = new ArrayList<>();
    public String cacheCutSceneVideoPath;
    public String bgmUrl;
    public long bgmDuration;
    public double bgmOffset;
    public double bgmWeight;

    public boolean containsBgmData() {
        return bgmUrl != null && !bgmUrl.isEmpty();
    }
}
