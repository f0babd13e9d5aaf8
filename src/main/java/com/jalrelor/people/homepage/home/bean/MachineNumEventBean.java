/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.jalrelor.people.homepage.home.bean;

public class MachineNumEventBean {
}
