package com.alrolix.gugureader.event;

/**
 * Carries no data; only its class distinguishes it from other events.
 */
public class UpdateCommentEvent {
}
