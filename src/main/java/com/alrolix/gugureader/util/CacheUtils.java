/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory as well. getCacheSize sums both trees with the recursive
 * getFileSize and turns the byte count into text with formatSize. clearCache removes both trees
 * with the recursive deleteDirectory.
 */
package com.alrolix.gugureader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
	/** 
	 * 计算缓存的大小 
	 */  
	public static String getCacheSize(Context context)throws Exception{     
		long fileSize = getFileSize(context.getCacheDir());  

		// 判断当前手机中是否有SD卡, 如果有的话就计算SD卡中的缓存
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			fileSize+=getFileSize(context.getExternalCacheDir());                 
		}     
		return formatSize(fileSize);//返回格式为xxMB的格式
	}    
	/** 
	 * 清理缓存 
	 */  
	public static void clearCache(Context context){
		deleteDirectory(context.getCacheDir());
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			deleteDirectory(context.getExternalCacheDir());
		}
	}

	/**
	 * Deletes children depth-first and stops at the first failed deletion, returning false and
	 * leaving the rest in place; a plain file skips the loop and is deleted directly.
	 */
	private static boolean deleteDirectory(File dir){
		//判断该目录是否存在
		if(dir!=null&&dir.isDirectory()){
			String[] listFiles = dir.list();
			for (int i = 0; i < listFiles.length; i++) {
				boolean success = deleteDirectory(new File(dir,listFiles[i]));
				if(!success){
					return false;
				}
			}
		}
		// A directory can be removed only once it is empty, which is why its children are deleted
		// first.
		return dir.delete();


	}
	/** 
	 * 根据path递归获取制定文件的大小 
	 */
	public static long getFileSize(File f)throws Exception{       
		long size = 0;       
		try{
			// Any exception, such as listFiles returning null for a path that is not a readable
			// directory, is caught, and the sum gathered so far is returned.
			File flist[] = f.listFiles();         
			for(int i=0;i<flist.length;i++){            

				if(flist[i].isDirectory()){               
					size = size+getFileSize(flist[i]);            
				}else{              
					size = size+flist[i].length();            
				}        
			}    
		}catch(Exception e){
			e.printStackTrace();
		}   
		return size;      
	}    

	/** 
	 * 格式化单位
	 */    
	public static String formatSize(double size){      
		// Each step divides by 1024 and picks the first unit whose value is at least 1, rounded
		// half-up to two places: 1536 bytes gives 1.5 KB, shown as 1.50KB, while anything under
		// 1024 bytes gives 0K.
		double kiloByte = size/1024;        
		if(kiloByte <1){           
			return "0K";        
		}        
		double megaByte = kiloByte/1024;        
		if(megaByte<1){            
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));            
		
			return result1.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"KB";
		} 
		double gigaByte = megaByte/1024;        
		if(gigaByte<1){            
			BigDecimal result2  = new BigDecimal(Double.toString(megaByte));            
			return result2.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"MB";
		} 
		double teraByte = gigaByte/1024;        
		if(teraByte<1){            
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));            
			return result3.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";
		} 
		BigDecimal result4 = new BigDecimal(teraByte);        
		return result4.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";    
	}    
}
