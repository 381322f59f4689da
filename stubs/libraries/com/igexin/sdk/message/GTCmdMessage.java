/*
 * Stand-in for GeTui's GTCmdMessage, the receipt of a command sent to the push server. None is ever
 * sent here, so none carries anything.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
