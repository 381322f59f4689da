package com.alrolix.gugureader.event;

/**
 * Carries no data; receivers can only tell it by class.
 */
public class DeleteBooksEvent {
}
