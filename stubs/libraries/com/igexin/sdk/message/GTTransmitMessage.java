/*
 * Stand-in for GeTui's GTTransmitMessage: a pass-through message, its payload as sent.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
