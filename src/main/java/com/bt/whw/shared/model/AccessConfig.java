/*
 * Describes one time window of an access schedule: an id, start and end times counted in seconds,
 * the days it applies to, and whether it is active now. Gson fills it from JSON. The copy
 * constructor lets a schedule be duplicated and edited without touching the original.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

@Keep
public class AccessConfig implements Serializable {

    @SerializedName("id")
    private String criteriaId;

    @SerializedName("start_time")
    private int startTime;

    @SerializedName("end_time")
    private int endTime;

    @SerializedName("currently_active")
    private boolean isActive;

    @SerializedName("description")
    private String description;

    @SerializedName("days")
    private boolean[] enabledDays;

    /**
     * Copies every field and clones the days array, so edits to the copy leave the source alone;
     * src.enabledDays must not be null, or copyOf throws.
     */
    public AccessConfig(AccessConfig src) {
        criteriaId = src.criteriaId;
        startTime = src.startTime;
        endTime = src.endTime;
        isActive = src.isActive;
        description = src.description;
        enabledDays = Arrays.copyOf(src.enabledDays, src.enabledDays.length);
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored array itself, so writes through it change this config.
     */
    public boolean[] getEnabledDays() {
        return enabledDays;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getEndTimeHour() {
        // Gives the whole hours of endTime. For example, 27000 seconds gives hour 7, and the
        // minute getter gives 30 from the 1800 seconds left over.
        return endTime / 3600;
    }

    public int getEndTimeMinute() {
        return (endTime % 3600) / 60;
    }

    public String getId() {
        return criteriaId;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStartTimeHour() {
        return startTime / 3600;
    }

    public int getStartTimeMinute() {
        return (startTime % 3600) / 60;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Rejects only equal start and end times; an end earlier than the start still counts as valid.
     */
    public boolean isValidTime() {
        return startTime != endTime;
    }

    public void setEnabledDays(final boolean[] enabledDays) {
        this.enabledDays = enabledDays;
    }

    public void setEndTime(final int endTime) {
        this.endTime = endTime;
    }
    public void setStartTime(final int startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return description;
    }

    public AccessConfig() {}
}
