// Stand-in for the media SDK's ProjectParamsImpl: the params of a project, one IVideoParams a clip.
package app.stabilizer.params;

import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import java.util.ArrayList;
import java.util.List;

public class ProjectParamsImpl implements ParamsContainer {
    public final List<IVideoParams> videoParamsList = new ArrayList<>();
    public final List<Object> transitions = new ArrayList<>();
    public String cacheCutSceneVideoPath;
}
