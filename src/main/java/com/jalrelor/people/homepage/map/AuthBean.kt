/*
 * Data holder with five mutable Boolean flags, serializable via Java serialization.
 */
package com.jalrelor.people.homepage.map

import java.io.Serializable

data class AuthBean(var craftsman: Boolean, var education: Boolean, var household: Boolean, var machine: Boolean, var merchant: Boolean):Serializable
