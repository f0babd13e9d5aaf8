/*
 * Empty marker interface that declares no methods.
 */
package com.jalrelor.common.base.bean;

public interface Bean {
}
