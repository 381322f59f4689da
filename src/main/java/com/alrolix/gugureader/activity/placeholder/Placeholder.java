/*
 * An empty class that declares no fields or methods.
 */
package com.alrolix.gugureader.activity.placeholder;

public class Placeholder {
}
