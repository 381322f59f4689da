/*
 * Parses the server's JSON replies, which carry an integer code and, when the code is 200, an obj
 * payload. Most methods read code first and only then unpack obj into beans, lists, a flag or a
 * user code. For other codes they return null, false or the string error. Methods that declare
 * JSONException let syntax errors and missing keys propagate, while parseCode, parseBookDetail and
 * parseRecommendBooks catch it and return 402 or null instead.
 */
package com.alrolix.gugureader.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.BookShopTab;
import com.alrolix.gugureader.bean.RecommendBookBean;
import com.alrolix.gugureader.bean.User;
import com.alrolix.gugureader.bean.bookContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseParser 
 * 
 * code是200， message：msg  解析完成之后 返回obj对象
 * 
 * 当code不为200，解析返回null，message：msg 错误描述
 */
public class ResponseParser {
	/**
	 * 解析服务器返回的接口回执码
	 * @param str
	 * @return
	 */
	public int parseCode(String str){
		int code;
		try {
			JSONObject jsonOBJECT = new JSONObject(str);
			code=jsonOBJECT.getInt("code");
			Logger.logInfo("接口回执码",""+code);
		} catch (JSONException e) {
			e.printStackTrace();
			// Unparseable text yields 402, the same value a reply with a code of 402 would give.
			code=402;//表示解析错误
		}
		return code;
	}
	public String parseIp(String str) throws JSONException {
		JSONObject json=new JSONObject(str);
		// This reply uses a data object rather than the code and obj layout, and no code is
		// checked.
		JSONObject jsonObject=json.getJSONObject("data");
		String ip=jsonObject.getString("ip");
		return ip;
	}
	/**
	 * 解析新用户的注册状态 json串
	 * @param str
	 * @return
	 * @throws JSONException 
	 */
	public User parseUser(String str) throws JSONException {
		User user=null;
		JSONObject jsonOBJECT = new JSONObject(str);
		int code = jsonOBJECT.getInt("code");
		if(code==200){
			JSONObject jsonOBJ=jsonOBJECT.getJSONObject("obj");
			// Only the user code is copied into the new User; no other field is set here.
			user=new User();
			String user_code = jsonOBJ.getString("user_code");
			user.setUserCode(user_code);
		}
		return user;
	}

	/**
	 *  获取用户的书架是否有书的接口
	 * @param str
	 * @return
	 * @throws JSONException
	 */
	public boolean hasCaseBooks(String str) throws JSONException {
		boolean hasCaseBooks = false;
		JSONObject jsonOBJECT = new JSONObject(str);
		int code = jsonOBJECT.getInt("code");
		if(code==200){
			JSONObject jsonOBJ=jsonOBJECT.getJSONObject("obj");
			// The count is read as a string and compared with "0", so both a numeric 0 and the
			// text "0" mean an empty shelf, while any other value, such as 5, sets the flag.
			String caseBookCount = jsonOBJ.getString("case_book_count");
			if(!caseBookCount.equals("0")){
				hasCaseBooks = true;
			}
		}else{
			Logger.logInfo("书架没有书本","json,200----notHasBook");
		}
		return hasCaseBooks;
	}

	/**
	 * 获取商店是否有推荐图书
	 * @param str
	 * @return
	 * @throws JSONException
	 */
	public boolean hasBooks(String str) throws JSONException {
		boolean hasBook = false;
		JSONObject jsonOBJECT = new JSONObject(str);
		int code = jsonOBJECT.getInt("code");

		if(code==200){
			JSONObject jsonOBJ=jsonOBJECT.getJSONObject("obj");
			// Unlike hasCaseBooks, this count is read as an int and must be above zero.
			int bookCount = jsonOBJ.getInt("book_count");
			if(bookCount>0){
				hasBook = true;
			}
		}else{
			Log.e("TAG","json,200----isHasBook");
		}
		return hasBook;
	}

