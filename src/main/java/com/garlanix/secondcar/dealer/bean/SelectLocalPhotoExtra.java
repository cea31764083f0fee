/*
 * Packs a task type, a position and a driving-licence flag into a serializable object. It exposes
 * getters and no setters, so it can only be filled through its constructors.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class SelectLocalPhotoExtra implements Serializable {
    private int taskType;
    private int position;

    private boolean isDrivingLicense = false;

    /**
     * Leaves isDrivingLicense false, the same as the three-argument form called with false.
     */
    public SelectLocalPhotoExtra(int taskType, int position) {
        this.taskType = taskType;
        this.position = position;
        isDrivingLicense = false;
    }

    public SelectLocalPhotoExtra(int taskType, int position, boolean isDrivingLicense) {
        this.taskType = taskType;
        this.position = position;
        this.isDrivingLicense = isDrivingLicense;
    }

    public int getTaskType() {
        return taskType;
    }


    public int getPosition() {
        return position;
    }

    public boolean isDrivingLicense() {
        return isDrivingLicense;
    }
}
