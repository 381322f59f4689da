/*
 * Holds two key-name strings and lazily creates one shared AppConfig instance on the first
 * getInstance() call.
 */
package com.alrolix.gugureader.util;

public class AppConfig {
	private  static AppConfig instance;
	public static String openCountKey="openCount";
	public static String isFirstKey="isFirst";
	public static AppConfig getInstance(){
		if(instance==null){
			instance=new AppConfig();
		}
		return instance;
	}
}