	/**
	 * GSON解析http来源的数据源
	 * 从http获取的书籍Json数据
	 */
	public ArrayList<BookBean> parseBookList(JSONArray jsonArray) {
		ArrayList<BookBean> bookBeanList = null;
			// The TypeToken carries the List<BookBean> element type to Gson; no exceptions are
			// caught in this method.
			Gson gson = new Gson();
			//transient的字段,gson在序列化和反序列化时都会忽略掉
			bookBeanList = gson.fromJson(jsonArray.toString(),new TypeToken<List<BookBean>>() {}.getType());
		
		return bookBeanList;
	}
	/**
	 * GSON解析http来源的数据源
	 * 从http获取的书籍Json数据
	 */
	public BookBean parseBookDetail(String str) {
		Logger.logInfo("书籍详细Gson格式化数据源为",str);
		BookBean bookBean = null;
		JSONObject jsonOBJECT;
		try {
			// The JSONObject is built only to check that the text is valid JSON; Gson then maps
			// the whole string, not an obj field.
			jsonOBJECT = new JSONObject(str);
			Gson gson = new Gson();
			bookBean = gson.fromJson(str, BookBean.class);
			Logger.logInfo("书籍详细Gson格式化为",bookBean.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bookBean;
	}

	/**
	 * 从HTTP解析出推荐书籍
	 * @param str
	 * @return
	 */
	public ArrayList<RecommendBookBean> parseRecommendBooks(String str){
		ArrayList<RecommendBookBean> recommendBookBeanList = null;
		try {
			// As above, this array is parsed only to validate the text, which must be a top-level
			// JSON array.
			new JSONArray(str);
			Gson gson = new Gson();
			//transient的字段,gson在序列化和反序列化时都会忽略掉
			recommendBookBeanList = gson.fromJson(str, new TypeToken<ArrayList<RecommendBookBean>>() {
			}.getType());
			Logger.logInfo("推荐书籍Gson格式化为",recommendBookBeanList.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return recommendBookBeanList;
	}
	/**
	 * 解析书的章节列表
	 * @param str
	 * @return
	 * @throws JSONException
	 */
	public List<bookContent> parseChapterList(String str) throws JSONException {
		JSONObject jsonOBJECT=new JSONObject(str);
		int code = jsonOBJECT.getInt("code");   //传过来的code为200时才去解析
		List<bookContent> chapterList=null;
		if(code==200){
			chapterList=new ArrayList<bookContent>();
			JSONObject jsonOBJ=jsonOBJECT.getJSONObject("obj");
			JSONArray jsonArray=jsonOBJ.getJSONArray("chapters");
			// Every chapter must have all five keys; one missing or non-numeric field throws
			// JSONException, and no list is returned.
			for(int i=0;i<jsonArray.length();i++){
				JSONObject chapter=jsonArray.getJSONObject(i);
				bookContent item=new bookContent();

				int bookId = chapter.getInt("bookId");		//书本详情id
				item.setBookId(bookId);
				int chapterId = chapter.getInt("chapterId");//章节内容id，对应章节id
				item.setChapterId(chapterId);
				String chapterName = chapter.getString("chapterName");	//章节标题
				item.setTitle(chapterName);
				int chapterNum = chapter.getInt("chapterNum");	//章节序号
				item.setChapterNum(chapterNum);
				int is_lock = chapter.getInt("is_lock"); //锁定是否锁定，0为未锁定
				item.setIsLock(is_lock);
				chapterList.add(item);
			}
		}
		return chapterList;
	}

	/**
	 * 解析商店的标签
	 * @param str
	 * @return
	 * @throws JSONException
	 */
	public List<BookShopTab > parseBookTabs(String str) throws JSONException {
		List<BookShopTab> tabLists = null;
		JSONObject jsonOBJECT=new JSONObject(str);
		int code = jsonOBJECT.getInt("code");   //传过来的code为200时才去解析
		if(code==200) {
			tabLists =  new ArrayList<>();
			JSONObject jsonOBJ = jsonOBJECT.getJSONObject("obj");
			JSONArray jsonArray = jsonOBJ.getJSONArray("tags");
			// Each tag needs tagName, tagId and tagImg, or the whole parse fails with
			// JSONException.
			for (int i = 0; i < jsonArray.length(); i++) {
				BookShopTab tab = new BookShopTab ();
				JSONObject tagObject = jsonArray.getJSONObject(i);
				String tagName = tagObject.getString("tagName"); //标签名
				tab.setTagName(tagName);
				int tagId = tagObject.getInt("tagId");//标签id
				tab.setTagId(tagId);
				String tagImg = tagObject.getString("tagImg");//标签图片
				tab.setTagImg(tagImg);
				tabLists.add(tab);
			}
		}
		return tabLists;
	}
	/**
	 * 验证用户登录后并解析返回用户唯一标识码
	 * @param str
	 * @return
	 * @throws JSONException
	 */
	public String parseUserCode(String str) throws JSONException {
		JSONObject jsonOBJECT=new JSONObject(str);
		int code = jsonOBJECT.getInt("code");   //传过来的code为200时才去解析
		if(code==200){
			JSONObject jsonObj = jsonOBJECT.getJSONObject("obj");
			String user_code = jsonObj.getString("user_code");
			return user_code;
		}
		// Any code other than 200 returns the literal string error rather than null.
		return "error";
	}
}
