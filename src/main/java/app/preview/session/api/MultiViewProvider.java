package app.preview.session.api;

import app.media.model.MultiViewClip;
import app.media.model.RecordCallback;
import app.media.model.RecordEntry;
import app.media.model.view.KeyPoint;
import com.melsatra.insta360.basemedia.model.FileType;

import java.util.List;
import java.util.Objects;

/**
 * Multi View Provider Interface
 *
 * Interface for providing multi-view specific data including view configuration,
 * record callbacks, and multi-view clip management.
 */
public interface MultiViewProvider {

    /**
     * Get the view configuration for multi-view processing
     *
     * @return View configuration strategy
     */
    public MultiViewStrategy getMultiViewConfig();

    /**
     * Get the subCameraFacing
     *
     * @return facing of the sub camera
     */
    public int getSubCameraFacing();

    /**
     * Get the list of record callbacks for multi-view
     *
     * @return List of RecordCallback objects
     */
    public List<RecordCallback> getRecordCallbackList();

    public List<RecordEntry> getRecordList();

    /**
     * Get the screenRatio
     *
     * @return []{X,Y}
     */
    public int[] getScreenRatio();

    /**
     * Get the speedFactor
     *
     * @return speed factor
     */
    public double getSpeedFactor();

    public FileType getFileType();

    /**
     * Set the screenRatio
     *
     * @param screenRatio []{X,Y}
     */
    public void setScreenRatio(int[] screenRatio);

    /**
      * Set the list of multi-view clips
      *
      * @param multiViewClipList List of MultiViewClip objects to set
      */
    public void setMultiViewClipList(List<MultiViewClip> multiViewClipList);

    /**
     * Set the list of record callbacks for multi-view
     *
     * @param recordCallbackList List of RecordCallback objects to set
     */
    public void setRecordCallbackList(List<RecordCallback> recordCallbackList);

    /**
     * Set the list of records for multi-view
     *
     * @param recordList List of RecordEntry objects to set
     */
    public void setRecordList(List<RecordEntry> recordList);

    /**
     * Get the list of multi-view clips
     *
     * @return List of MultiViewClip objects
     */
    public List<MultiViewClip> getMultiViewClipList();

    /**
     * Multi View Strategy interface
     */
    public interface MultiViewStrategy {
        /**
         * create the view state for a clip
         */
        public KeyPoint createViewState(int[] srArrayPair, MultiViewClip clipInfo);

        /**
         * create the record for a clip
         */
        public RecordEntry createRecord(RecordEntry recordEntry, int[] srArrayPair, MultiViewClip clipInfo);

        /**
         * apply the clip's properties to a view state
         */
        public KeyPoint adjustViewState(int[] srArrayPair, MultiViewClip clipInfo, KeyPoint viewState);

        /**
         * apply the clip's properties to a record
         */
        public RecordEntry adjustRecord(RecordEntry recordEntry, int[] srArrayPair, MultiViewClip clipInfo);

        /**
         * group the records as segments of a clip
         */
        public List<RecordItem> getClipSegments(int[] srArrayPair, MultiViewClip clipInfo);

        /**
         * get the configuration name
         */
        public String getConfigName();
    }

    /**
     * Entry returned by MultiViewStrategy.getClipSegments, holding a type, an enabled flag, a
     * speed, a time in milliseconds and start and end ViewParams.
     */
    class RecordItem {
        public int type;
        public boolean enabled;
        public float speed;
        public ViewParams start;
        public ViewParams end;
        public long timeMs;

        /**
         * Uses getClass rather than instanceof, so an instance of a subclass never equals a
         * RecordItem.
         */
        @Override
        public boolean equals(Object obj) {
            // Compare object reference
            if (this == obj) {
                return true;
            }

            // Compare object nullity and class
            if (obj == null || RecordItem.class != obj.getClass()) {
                return false;
            }

            // Compare properties
            RecordItem other = (RecordItem) obj;
            return other.type == this.type
                    && other.enabled == this.enabled
                    && Objects.equals(other.start, this.start)
                    && Objects.equals(other.end, this.end)
                    && Float.compare(other.speed, this.speed) == 0
                    && other.timeMs == this.timeMs;
        }
    }

    /**
     * By default the offset is 0,0, the scale is 1,1 and index is -1.
     */
    class ViewParams {
        public float startX = 0, startY = 0, scaleX = 1, scaleY = 1;
        public int index = -1;

        @Override
        public boolean equals(Object obj) {
            // Compare object reference
            if (this == obj) {
                return true;
            }

            // Compare object nullity and class
            if (obj == null || ViewParams.class != obj.getClass()) {
                return false;
            }

            // Compare properties
            ViewParams other = (ViewParams) obj;
            // Float.compare counts NaN as equal to NaN but 0.0f and -0.0f as different, so startX
            // 0.0f and -0.0f make two params unequal even though == would treat them as equal.
            return Float.compare(other.startX, this.startX) == 0
                    && Float.compare(other.startY, this.startY) == 0
                    && Float.compare(other.scaleX, this.scaleX) == 0
                    && Float.compare(other.scaleY, this.scaleY) == 0
                    && Integer.compare(other.index, this.index) == 0;
        }
    }
}
