package com.garlanix.lib.slp.CofigSelectPhoto;

/**
 * Settings and intent keys of the photo picker (SelectPhotoActivity). The shared instance from
 * build() holds how many photos the next picker may return; the picker reads that count when it
 * opens and then puts it back to 1, so every caller that wants more sets it right before starting
 * the picker.
 */
public class ConfigSelectPhoto {

    /**
     * Intent extra (String): the picker's title.
     */
    public static final String EXTRA_TITLE = "localPhotosTitle";
    /**
     * Result extra (ArrayList of String): absolute paths of the chosen images, in the order picked.
     */
    public static final String EXTRA_RESULT_PHOTOS = "localPhotos";

    public static final int DEFAULT_SELECT_PHOTO_COUNT = 1;

    private static ConfigSelectPhoto sConfig;

    private int selectPhotoCount = DEFAULT_SELECT_PHOTO_COUNT;

    private ConfigSelectPhoto() {
    }

    public static synchronized ConfigSelectPhoto build() {
        if (sConfig == null) {
            sConfig = new ConfigSelectPhoto();
        }
        return sConfig;
    }

    /**
     * Most photos the next picker returns; 1 makes a single-choice picker that returns at the
     * first tap. Values below 1 count as 1.
     */
    public ConfigSelectPhoto setSelectPhotoCount(int count) {
        selectPhotoCount = Math.max(DEFAULT_SELECT_PHOTO_COUNT, count);
        return this;
    }

    public int getSelectPhotoCount() {
        return selectPhotoCount;
    }

    /**
     * Back to the defaults; the picker calls it once it has read the count.
     */
    public void reset() {
        selectPhotoCount = DEFAULT_SELECT_PHOTO_COUNT;
    }
}
