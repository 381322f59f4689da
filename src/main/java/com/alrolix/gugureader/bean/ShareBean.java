/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.alrolix.gugureader.bean;

public class ShareBean {
}
