// Stand-in for the media SDK's project params as the video player holds them: one IVideoParams a clip.
package app.media.base.core.player.stabilizer.params;

import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import java.util.ArrayList;
import java.util.List;

public class ProjectParamsImpl {
    public final List<IVideoParams> clipParams = new ArrayList<>();
}
