/*
 * Stands in for GeTui's GTNotificationMessage (a push SDK event), which no Maven registry serves.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
