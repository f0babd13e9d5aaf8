/*
 * Models a logistics query response as a tree. An envelope holds code, msg, success and taskNo,
 * plus a data field with one Trajectory. The Trajectory holds a list of Details entries. Each
 * level has getters only and prints itself as JSON through fastjson. All three classes implement
 * Serializable, so Java serialization can write the whole tree.
 */
package com.jalrelor.ordermodule.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;
import java.util.List;

public class NorsaNixLogisticsDetailsBean implements Bean, Serializable {

    private int code;
    /**
     * Null until filled in, so callers must check getData() before reading the trajectory.
     */
    private Trajectory data;
    private String msg;
    private boolean success;
    private String taskNo;

    public int getCode() {
        return code;
    }

    public Trajectory getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTaskNo() {
        return taskNo;
    }

    /**
     * The boolean getter uses the is prefix, which fastjson maps to a JSON key named success.
     */
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Serializable is needed here as well as on the outer class. Java serialization writes the
     * data field's object too, and it would throw NotSerializableException if Trajectory did not
     * implement the interface.
     */
    public static class Trajectory implements Serializable {

        private String courier;
        private String courierPhone;
        private String expressCode;
        private String expressCompanyLogo;
        private String expressCompanyName;
        private String logisticsStatus;
        private String logisticsStatusDesc;
        /**
         * Null until filled in. Java serialization also needs the actual list class to be
         * serializable, which ArrayList is.
         */
        private List<Details> logisticsTraceDetails;
        private String number;
        private String takeTime;
        private String theLastMessage;
        private String theLastTime;

        public String getCourier() {
            return courier;
        }

        public String getCourierPhone() {
            return courierPhone;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getExpressCompanyLogo() {
            return expressCompanyLogo;
        }

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public String getLogisticsStatusDesc() {
            return logisticsStatusDesc;
        }

        public List<Details> getLogisticsTraceDetails() {
            return logisticsTraceDetails;
        }

        public String getNumber() {
            return number;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public String getTheLastMessage() {
            return theLastMessage;
        }

        public String getTheLastTime() {
            return theLastTime;
        }

        @NonNull
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        /**
         * Implements Serializable for the same reason as Trajectory, since its instances sit
         * inside the logisticsTraceDetails list.
         */
        public static class Details implements Serializable {

            private String areaCode;
            private String areaName;
            private String courier;
            private String courierPhone;
            private String desc;
            private String logisticsStatus;
            private String subLogisticsStatus;
            /**
             * time is a primitive long, the only non-String field in Details, so an unset value
             * reads as 0.
             */
            private long time;

            public String getAreaCode() {
                return areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getCourier() {
                return courier;
            }

            public String getCourierPhone() {
                return courierPhone;
            }

            public String getDesc() {
                return desc;
            }

            public String getLogisticsStatus() {
                return logisticsStatus;
            }

            public String getSubLogisticsStatus() {
                return subLogisticsStatus;
            }

            public long getTime() {
                return time;
            }

            @NonNull
            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }
    }
}
