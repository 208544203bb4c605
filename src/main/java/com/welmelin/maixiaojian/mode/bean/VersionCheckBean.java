/*
 * Holds five version-check values with getters and setters and no validation. version and
 * versionLog start as null and print as 'null' in toString.
 */
package com.welmelin.maixiaojian.mode.bean;

public class VersionCheckBean {

    private String version;
    private String versionLog;
    /**
     * updateLevel is a boolean rather than a number, so its getter takes the is-prefix form
     * isUpdateLevel, as isSw does for sw.
     */
    private boolean updateLevel;
    private boolean sw;
    /**
     * reminderTimes starts at zero and changes only through its setter.
     */
    private int reminderTimes;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionLog() {
        return versionLog;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public boolean isUpdateLevel() {
        return updateLevel;
    }

    public void setUpdateLevel(boolean updateLevel) {
        this.updateLevel = updateLevel;
    }

    public boolean isSw() {
        return sw;
    }

    public void setSw(boolean sw) {
        this.sw = sw;
    }

    public int getReminderTimes() {
        return reminderTimes;
    }

    public void setReminderTimes(int reminderTimes) {
        this.reminderTimes = reminderTimes;
    }

    @Override
    public String toString() {
        return "VersionCheckBean{" +
            "version='" + version + '\'' +
            ", versionLog='" + versionLog + '\'' +
            ", updateLevel=" + updateLevel +
            ", sw=" + sw +
            ", reminderTimes=" + reminderTimes +
            '}';
    }
}
