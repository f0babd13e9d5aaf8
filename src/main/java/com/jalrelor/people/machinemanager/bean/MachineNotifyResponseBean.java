/*
 * Wraps a DataBean that carries three groups of values: an abnormal-driving entry with start and
 * end times, a speed-limit entry, and a list of reminder entries. The first two nested types
 * implement Parcelable, so they can be written into an Android Parcel, such as an Intent extra,
 * and rebuilt through their CREATOR fields. The reminder entries and the outer wrappers do not
 * implement it. Each writeToParcel and its matching Parcel constructor must handle the fields in
 * the same order, because a Parcel is read back in write order.
 */
package com.jalrelor.people.machinemanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MachineNotifyResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. All three members stay null
     * until set, including the reminder list, so callers should check them before use.
     */
    public static class DataBean {

        private AbnormalDrivingDtoBean abnormalDrivingDto;
        private SpeedlimitDtoBean speedlimitDto;
        private List<VehicleReminderInfoDtoBean> vehicleReminderInfoDto;

        public AbnormalDrivingDtoBean getAbnormalDrivingDto() {
            return abnormalDrivingDto;
        }

        public SpeedlimitDtoBean getSpeedlimitDto() {
            return speedlimitDto;
        }

        public List<VehicleReminderInfoDtoBean> getVehicleReminderInfoDto() {
            return vehicleReminderInfoDto;
        }

        public void setAbnormalDrivingDto(AbnormalDrivingDtoBean abnormalDrivingDto) {
            this.abnormalDrivingDto = abnormalDrivingDto;
        }

        public void setSpeedlimitDto(SpeedlimitDtoBean speedlimitDto) {
            this.speedlimitDto = speedlimitDto;
        }

        public void setVehicleReminderInfoDto(List<VehicleReminderInfoDtoBean> vehicleReminderInfoDto) {
            this.vehicleReminderInfoDto = vehicleReminderInfoDto;
        }

        /**
         * The public no-argument constructor leaves id at 0, both times null and the status false.
         * The protected Parcel constructor is reached through CREATOR.
         */
        public static class AbnormalDrivingDtoBean implements Parcelable {

            private int id;
            private String startTime;
            private String endTime;
            private boolean abnormalDrivingStatus;

            public AbnormalDrivingDtoBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.startTime);
                dest.writeString(this.endTime);
                dest.writeByte(this.abnormalDrivingStatus ? (byte) 1 : (byte) 0);
            }

            protected AbnormalDrivingDtoBean(Parcel in) {
                this.id = in.readInt();
                this.startTime = in.readString();
                this.endTime = in.readString();
                // Any nonzero byte reads back as true, so a written 1 gives true and a written 0
                // gives false.
                this.abnormalDrivingStatus = in.readByte() != 0;
            }

            /**
             * Android finds this public static CREATOR field by name to rebuild instances from a
             * Parcel. createFromParcel delegates to the Parcel constructor, and newArray only
             * allocates an array of nulls of the given size.
             */
            public static final Parcelable.Creator<AbnormalDrivingDtoBean> CREATOR = new Parcelable.Creator<AbnormalDrivingDtoBean>() {
                @Override
                public AbnormalDrivingDtoBean createFromParcel(Parcel source) {
                    return new AbnormalDrivingDtoBean(source);
                }

                @Override
                public AbnormalDrivingDtoBean[] newArray(int size) {
                    return new AbnormalDrivingDtoBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public boolean isAbnormalDrivingStatus() {
                return abnormalDrivingStatus;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setAbnormalDrivingStatus(boolean abnormalDrivingStatus) {
                this.abnormalDrivingStatus = abnormalDrivingStatus;
            }
        }

        public static class SpeedlimitDtoBean implements Parcelable {

            private int id;
            private int speedlimit;
            private boolean speedingStatus;

            public SpeedlimitDtoBean() {
            }

            /**
             * Reads id, speedlimit and then the status byte, matching the order writeToParcel uses
             * below. A mismatch would shift every later value read from the Parcel.
             */
            protected SpeedlimitDtoBean(Parcel in) {
                this.id = in.readInt();
                this.speedlimit = in.readInt();
                this.speedingStatus = in.readByte() != 0;
            }

            public static final Creator<SpeedlimitDtoBean> CREATOR = new Creator<SpeedlimitDtoBean>() {
                @Override
                public SpeedlimitDtoBean createFromParcel(Parcel in) {
                    return new SpeedlimitDtoBean(in);
                }

                @Override
                public SpeedlimitDtoBean[] newArray(int size) {
                    return new SpeedlimitDtoBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public int getSpeedlimit() {
                return speedlimit;
            }

            public boolean isSpeedingStatus() {
                return speedingStatus;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSpeedlimit(int speedlimit) {
                this.speedlimit = speedlimit;
            }

            public void setSpeedingStatus(boolean speedingStatus) {
                this.speedingStatus = speedingStatus;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.speedlimit);
                dest.writeByte(this.speedingStatus ? (byte) 1 : (byte) 0);
            }
        }

        /**
         * Unlike its two siblings, this entry type does not implement Parcelable. alertTypeId is a
         * long while id is an int, so the two are not interchangeable.
         */
        public static class VehicleReminderInfoDtoBean {

            private int id;
            private String moduleName;
            private String moduleDescription;
            private long alertTypeId;
            private boolean vehicleReminderStatus;

            public long getAlertTypeId() {
                return alertTypeId;
            }

            public int getId() {
                return id;
            }

            public String getModuleDescription() {
                return moduleDescription;
            }

            public String getModuleName() {
                return moduleName;
            }

            public boolean isVehicleReminderStatus() {
                return vehicleReminderStatus;
            }

            public void setAlertTypeId(long alertTypeId) {
                this.alertTypeId = alertTypeId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setModuleDescription(String moduleDescription) {
                this.moduleDescription = moduleDescription;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public void setVehicleReminderStatus(boolean vehicleReminderStatus) {
                this.vehicleReminderStatus = vehicleReminderStatus;
            }
        }
    }
}
