package com.alrolix.gugureader.event;

/**
 * Carries no data; posted when the user logs off, before the logged-out state is stored.
 */
public class LogOffEvent {
}
