/*
 * Checks that ClipBuildUtils turns speed sections into contiguous exporter time scales. Gaps take
 * the clip speed, freeze sections hold a repeated frame rate, and overlapping or overhanging
 * sections are cut and clamped. The last test checks PlayUtils.getClipEndTimeMs on a one-clip
 * ProjectParamsImpl.
 */
package app.player.callbacks;

import static org.junit.Assert.assertEquals;

import app.player.speed.SpeedSection;
import app.stabilizer.params.ProjectParamsImpl;

import com.melsatra.arvbmg.exporter.ExporterClip.ExporterTimeScale;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportTimeScalesTest {
    private static SpeedSection section(double start, double end, double speed, boolean freeze) {
        SpeedSection s = new SpeedSection();
        s.startTime = start;
        s.endTime = end;
        s.speed = speed;
        s.freeze = freeze;
        return s;
    }

    /**
     * Renders each scale as start-end@factor, adding the fps part only when repeatToFps is
     * positive.
     */
    private static String describe(ExporterTimeScale[] scales) {
        List<String> out = new ArrayList<>();
        for (ExporterTimeScale s : scales) {
            out.add((int) s.startTimeMs + "-" + (int) s.endTimeMs + "@" + s.factor + (s.repeatToFps > 0 ? " fps " + s.repeatToFps : ""));
        }
        return out.toString();
    }

    @Test
    public void speedSectionsBecomeExportTimeScalesFillingTheGapsAtTheClipSpeed() {
        List<SpeedSection> sections = new ArrayList<>();
        sections.add(section(2000, 4000, 4, false));
        // The factor is the inverse of the speed, so the 4x section gets 0.25. The gaps on either
        // side take the clip speed 1 as 1.0, and together the scales cover 0 to 10000 without
        // holes.
        assertEquals("[0-2000@1.0, 2000-4000@0.25, 4000-10000@1.0]",
                describe(ClipBuildUtils.buildExporterTimeScales(10000, sections, 1, 0, 10000, false, 0)));
    }

    @Test
    public void aSectionReachingIntoAFreezeIsCutAtTheFreezeAndSectionsAreClamped() {
        List<SpeedSection> sections = new ArrayList<>();
        // The clip speed is 2, so the gaps and the 2x sections both get factor 0.5.
        sections.add(section(3000, 6000, 2, false));
        sections.add(section(1000, 4000, 1, true));
        sections.add(section(9000, 12000, 2, false));
        // The freeze 1000-4000 gets factor 1.0 with repeatToFps 30. The section starting at 3000
        // inside it is cut to 4000-6000, and 9000-12000 is clamped to the 10000 ms clip.
        assertEquals("[0-1000@0.5, 1000-4000@1.0 fps 30.0, 4000-6000@0.5, 6000-9000@0.5, 9000-10000@0.5]",
                describe(ClipBuildUtils.buildExporterTimeScalesForFiles(new String[]{"a.insv"}, 10000, sections, 2, 0, 10000, false)));
    }

    @Test
    public void aSectionWhollyInsideAFreezeIsDropped() {
        List<SpeedSection> sections = new ArrayList<>();
        sections.add(section(1000, 5000, 1, true));
        sections.add(section(2000, 3000, 2, false));
        // The 2000-3000 section lies wholly inside the freeze 1000-5000, so no scale is produced
        // for it.
        assertEquals("[0-1000@0.5, 1000-5000@1.0 fps 30.0, 5000-10000@0.5]",
                describe(ClipBuildUtils.buildExporterTimeScalesForFiles(new String[]{"a.insv"}, 10000, sections, 2, 0, 10000, false)));
    }

    @Test
    public void aProjectClipEndsAfterItsTrimmedSourcePlayedThroughItsSpeedSections() {
        List<SpeedSection> sections = List.of(section(2000, 4000, 4, false));
        ProjectParamsImpl project = new ProjectParamsImpl();
        project.videoParamsList.add(new IVideoParams() {
            @Override public String[] getUrlsForPlay() { return new String[]{"a.mp4"}; }
            @Override public boolean isVideo() { return true; }
            @Override public double getDurationInMs() { return 10000; }
            @Override public List<SpeedSection> getSpeedSectionList() { return sections; }
            @Override public double getTrimStart() { return 1000; }
            @Override public double getTrimEnd() { return 9000; }
        });
        // The trimmed source from 1000 to 9000 plays 1000 ms at normal speed, then 2000/4 = 500 ms
        // in the 4x section, then 5000 ms after it.
        assertEquals(1000 + 2000 / 4 + 5000, PlayUtils.getClipEndTimeMs(project, 0), 1e-9);
    }
}
