/*
 * Models a named access schedule as a list of AccessConfig windows, with a type code, a
 * description and an enabled flag. A schedule counts as active when any of its windows reports
 * active, and lookups by id or by active state walk the list in order. The copy constructor
 * deep-copies each window, so the copy can be edited apart from the source.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.log.MisLog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class AccessSchedule implements Serializable {

    /**
     * These are the values for the type field, which Gson reads under the plain key type.
     */
    public static final int SCHEDULE_TYPE_BEDTIME = 1;
    public static final int SCHEDULE_TYPE_CUSTOM = 2;
    public static final int SCHEDULE_TYPE_WIFI = 3;

    private String name;

    private int type;

    /**
     * Starts empty, so a schedule built with the no-arg constructor, or parsed from JSON without
     * configs, has an empty list rather than null.
     */
    @SerializedName("configs")
    private ArrayList<AccessConfig> mConfigs = new ArrayList<AccessConfig>();

    @SerializedName("description")
    private String mDescription;

    @SerializedName("enabled")
    private boolean mEnabled;

    public AccessSchedule(AccessSchedule src) {
        this.name = src.name;
        this.type = src.type;
        this.mEnabled = src.mEnabled;
        this.mDescription = src.mDescription;
        for (AccessConfig config : src.mConfigs)
            this.mConfigs.add(new AccessConfig(config));
    }

    public void addCriteria(final AccessConfig accessConfig) {
        mConfigs.add(accessConfig);
    }

    public AccessConfig getActiveCriteria() {
        for (AccessConfig accessConfig: mConfigs) {
            if (accessConfig.isActive()) {
                return accessConfig;
            }
        }
        return null;
    }

    /**
     * Returns -1 and reports an error when no window is active, so callers must check for -1
     * before treating the value as a time.
     */
    public int getActiveCriteriaEndTime() {
        AccessConfig config = getActiveCriteria();
        if (config == null) {
            MisLog.reportError("No active criteria");
            return -1;
        }
        return config.getEndTime();
    }

    public ArrayList<AccessConfig> getConfigs() {
        return mConfigs;
    }

    /**
     * Matches by exact id, and logs an error and returns null when nothing matches; every config
     * checked must have a non-null id.
     */
    public AccessConfig getCriteria(String criteriaId) {
        for (AccessConfig accessConfig: mConfigs) {
            if (accessConfig.getId().equals(criteriaId)) {
                return accessConfig;
            }
        }
        MisLog.error("No criteria by id: " + criteriaId);
        return null;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * ORs each window's days into seven slots and reports whether any slot stays false. For
     * example, one window covering slots 0 to 4 and another covering slot 5 leave slot 6 free,
     * giving true. With no windows the result is true. A days array longer than seven throws.
     */
    public boolean hasFreeDays() {
        final boolean[] usedDays = new boolean[]{false, false, false, false, false, false, false};
        for (AccessConfig config : mConfigs) {
            final boolean[] configDays = config.getEnabledDays();
            for (int i = 0; i < configDays.length; i++) {
                usedDays[i] |= configDays[i];
            }
        }
        for (boolean used : usedDays) {
            if (!used)
                return true;
        }
        return false;
    }

    public boolean isActive() {
        return (getActiveCriteria() != null);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setConfigs(final ArrayList<AccessConfig> accessConfigs) {
        mConfigs = accessConfigs;
    }

    public void setName(String scheduleName) {
        name = scheduleName;
    }

    public void setType(int scheduleType) {
        type = scheduleType;
    }

    @NonNull
    @Override
    public String toString() {
        return mDescription;
    }

    public AccessSchedule() {}
}
