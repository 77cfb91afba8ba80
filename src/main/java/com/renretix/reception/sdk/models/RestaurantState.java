/*
 * Names the two restaurant states, ONLINE and OFFLINE, as string constants.
 */
package com.renretix.reception.sdk.models;

public class RestaurantState {
	public static final String ONLINE = "ONLINE";
	public static final String OFFLINE = "OFFLINE";
}
