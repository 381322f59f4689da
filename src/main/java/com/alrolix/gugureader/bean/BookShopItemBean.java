/*
 * Declares a bean type with no fields or methods, so instances carry no data.
 */
package com.alrolix.gugureader.bean;

public class BookShopItemBean {
}
