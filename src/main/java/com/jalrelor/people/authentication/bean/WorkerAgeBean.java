/*
 * Declares a subclass of MachineSpecBean that adds no fields or methods.
 */
package com.jalrelor.people.authentication.bean;

public class WorkerAgeBean extends MachineSpecBean {
}
