/*
 * Holds no-GPS certification status: a face-recognition flag, a vehicle no-GPS certification flag
 * and two int counters.
 */
package com.jalrelor.people.authentication.bean;

public class UnGpsAuthBean {

    /**
     * The boolean fields default to false and are read through is-prefixed getters.
     */
    private boolean faceRecognition;
    /**
     * The count and the times are separate ints, both 0 until set; this class neither relates nor
     * compares them.
     */
    private int noGSPCertificationCount;
    private int noGSPCertificationTimes;
    private boolean vehicleNoGpsCertificationStatus;

    public int getNoGSPCertificationCount() {
        return noGSPCertificationCount;
    }

    public int getNoGSPCertificationTimes() {
        return noGSPCertificationTimes;
    }

    public boolean isFaceRecognition() {
        return faceRecognition;
    }

    public boolean isVehicleNoGpsCertificationStatus() {
        return vehicleNoGpsCertificationStatus;
    }

    public void setFaceRecognition(boolean faceRecognition) {
        this.faceRecognition = faceRecognition;
    }

    public void setNoGSPCertificationCount(int noGSPCertificationCount) {
        this.noGSPCertificationCount = noGSPCertificationCount;
    }

    public void setNoGSPCertificationTimes(int noGSPCertificationTimes) {
        this.noGSPCertificationTimes = noGSPCertificationTimes;
    }

    public void setVehicleNoGpsCertificationStatus(boolean vehicleNoGpsCertificationStatus) {
        this.vehicleNoGpsCertificationStatus = vehicleNoGpsCertificationStatus;
    }
}
