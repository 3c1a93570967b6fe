/*
 * Stands in for GeTui's GTCmdMessage (a push SDK event), which no Maven registry serves.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
