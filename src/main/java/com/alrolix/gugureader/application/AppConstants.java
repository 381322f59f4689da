/*
 * Holds shared static constants: integer codes for types, server results, statuses, list or grid
 * mode, sort order, levels and counts, a few boolean switches, and the root folder for app files.
 * Several names share one value; for example, COUNT_TWO, COUNT_TWO_ALT and LEVEL_TWO are all 2, so
 * an int comparison cannot tell them apart.
 */
package com.alrolix.gugureader.application;

import android.os.Environment;

import java.io.File;

/**
 * 应用常量。
 */
public class AppConstants {

	public static final int TYPE_PRIMARY = 1;
	public static final int TYPE_SECONDARY = 2;
	public static final int CODE_SERVER_MAINTENANCE = 702;
	public static final int CODE_SERVER_ERROR = 701;
	public static final int STATUS_SUCCESS = 300;
	public static final int STATUS_REDIRECT = 301;
	public static final int STATUS_MOVED = 302;
	public static final int STATUS_NOT_MODIFIED = 303;
	public static final int MODE_LIST = 2;
	public static final int MODE_GRID = 1;

	public static final int SORT_ASC = 1;
	public static final int SORT_DESC = 2;
	public static final int DEFAULT_SELECTION = 1;

	public static final int PAGE_SIZE_SMALL = 1;

    public static final int RETRY_LIMIT= 7;
    public static final int OFFSET_POSITIVE = 77;
    public static final int OFFSET_NEGATIVE = -77;

    public static final boolean ENABLE_CACHE = true;
    public static final boolean DISABLE_DEBUG = false;
    public static final boolean ENABLE_ANIMATION = true;
    public static final boolean DISABLE_LOG = false;

	public static final int NONE_VALUE = 0;
	public static final int LEVEL_ONE = 1;
	public static final int INVALID_ID = -1;
	public static final int LEVEL_DEFAULT = 1;
	public static final int COUNT_THREE = 0x03;
	public static final int COUNT_TWO = 0x02;

	public static final int COUNT_TWO_ALT = 0x02;
	public static final int LEVEL_ONE_ALT = 0x01;
    public static final int LEVEL_TWO = 0x02;
	public static final int LEVEL_ONE_B = 0x01;
	public static final int LEVEL_ONE_C = 0x01;
	public static final int NONE_VALUE_ALT = 0x00;
	public static final int LEVEL_ONE_D = 0x01;
	public static final int NONE_VALUE_B = 0x00;
	public static final int LEVEL_ONE_E = 0x01;
	public static final int LEVEL_TWO_B = 0x02;

	/**
	 * Computed once, when the class is first loaded, from the external storage path at that moment
	 * plus "guguReader"; ReadApplication.createStorageDirs builds its cameraPhoto and headImg
	 * folders under it.
	 */
	public static final String storageRoot = Environment.getExternalStorageDirectory().getPath() + File.separator + "guguReader";
}
