package com.alrolix.gugureader.event;

/**
 * Carries no data; its type alone is the whole message.
 */
public class CacheClearedEvent {
}
