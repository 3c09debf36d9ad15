package app.preview.session.api;

import app.media.model.FlashData;
import app.media.model.FlashEffect;

import java.util.List;

/**
 * Interface for providing access to flash data and related information
 */
public interface FlashDataProvider {

    /**
     * Get the flash effect configuration
     * @return FlashEffect instance
     */
    FlashEffect getFlashEffect();

    /**
     * Get the list of flash data points
     * @return List of FlashData objects
     */
    List<FlashData> getFlashDataList();

    /**
     * Set the list of flash data points
     * @param flashDataList List of FlashData objects to set
     */
    void setFlashDataList(List<FlashData> flashDataList);
}
