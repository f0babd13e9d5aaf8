/*
 * Holds working-time and driving-distance figures as strings, both for today and in total, plus a
 * list of per-day DatesDTO entries. DatesDTO.cloneData makes a separate entry with the same field
 * values, so a per-day entry can be changed without touching the one held in the dates list.
 */
package com.jalrelor.people.machinemanager.bean;

import java.util.List;

public class MachineWorkBean {

    /**
     * isAll, queryDateTime and dayNum are plain ints with no range checks, and each reads 0 until
     * set.
     */
    private int isAll;
    private int queryDateTime;
    private String totalDriveDistance;
    private String totalWorkingTime;
    private String todayDriveDistance;
    private int dayNum;
    private String mpId;
    private String itemTime;
    private String notes;
    private String todayWorkingTime;
    /**
     * getDates returns this reference, so changes to it are shared with the bean. It is null until
     * setDates is called.
     */
    private List<DatesDTO> dates;

    public List<DatesDTO> getDates() {
        return this.dates;
    }

    public int getDayNum() {
        return this.dayNum;
    }

    public int getIsAll() {
        return this.isAll;
    }

    public String getItemTime() {
        return this.itemTime;
    }

    public String getMpId() {
        return this.mpId;
    }

    public String getNotes() {
        return this.notes;
    }

    public int getQueryDateTime() {
        return this.queryDateTime;
    }

    public String getTodayDriveDistance() {
        return this.todayDriveDistance;
    }

    public String getTodayWorkingTime() {
        return this.todayWorkingTime;
    }

    public String getTotalDriveDistance() {
        return this.totalDriveDistance;
    }

    public String getTotalWorkingTime() {
        return this.totalWorkingTime;
    }

    public void setDates(List<DatesDTO> dates) {
        this.dates = dates;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setQueryDateTime(int queryDateTime) {
        this.queryDateTime = queryDateTime;
    }

    public void setTodayDriveDistance(String todayDriveDistance) {
        this.todayDriveDistance = todayDriveDistance;
    }

    public void setTodayWorkingTime(String todayWorkingTime) {
        this.todayWorkingTime = todayWorkingTime;
    }

    public void setTotalDriveDistance(String totalDriveDistance) {
        this.totalDriveDistance = totalDriveDistance;
    }

    public void setTotalWorkingTime(String totalWorkingTime) {
        this.totalWorkingTime = totalWorkingTime;
    }


    /**
     * Each entry keeps its day start and end as longs, whose unit this class does not fix. It also
     * has display strings for date, working time and distance, plus an int isToday flag.
     */
    public static class DatesDTO {
        private int isToday;
        private long dayEndTime;
        private String mpId;
        private long dayStartTime;
        private String date;
        private String workingTime;
        private String driveDistance;

        /**
         * Copies all seven fields into a new DatesDTO through its setters. Each field is a
         * primitive or an immutable String, so a change on the copy never affects the original.
         * For example, setting the copy's workingTime leaves this entry's workingTime unchanged.
         * Any field added to DatesDTO must also be copied here, or the copy leaves it at its
         * default.
         */
        public DatesDTO cloneData() {
            DatesDTO  datesDTO = new DatesDTO();
            datesDTO.setDate(date);
            datesDTO.setIsToday(isToday);
            datesDTO.setDayEndTime(dayEndTime);
            datesDTO.setMpId(mpId);
            datesDTO.setWorkingTime(workingTime);
            datesDTO.setDriveDistance(driveDistance);
            datesDTO.setDayStartTime(dayStartTime);
            return datesDTO;
        }

        public String getDate() {
            return this.date;
        }

        public long getDayEndTime() {
            return this.dayEndTime;
        }

        public long getDayStartTime() {
            return this.dayStartTime;
        }

        public String getDriveDistance() {
            return this.driveDistance;
        }

        public int getIsToday() {
            return this.isToday;
        }

        public String getMpId() {
            return this.mpId;
        }

        public String getWorkingTime() {
            return this.workingTime;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDayEndTime(long dayEndTime) {
            this.dayEndTime = dayEndTime;
        }

        public void setDayStartTime(long dayStartTime) {
            this.dayStartTime = dayStartTime;
        }

        public void setDriveDistance(String driveDistance) {
            this.driveDistance = driveDistance;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }

        public void setMpId(String mpId) {
            this.mpId = mpId;
        }

        public void setWorkingTime(String workingTime) {
            this.workingTime = workingTime;
        }

    }
}
