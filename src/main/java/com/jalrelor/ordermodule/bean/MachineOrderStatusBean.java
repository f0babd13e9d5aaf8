/*
 * Describes an order's machine status: a distance string, a position, an int order status and
 * nested electronic fence data. The fence data splits into DataBean and RuleBean. DataBean holds a
 * position, an id, a vehicle icon string and a list of fences. RuleBean holds a single
 * maxFenceSize. Each fence item has a centre, an int radius, an address, an alias and two reminder
 * switches, each with a name. The beans only store values: nothing here checks the fence list
 * against maxFenceSize or computes the distance.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MachineOrderStatusBean {

    /**
     * distance is kept as the text received, not as a number, so it must be parsed before any
     * comparison or arithmetic.
     */
    private String distance;
    private ElectronicFenceBean electronicFence;
    /**
     * This position sits at the top level. DataBean and every fence item carry their own lat and
     * lon, and nothing here ties them together. All of them read 0.0 when never set.
     */
    private double lat;
    private double lon;
    /**
     * orderStatus is a plain int whose unset value is 0, and this class defines no constants for
     * it.
     */
    private int orderStatus;

    public String getDistance() {
        return distance;
    }

    public ElectronicFenceBean getElectronicFence() {
        return electronicFence;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setElectronicFence(ElectronicFenceBean electronicFence) {
        this.electronicFence = electronicFence;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public static class ElectronicFenceBean {

        /**
         * data and rule are set independently and either can be null. A chain such as
         * getElectronicFence().getData() therefore needs a null check at each step.
         */
        private DataBean data;
        private RuleBean rule;

        public DataBean getData() {
            return data;
        }

        public RuleBean getRule() {
            return rule;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setRule(RuleBean rule) {
            this.rule = rule;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        public static class DataBean {

            /**
             * The list is returned by reference and is null when never set. Its size is never
             * compared with RuleBean.maxFenceSize here.
             */
            private List<ElectronicFencesItemBean> electronicFences;
            private int id;
            private double lat;
            private double lon;
            private String vehicleIcon;

            public List<ElectronicFencesItemBean> getElectronicFences() {
                return electronicFences;
            }

            public int getId() {
                return id;
            }

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }

            public String getVehicleIcon() {
                return vehicleIcon;
            }

            public void setElectronicFences(List<ElectronicFencesItemBean> electronicFences) {
                this.electronicFences = electronicFences;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public void setVehicleIcon(String vehicleIcon) {
                this.vehicleIcon = vehicleIcon;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }

            public static class ElectronicFencesItemBean {

                /**
                 * Each reminder is a boolean paired with a name string. The two are set
                 * separately, and nothing keeps them consistent.
                 */
                private boolean driveReminder;
                private String driveReminderName;
                private String enclosureAddress;
                private String fenceAlias;
                /**
                 * fenceRadius is an int, so it holds whole numbers only.
                 */
                private int fenceRadius;
                private int id;
                private double lat;
                private boolean leaveReminder;
                private String leaveReminderName;
                private double lon;

                public String getDriveReminderName() {
                    return driveReminderName;
                }

                public String getEnclosureAddress() {
                    return enclosureAddress;
                }

                public String getFenceAlias() {
                    return fenceAlias;
                }

                public int getFenceRadius() {
                    return fenceRadius;
                }

                public int getId() {
                    return id;
                }

                public double getLat() {
                    return lat;
                }

                public String getLeaveReminderName() {
                    return leaveReminderName;
                }

                public double getLon() {
                    return lon;
                }

                /**
                 * The boolean getters use the is prefix, so the bean properties are driveReminder
                 * and leaveReminder, which match the field names.
                 */
                public boolean isDriveReminder() {
                    return driveReminder;
                }

                public boolean isLeaveReminder() {
                    return leaveReminder;
                }

                public void setDriveReminder(boolean driveReminder) {
                    this.driveReminder = driveReminder;
                }

                public void setDriveReminderName(String driveReminderName) {
                    this.driveReminderName = driveReminderName;
                }

                public void setEnclosureAddress(String enclosureAddress) {
                    this.enclosureAddress = enclosureAddress;
                }

                public void setFenceAlias(String fenceAlias) {
                    this.fenceAlias = fenceAlias;
                }

                public void setFenceRadius(int fenceRadius) {
                    this.fenceRadius = fenceRadius;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLeaveReminder(boolean leaveReminder) {
                    this.leaveReminder = leaveReminder;
                }

                public void setLeaveReminderName(String leaveReminderName) {
                    this.leaveReminderName = leaveReminderName;
                }

                public void setLon(double lon) {
                    this.lon = lon;
                }

                @Override
                public String toString() {
                    return JSON.toJSONString(this);
                }
            }
        }

        public static class RuleBean {

            /**
             * maxFenceSize defaults to 0 when never set, and this code gives 0 no special meaning.
             */
            private int maxFenceSize;

            public int getMaxFenceSize() {
                return maxFenceSize;
            }

            public void setMaxFenceSize(int maxFenceSize) {
                this.maxFenceSize = maxFenceSize;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }
    }
}
