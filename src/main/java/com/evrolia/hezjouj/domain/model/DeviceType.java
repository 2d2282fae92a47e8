/*
 * Kinds of device a player uses, stored by name in Player rows.
 */
package com.evrolia.hezjouj.domain.model;

public enum DeviceType {
    Phone,
    Tablet
}
