/*
 * Builds and sends every HTTP request the reader app makes to its book server, with one method per
 * endpoint, and each method hands the reply back only through the AjaxCallBack passed in. Each
 * method joins the Base string resource with an endpoint string resource to form the URL, fills an
 * AjaxParams, usually logs it through Logger, and sends it on a new FinalHttp that carries a
 * tokenV and timestampV header pair. A request names the user in one of two ways: as an apiParam
 * JSON string that buildApiParam builds from stored preferences and ReadApplication, or as a plain
 * userCode value. Callers share one instance through getInstance, which keeps the first Context it
 * is given. parseCode and parseResultCode read the numeric code out of a reply body.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BookApi {

	/**
	 * Resolves the Base and endpoint string resources and is handed to DeviceInfo. On the
	 * getInstance path it is the first caller's context, and it stays held for as long as the
	 * shared instance lives.
	 */
	private Context context;
	/**
	 * Supplies the device details, the seconds timestamp and the md5 digest that the signing
	 * headers and sendFirstOpen use.
	 */
	private DeviceInfo deviceInfo;
	/**
	 * Set lazily by getInstance and null until its first call. Every later getInstance call
	 * returns this same object.
	 */
	private static BookApi instance;

	/**
	 * Reachable only through getInstance. It builds DeviceInfo from the same context, so resource
	 * lookups and device queries go through one Context.
	 */
	private BookApi(Context context) {
		this.context = context;
		deviceInfo = new DeviceInfo(context);

		http = new FinalHttp();
	}

	/**
	 * Creates the shared instance on the first call and returns it afterwards. The context
	 * argument is read only on that first call, so whichever context arrives first is the one
	 * every later request resolves strings against.
	 */
	public  static BookApi getInstance(Context context){
		if (instance==null){
			instance=new BookApi(context);
		}
		return instance;
	}
	
	/**
	 * Public constructor that builds a separate instance tied to the given Activity. It neither
	 * sets nor replaces the object that getInstance returns, so two callers using the two paths
	 * hold different BookApi objects.
	 */
	public BookApi(Activity activity) {
		this.context = activity;
		deviceInfo = new DeviceInfo(activity);

		http = new FinalHttp();
	}
	
	/**
	 * Parses the reply body and returns the integer stored under "code". The method argument only
	 * labels the log line. For example, {"code":0} returns 0. A non-JSON body, a body without
	 * "code", or a non-numeric code all throw JSONException and return -1, so a reply whose code
	 * really is -1 reads the same as a failed parse.
	 */
	public int parseResultCode(String method,String result) {
		int code=-1;
		try {
			JSONObject jsonObject=new JSONObject(result);
			code=jsonObject.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logInfo(method+" code值", "codeGSON获取异常，-1");
		}
		return code;
	};
	
	/**
	 * Same parsing as parseResultCode but without a caller label in the log. Any JSONException
	 * leaves code at -1, and -1 is returned.
	 */
	public int parseCode(String result){
		JSONObject jsonObject;
		int code = -1;
		try {
			jsonObject = new JSONObject(result);
			code = jsonObject.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logInfo(" code值", "codeGSON获取异常，-1");
		}
		return code;
	};
	
	/**
	 * Runs once for a first launch. It gathers device facts from DeviceInfo (IMEI, SDK level,
	 * brand, screen size, density, network type name, local IP and channel) and sends them as
	 * separate query fields, with no apiParam.
	 */
	public void sendFirstOpen(AjaxCallBack ajaxCallBack) {

		String imei = deviceInfo.getImei();
		// The SDK level is sent as decimal text, so API level 19 goes out as "19".
		String os_version = Build.VERSION.SDK_INT+"";
		String brand = deviceInfo.getBrand();
		String resolution = deviceInfo.getScreenSize();
		String dpi = deviceInfo.getScreenDensity();
		String network_status = deviceInfo.getNetworkTypeName(context);
		String ip = deviceInfo.getLocalIp(context);
		String channel = DeviceInfo.getUmengChannel(context);

		// The URL is the Base resource with the firstOpen path appended directly. Base must
		// therefore end where the endpoint path begins.
		String url = context.getString(R.string.Base)
				+ context.getString(R.string.firstOpen);

		// This one time string is both placed inside the token text before hashing and sent as
		// timestampV. Both headers have to come from this single variable so that they describe
		// the same moment.
		String time = deviceInfo.getUnixTimeSeconds();// 时间戳
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();

		params.put("imei", imei);
		// os_type is the text "1" here. The JSON from buildApiParam carries its own os_type of 2,
		// and neither value is derived from the other.
		params.put("os_type", 1 + "");
		params.put("os_version", os_version);
		params.put("brand", brand);
		params.put("resolution", resolution);
		params.put("dpi", dpi);
		params.put("network_status", network_status);
		params.put("ip", ip);
		params.put("channel", channel);

		// Logs the full parameter set, including the IMEI and IP, before anything is sent.
		Logger.logInfo("第一次打开app请求接口参数", params.toString());

		// 进行签名验证
		FinalHttp tempHttp = new FinalHttp();
		// A new FinalHttp is built for each call. The two headers added here therefore belong to
		// this request alone and are never added to an instance that another request sends with.
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		// Returns at once. Success or failure is reported only through ajaxCallBack.
		tempHttp.get(url, params, ajaxCallBack);

	}

	FinalHttp http;

	/**
	 * 整理接口公用参数格式成JSONString
	 * 
	 * @return
	 */
	private String buildApiParam() {
		// Packs the fields shared by most requests into one JSON string, which callers send as
		// apiParam. The stored plate value is first turned into a name, and the name is then
		// turned into the login_status number.
		int loginType = 0;
		// A missing plate preference reads as -1. That matches no name below, so it ends as
		// login_status 1.
		int plate = PreferenceHelper.getInstance(context).getInt("plate", -1);// 登录时存入：0手机 1qq 2微信 3微博
		// Mapping of plate to name: 0 gives "phone", 1 "qq", 2 "wx", 3 "weibo", and any other
		// value gives the empty string.
		String loginfrom = plate == 0 ? "phone" : plate == 1 ? "qq" : plate == 2 ? "wx" : plate == 3 ? "weibo" : "";
		// Mapping of name to number. For example, plate 1 gives "qq" and then 2, plate 0 gives
		// "phone" and then 6, and plate 7 gives "" and falls through to 1.
		if (loginfrom.equals("qq")) {
			loginType = 2;
		} else if (loginfrom.equals("wx")) {
			loginType = 3;
		} else if (loginfrom.equals("weibo")) {
			loginType = 4;
		}else if (loginfrom.equals("phone")) {
			loginType = 6;
		} else {
			loginType = 1;
		}
		// The object is built fresh on every call, so each request picks up the current userCode
		// and network type rather than values fixed when BookApi was created.
		JSONObject param = new JSONObject();
		
		try {
			// If a JSONException interrupts these puts, the remaining fields are skipped, but the
			// string built from the fields already added is still returned and sent.
			param.put("version", 3);// 当前版本号
			param.put("os_type", 2);// 操作系统
			param.put("login_status", loginType);// 登录类别 2=qq，3=微信，4=微博，6=手机，其他为1
			// The user is read from ReadApplication at call time. A login or logout between two
			// requests therefore changes what the next request sends.
			param.put("userCode", ReadApplication.getInstance().getUserCode());// 当前账号
			param.put("network_status", deviceInfo.getNetworkType(context)); // 网络类型
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Returns JSON text along the lines of {"version":3,"os_type":2,"login_status":1,...}.
		// Callers put it into a single query field rather than sending the fields separately.
		return param.toString();
	}
	
	/**
	 * Returns a new FinalHttp carrying this request's signing headers. The time is whole seconds,
	 * so 1234567 ms becomes "1234". That same string is placed inside the token text, passed
	 * through deviceInfo.md5 for tokenV, and sent unchanged as timestampV. Call it once per
	 * request, just before sending, because the headers capture the moment of the call.
	 */
	private FinalHttp createSignedHttp() {
		String time = "" + System.currentTimeMillis() / 1000;// 时间戳
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);
		return tempHttp;
	}

	/**
	 * 请求书架数据
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchBookshelf(AjaxCallBack<Object> ajaxCallBack) {
		// Sends nothing but apiParam, so the server learns who the user is and how they logged in
		// only from the JSON that buildApiParam returns.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.shujia);

		// Computed before the AjaxParams exists. The bookshelf request therefore reflects whoever
		// is signed in at the moment of this call.
		String apiParam = buildApiParam();

		AjaxParams params = new AjaxParams();
		params.put("apiParam", apiParam);

		Logger.logInfo("书架接口参数", params.toString());

		// The signed client is made right at send time, so its timestamp matches when the request
		// leaves.
		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取书库首屏数据
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchBookChoice(AjaxCallBack ajaxCallBack) {
		// Opening screen of the book store: an apiParam-only request with no paging field.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.choice);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		Logger.logInfo("书库接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书库翻页数据
	 * 
	 * @param page
	 * @param ajaxCallBack
	 */
	public void fetchBookShopPage(int page, AjaxCallBack ajaxCallBack) {
		// page goes out as decimal text next to apiParam. It is passed through unchecked, so 0 or
		// a negative value reaches the server as given.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.bookShopMore);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", page + "");

		Logger.logInfo("书库翻页接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 排行榜
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchRankModule(AjaxCallBack ajaxCallBack) {
		// Same request shape as fetchBookChoice. Only the endpoint resource differs.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.rankModule);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		Logger.logInfo("rankModule接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 免费模块
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchFreeModule(AjaxCallBack ajaxCallBack) {
		// apiParam is the whole body. The freeModule resource decides which endpoint answers.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.freeModule);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		Logger.logInfo("freeModule接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * Vip模块
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchVipModule(AjaxCallBack ajaxCallBack) {

		// apiParam-only request to the vipModule path. Whether the user is a member is left to the
		// server, which reads it from apiParam.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.vipModule);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		Logger.logInfo("vipModule接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * overModule数据
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchOverModule(AjaxCallBack ajaxCallBack) {
		// apiParam-only request to the overModule path, logged under that name.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.overModule);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		Logger.logInfo("overModule接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 二级页面
	 * 
	 * @param free_type
	 * @param ajaxCallBack
	 */
	public void fetchSecondCategory(int free_type, AjaxCallBack ajaxCallBack) {
		// free_type is converted by string concatenation, so 2 becomes "2". apiParam is built
		// before either put.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.categorySecond);

		AjaxParams params = new AjaxParams();
		String apiParam = buildApiParam();
		params.put("free_type", free_type + "");
		params.put("apiParam", apiParam);

		Logger.logInfo("二级列表接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 三级列表数据
	 * 
	 * @param categoryId
	 * @param ajaxCallBack
	 */
	public void fetchThirdCategory(int categoryId, AjaxCallBack ajaxCallBack) {
		// The argument is sent under the lowercase key categoryid, not under the camel-case
		// argument name.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.categoryThird);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("categoryid", categoryId + "");

		Logger.logInfo("三级列表接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书籍详情
	 * 
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void fetchBookDetail(int bookId, AjaxCallBack ajaxCallBack) {
		// Unlike most methods, this one writes no log line. The request is apiParam plus bookId as
		// text.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.bookDetail);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookId", bookId + "");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书籍详情的评论
	 * 
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void fetchBookComments(int bookId, AjaxCallBack ajaxCallBack) {
		// Same two fields as fetchBookDetail, sent to the bookDetail_Comment path instead.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.bookDetail_Comment);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookId", bookId + "");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 查看全部评论
	 * 
	 * @param bookId
	 * @param pageNum
	 * @param orderType
	 * @param ajaxCallBack
	 */
	public void fetchAllComments(int bookId, int pageNum, int orderType,
			AjaxCallBack ajaxCallBack) {
		// bookId, pageNum and orderType all go out as decimal text. orderType is forwarded as
		// given, so the caller controls the ordering value entirely.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.allComment);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", pageNum + "");
		params.put("orderType", orderType + "");
		params.put("bookId", bookId + "");

		Logger.logInfo("查看全部评论参数", params.toString());
		
		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 添加评论
	 * 
	 * @param bookId
	 * @param content
	 * @param rating
	 * @param ajaxCallBack
	 */
	public void addComment(int bookId, String content, int rating,
			AjaxCallBack ajaxCallBack) {
		// isAndroid is always "1". content is sent unmodified as comment_content, and rating is
		// sent as score, so rating 4 goes out as score=4.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.addComment);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("isAndroid", "1");
		params.put("comment_content", content);
		params.put("score", rating + "");
		params.put("bookId", bookId + "");

		Logger.logInfo("添加评论参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 点赞
	 * 
	 * @param commentId
	 * @param ajaxCallBack
	 */
	public void likeComment(int commentId, AjaxCallBack ajaxCallBack) {
		// Names the comment only by commentId. The liking user is carried inside apiParam.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.doLike);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("commentId", commentId + "");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 取消点赞
	 * 
	 * @param commentId
	 * @param ajaxCallBack
	 */
	public void cancelLikeComment(int commentId, AjaxCallBack ajaxCallBack) {
		// Same fields as likeComment, sent to the cancelLike path.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.cancelLike);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("commentId", commentId + "");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书籍是否已购买
	 * 
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void checkBookPurchased(int bookId, AjaxCallBack ajaxCallBack) {
		// Asks about one bookId for the user in apiParam. The answer arrives only through
		// ajaxCallBack.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.bookIsBuy);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookId", bookId + "");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 多章节购买
	 * 
	 * @param bookId
	 * @param buyCount
	 * @param ajaxCallBack
	 */
	public void buyMultipleChapters(int bookId, int buyCount,
			AjaxCallBack ajaxCallBack) {
		// buyCount is sent under the key buy_count. payChapter sends the same three fields to the
		// chapterPay path.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.buyMultipleChapter);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookId", bookId + "");
		params.put("buy_count", buyCount + "");

		Logger.logInfo("多章节购买章节参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 购买章节
	 * 
	 * @param bookId
	 * @param buyCount
	 * @param ajaxCallBack
	 */
	public void payChapter(int bookId, int buyCount, AjaxCallBack ajaxCallBack) {

		// apiParam, bookId and buy_count, all as text. buyCount is not range-checked here.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.chapterPay);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookId", bookId + "");
		params.put("buy_count", buyCount + "");

		Logger.logInfo("购买章节支付参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 多选删除书架
	 * 
	 * @param bookIds
	 * @param ajaxCallBack
	 */
	public void removeBooks(String bookIds, AjaxCallBack ajaxCallBack) {
		// bookIds is passed through as one ready-made string. The caller must already have joined
		// the ids in whatever form the removeBook endpoint reads.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.removeBook);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookIds", bookIds);

		Logger.logInfo("书架多选删除参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 修改用户名
	 * 
	 * @param nickName
	 * @param ajaxCallBack
	 */
	public void modifyUserName(String nickName, AjaxCallBack ajaxCallBack) {
		// nickName is sent unchanged alongside isAndroid "1" and apiParam.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.modifyUserName);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("isAndroid", "1");
		params.put("nickName", nickName);

		Logger.logInfo("修改用户名", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 修改昵称
	 * 
	 * @param nickName
	 * @param ajaxCallBack
	 */
	public void modifyNickName(String nickName, AjaxCallBack ajaxCallBack) {
		// Builds exactly the request that modifyUserName builds: the same path resource,
		// parameters and log label.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.modifyUserName);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("isAndroid", "1");
		params.put("nickName", nickName);

		Logger.logInfo("修改用户名", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取偏好设置
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchPreference(AjaxCallBack ajaxCallBack) {
		// apiParam-only request with no log line. Stored preference choices come back through
		// ajaxCallBack.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.getPreference);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		createSignedHttp().get(requestURL, params, ajaxCallBack);

	}

	/**
	 * 排行中的更多
	 * 
	 * @param page
	 * @param rankNo
	 */
	public void fetchRankMore(int page, String rankNo,
			AjaxCallBack ajaxCallBack) {
		// rankNo is a string and is sent as given. page is converted to text, so 3 becomes "3".
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.rankMore);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", page + "");
		params.put("rankNo", rankNo);

		Logger.logInfo("排行中更多参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书籍详情中推荐更多
	 * 
	 * @param page
	 * @param ajaxCallBack
	 */
	public void fetchDetailRecommendMore(int page,
			AjaxCallBack ajaxCallBack) {
		// Only page varies. The book the recommendations relate to is not among the fields sent.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.detailRecommandMore);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", page + "");

		Logger.logInfo("书籍详情中推荐更多参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 修改偏好设置选中状态
	 * 
	 * @param one
	 * @param two
	 * @param three
	 * @param ajaxCallBack
	 */
	public void modifyPreference(int one, int two, int three,
			AjaxCallBack ajaxCallBack) {
		// The three flags go out as isChooseOne, isChooseTwo and isChooseThree, in argument order.
		// Nothing here limits them to particular values.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.modifyPreference);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("isChooseOne", one + "");
		params.put("isChooseTwo", two + "");
		params.put("isChooseThree", three + "");

		Logger.logInfo("修改偏好设置选中状态参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取章节列表数据
	 * 
	 * @param userCode
	 * @param orderType
	 * @param bookId
	 * @param page
	 * @param ajaxCallBack
	 */
	public void fetchChapterList(String userCode, int orderType, int bookId,
			int page, AjaxCallBack ajaxCallBack) {
		// Signs inline instead of through createSignedHttp. The timestamp comes from
		// deviceInfo.getUnixTimeSeconds, the userCode comes from the caller, and there is no
		// apiParam.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.chapterList);

		// One time value feeds both the token text and the timestampV header.
		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("orderType", orderType + "");
		params.put("page", page + "");
		params.put("userCode", userCode);
		params.put("bookId", bookId + "");

		Logger.logInfo("章节目录接口参数", params.toString());

		// 进行签名验证
		FinalHttp tempHttp = new FinalHttp();
		// The header pair is the same as the one createSignedHttp sets, only built in place here.
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 分区listview数据
	 * 
	 * @param userCode
	 * @param free_type 作为page参数发送
	 * @param type
	 */
	public void fetchFenleiList(String userCode, int free_type, int type,
			AjaxCallBack ajaxCallBack) {

		// Signs inline with the caller's userCode rather than the one held by ReadApplication.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.fenleiList);

		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";
		AjaxParams params = new AjaxParams();
		// userCode + "" turns a null userCode into the text "null" instead of leaving the field
		// null.
		params.put("userCode", userCode + "");
		params.put("page", free_type+ "");
		params.put("type", type+"");
		
		// 进行签名验证
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);

	}

	/**
	 * 用户登录
	 * 
	 * @param uniqueCode
	 * @param loginType
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void loginByCode(String uniqueCode, int loginType, String userCode,
			AjaxCallBack ajaxCallBack) {
		// Sends the identity fields directly and carries no apiParam, so the stored plate and
		// network data are not part of this login call.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.login);

		// Timestamp and token are built here and applied to a new FinalHttp below, matching what
		// createSignedHttp would produce.
		String time = deviceInfo.getUnixTimeSeconds();// 时间戳
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("uniqueCode", uniqueCode);
		params.put("loginType", loginType + "");
		params.put("userCode", userCode);

		// 进行签名验证
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 判断图书是否被收藏
	 * 
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void checkBookInBookcase(int bookId, AjaxCallBack ajaxCallBack) {
		// userCode is read from ReadApplication at call time rather than taken as an argument.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.isBookInBookcase);

		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId + "");
		params.put("userCode", ReadApplication.getInstance().getUserCode());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 收藏书籍到书架
	 * 
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void addToBookcase(int bookId, AjaxCallBack ajaxCallBack) {
		// Same fields as checkBookInBookcase, sent to the putInBookcase path and logged first.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.putInBookcase);

		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId + "");
		params.put("userCode", ReadApplication.getInstance().getUserCode());

		Logger.logInfo("收藏书籍参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 删除收藏
	 * 
	 * @param bookId
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void removeFromBookcase(int bookId, String userCode,
			AjaxCallBack ajaxCallBack) {
		// Unlike addToBookcase, the userCode comes from the caller and the signing is done inline.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.removeBookcase);

		String time = deviceInfo.getUnixTimeSeconds();// 时间戳
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId + "");
		params.put("userCode", userCode);

		// 进行签名验证
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取搜索热词
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchHotWords(AjaxCallBack ajaxCallBack) {
		// Sends no parameters at all, so it uses the FinalHttp get overload that takes only the
		// URL and the callback.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.hotWord);

		String time = deviceInfo.getUnixTimeSeconds();// 时间戳
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, ajaxCallBack);

	}

	/**
	 * 搜索界面
	 * 
	 * @param ajaxCallBack
	 */
	public void search(AjaxCallBack ajaxCallBack) {
		// Loads the search screen with apiParam alone and no search text.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.search);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 搜索结果数据
	 * 
	 * @param search_content
	 * @param pageNum
	 * @param ajaxCallBack
	 */
	public void fetchSearchResult(String search_content, int pageNum,
			AjaxCallBack ajaxCallBack) {

		// The search text goes under the short key w, unchanged. Paging starts from whatever
		// pageNum the caller passes.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.searchResult);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("w", search_content);
		params.put("page", pageNum + "");
		// isAndroid is the fixed text "1", as in the other comment, name and bookmark calls that
		// send it.
		params.put("isAndroid", "1");

		Logger.logInfo("搜素结果", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 意见反馈
	 * 
	 * @param content
	 * @param ajaxCallBack
	 */
	public void sendFeedback(String content, AjaxCallBack ajaxCallBack) {
		// email is always the fixed text "no email". Only userCode and content change between
		// calls.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.feedback);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("content", content);
		params.put("email", "no email");
		params.put("isAndroid", "1");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取tab标签的列表数据
	 * 
	 * @param userCode
	 * @param tagId
	 * @param ajaxCallBack
	 */
	public void fetchTabDetail(String userCode, int tagId,
			AjaxCallBack ajaxCallBack) {
		// Signed inline with the caller's userCode. tagId picks the tab whose list is returned.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.tabDetail);

		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("userCode", userCode);
		params.put("tagId", tagId + "");

		Logger.logInfo("书库列表接口参数", params.toString());

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书库列表筛选
	 * 
	 * @param userCode
	 * @param page
	 * @param charge
	 * @param scrial
	 * @param hotName
	 * @param tagId
	 * @param parent_tagId
	 * @param ajaxCallBack
	 */
	public void fetchFilteredBooks(String userCode, int page, int charge,
			int scrial, int hotName, int tagId, int parent_tagId,
			AjaxCallBack ajaxCallBack) {
		// All seven filter values go out as text, each under the same key as its argument name.
		// None is validated here.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.shaixuan);

		// Timestamp and token for the inline signing below.
		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("userCode", userCode);
		params.put("page", page + "");
		params.put("charge", charge + "");
		params.put("scrial", scrial + "");
		params.put("hotName", hotName + "");
		params.put("tagId", tagId + "");
		params.put("parent_tagId", parent_tagId + "");

		Logger.logInfo("借口参数:书库列表筛选 分页", params.toString());

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 个人中心消息列表
	 * 
	 * @param pageNum
	 * @param ajaxCallBack
	 */
	public void fetchMessages(int pageNum, AjaxCallBack ajaxCallBack) {
		// The current user comes from ReadApplication. Only pageNum is supplied by the caller.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.getMsg);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("page", pageNum + "");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取消息数
	 * 
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchMessageCount(String userCode, AjaxCallBack ajaxCallBack) {
		// Signed inline with the caller's userCode and no other fields.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.getMsgNum);

		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("userCode", userCode);

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 读消息
	 * 
	 * @param mesId
	 * @param ajaxCallBack
	 */
	public void markMessageRead(int mesId, AjaxCallBack ajaxCallBack) {
		// mesId is converted to text and paired with the current user's code.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.readMsg);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("mesId", mesId + "");

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 购买记录
	 * 
	 * @param pageNum
	 * @param ajaxCallBack
	 */
	public void fetchBuyRecords(int pageNum, AjaxCallBack ajaxCallBack) {
		// Paged list for the current user, sent as userCode and page rather than apiParam.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.buyRecord);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("page", pageNum + "");

		Logger.logInfo("购买记录参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 阅点记录
	 * 
	 * @param pageNum
	 * @param ajaxCallBack
	 */
	public void fetchSpendRecords(int pageNum, AjaxCallBack ajaxCallBack) {
		// Same fields as fetchBuyRecords, sent to the spendRecord path.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.spendRecord);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("page", pageNum + "");

		Logger.logInfo("消费阅点记录参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取浏览历史
	 * 
	 * @param pageNum
	 * @param ajaxCallBack
	 */
	public void fetchReadHistory(int pageNum, AjaxCallBack ajaxCallBack) {
		// Unlike the other history calls, this one sends apiParam rather than a bare userCode.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.readHistory);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", pageNum + "");

		Logger.logInfo("浏览历史接口参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 清除浏览历史
	 * 
	 * @param ajaxCallBack
	 */
	public void clearReadHistory(AjaxCallBack ajaxCallBack) {
		// Only the current userCode is sent. The server decides what is cleared.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.cleanHistory);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书库点击更多
	 * 
	 * @param page
	 * @param position
	 * @param orderType
	 * @param ajaxCallBack
	 */
	public void fetchBookLibrary(int page, String position, String orderType,
			AjaxCallBack ajaxCallBack) {
		// position is trimmed before sending, so " 3 " becomes "3". A null position throws
		// NullPointerException before any request is built. orderType is sent unchanged as
		// order_type.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.bookLib);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", page + "");
		params.put("position", position.trim());
		params.put("order_type", orderType);

		Logger.logInfo("书库参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取指定三级分类的书库
	 * 
	 * @param subcategoryId
	 * @param page
	 * @param orderType
	 * @param ajaxCallBack
	 */
	public void fetchCategoryLibrary(int subcategoryId, int page, String orderType,
			AjaxCallBack ajaxCallBack) {
		// The id goes out under the lowercase key subcategoryid, and orderType is sent unchanged
		// as order_type.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.categoryLib);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", page + "");
		params.put("subcategoryid", subcategoryId + "");
		params.put("order_type", orderType);

		Logger.logInfo("指定三级分类的书库参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取我的页面首页接口
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchMinePage(AjaxCallBack ajaxCallBack) {
		// apiParam-only request for the "mine" page, logged before sending.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.mine);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		Logger.logInfo("我的首页参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 会员首页接口
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchVipPage(AjaxCallBack ajaxCallBack) {
		// apiParam-only request to the mineVip path.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.mineVip);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());

		Logger.logInfo("会员首页参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书单书籍列表接口
	 * 
	 * @param page
	 * @param bookListId
	 * @param ajaxCallBack
	 */
	public void fetchBookList(int page, int bookListId,
			AjaxCallBack ajaxCallBack) {
		// String.valueOf produces the same text as the + "" form used elsewhere, so 5 becomes "5"
		// either way.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.bookList);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", String.valueOf(page));
		params.put("bookListId", String.valueOf(bookListId));

		Logger.logInfo("书单书籍列表参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 免费限免换一换接口
	 * 
	 * @param page
	 * @param ajaxCallBack
	 */
	public void fetchFreeExchange(int page, AjaxCallBack ajaxCallBack) {
		// apiParam and page only. Each new page value asks for a different batch from the
		// freeChange1 path.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.freeChange1);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", String.valueOf(page));

		Logger.logInfo("免费限免换一换参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 书籍列表更多
	 * @param pageNum
	 * @param url 拼接在Base后的接口路径
	 * @param ajaxCallBack
	 */
	public void fetchBookListMore(int pageNum, String url,
			AjaxCallBack ajaxCallBack) {
		// url is appended to Base exactly as given, so it must be an endpoint path relative to
		// Base, not a full address.
		String requestURL = context.getString(R.string.Base) + url;

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("page", String.valueOf(pageNum));

		Logger.logInfo("书籍列表更多参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取VIP价格列表
	 * 
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchVipPrice(String userCode, AjaxCallBack ajaxCallBack) {
		// Signed inline and keyed by the caller's userCode.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.getVipPrice);

		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("userCode", userCode);

		Logger.logInfo("获取Vip价格参数", params.toString());

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取阅点价格
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchReadPointPrice(AjaxCallBack ajaxCallBack) {
		// Sends the current userCode to the readPointPrice path.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.readPointPrice);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());

		Logger.logInfo("阅点价格列表参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 阅点价格列表接口
	 * 
	 * @param ajaxCallBack
	 */
	public void fetchReadPointPriceList(AjaxCallBack ajaxCallBack) {
		// Builds the same request as fetchReadPointPrice.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.readPointPrice);

		AjaxParams params = new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());

		Logger.logInfo("阅点价格列表参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 获取章节内容
	 * @param bookId
	 * @param chapterNum
	 * @param ajaxCallBack
	 */
	public void fetchChapterContent(int bookId, int chapterNum,
			AjaxCallBack ajaxCallBack) {
		// bookId and chapterNum go out as text with apiParam. chapterNum is a chapter number, not
		// the chapterId used by buyChapter and the bookmark calls.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.getRead);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookId", bookId + "");
		params.put("chapterNum", chapterNum + "");
		
		Logger.logInfo("获取章节内容参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 获取章节目录
	 * @param orderType
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void fetchBookDirectory(int orderType,int bookId, AjaxCallBack ajaxCallBack) {
		// page is fixed at "1", so only the first page of the directory is ever requested.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.getBookDir);

		AjaxParams params = new AjaxParams();
		// orderType is forwarded as given. The user comes from ReadApplication, not from apiParam.
		params.put("orderType", orderType + "");
		params.put("page", "1");
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("bookId", bookId + "");
		
		Logger.logInfo("获取章节目录参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 自定义章节购买
	 * @param bookId
	 * @param chapterIds
	 * @param ajaxCallBack
	 */
	public void buyCustomChapters(int bookId, String chapterIds,
			AjaxCallBack ajaxCallBack) {
		// chapterIds is a ready-made string. The caller is responsible for joining the ids in the
		// form the endpoint reads.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.buyCustomChapter);

		AjaxParams params = new AjaxParams();
		params.put("apiParam", buildApiParam());
		params.put("bookId", bookId + "");
		params.put("chapterIds", chapterIds);
		
		Logger.logInfo("自定义章节购买参数", params.toString());

		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 获取充值面额列表
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchRechargePrice(String userCode, AjaxCallBack ajaxCallBack) {
		// Signed inline with the caller's userCode and no other fields.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.getRechargePrice);

		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("userCode", userCode);

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 生成充值订单
	 * @param ydId
	 * @param userCode
	 * @param count
	 * @param ajaxCallBack
	 */
	public void createRechargeOrder(int ydId, String userCode, int count,
			AjaxCallBack ajaxCallBack) {
		// osType is the constant "1". ydId and count come from the denomination the caller chose.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.recharge);

		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("ydId", ydId + "");
		params.put("userCode", userCode);
		params.put("count", count + "");
		params.put("osType", "1");

		// Logs the order fields before the signed client is built.
		Logger.logInfo("生成订单接口参数", params.toString());

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}

	/**
	 * 生成VIP充值面额订单
	 * @param vipId
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void createVipOrder(int vipId, String userCode,
			AjaxCallBack ajaxCallBack) {
		// Same signing and osType as createRechargeOrder. vipId selects the membership tier.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.rechargeVip);

		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("vipId", vipId + "");
		params.put("userCode", userCode);
		params.put("logintoken", "");
		params.put("osType", "1");

		Logger.logInfo("生成订单接口参数", params.toString());

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 购买章节
	 * 
	 * @param bookId
	 * @param chapterId
	 * @param ajaxCallBack
	 */
	public void buyChapter(int bookId, int chapterId, AjaxCallBack ajaxCallBack) {
		// Signed inline. The userCode is read from ReadApplication rather than passed in.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.buyChapter);
		String time = deviceInfo.getUnixTimeSeconds();
		String token = "time:" + time + "|key:API_TOKEN_KEY|Tsag:tsag";

		AjaxParams params = new AjaxParams();
		params.put("bookId", bookId + "");
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("chapterId", chapterId + "");

		Logger.logInfo("购买章节接口参数", params.toString());

		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", time);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 第三方登录
	 * @param uniqueCode
	 * @param loginType
	 * @param imgUrl
	 * @param nickName
	 * @param ajaxCallBack
	 */
	public void loginThirdParty(String uniqueCode, int loginType,String imgUrl,String nickName,AjaxCallBack ajaxCallBack) {
		// Sends the third-party profile fields (imgURL and nickName) together with the userCode
		// ReadApplication already holds. Unlike loginByCode, it signs through createSignedHttp.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.login);

		AjaxParams params = new AjaxParams();
		params.put("uniqueCode", uniqueCode);
		params.put("loginType", loginType + "");
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("imgURL", imgUrl);
		params.put("nickName", nickName);
		
		Logger.logInfo("第三方登录接口参数", params.toString());
		
		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 更新阅读记录借口
	 * @param bookId
	 * 			图书id
	 * @param chapterId
	 * 			章节Id
	 * @param readwords
	 * @param ajaxCallBack
	 */
	public void updateReadRecord(int bookId,int chapterId,int readwords,AjaxCallBack ajaxCallBack){
		// readwords is forwarded as decimal text without checks, next to the current user, book
		// and chapter ids.
		String requestURL = context.getString(R.string.Base)
				+ context.getString(R.string.updateReadRecord);
		
		AjaxParams params= new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("bookId", bookId+"");
		params.put("chapterId", chapterId+"");
		params.put("readwords", readwords+"");
		
		Logger.logInfo("更新用户阅读记录借口参数", params.toString());
		
		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 获取banner列表
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchBanners(String userCode,AjaxCallBack ajaxCallBack){
		// The plate field here is the constant "1" and does not come from the stored plate
		// preference that buildApiParam reads.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.getBanner);
		
		// Timestamp and token for the inline signing below.
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("plate", "1");
		
		Logger.logInfo("获取banner列表接口参数", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 获取搜索热词及热门图书接口
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchHotSearch(String userCode,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode as the only field.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.getHotSerach);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		
		Logger.logInfo("搜索热词及热门图书接口参数", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * banner点击
	 * @param userCode
	 * @param page
	 * @param bannerId
	 * @param ajaxCallBack
	 */
	public void fetchBannerClick(String userCode,int  page,int bannerId,AjaxCallBack ajaxCallBack){
		// Records a banner click with the caller's userCode. page and bannerId go out as text.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.getBannerJump);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("page", page+"");
		params.put("bannerId", bannerId+"");
		
		Logger.logInfo("banner 点击接口参数", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 分享接口
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void shareBook(int bookId,AjaxCallBack ajaxCallBack){
		// Names only the current user and the bookId as text. It signs through createSignedHttp.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.book_share);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("bookId", bookId+"");
		
		Logger.logInfo("分享接口参数", params.toString());
		
		createSignedHttp().get(requestURL,params, ajaxCallBack);
	}
	
	/**
	 * 获取首屏纬度
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchLatitudeInfo(String userCode,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode as the only field.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.getlatitude);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		
		Logger.logInfo("首屏纬度接口参数", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	/**
	 * 纬度勾选提交
	 * @param userCode
	 * @param gender
	 * @param tagIds
	 * @param count
	 * @param ajaxCallBack
	 */
	public void submitLatitudeTags(String userCode,int gender, String tagIds, int count,AjaxCallBack ajaxCallBack){
		// tagIds travels as one ready-made string, with count beside it. Nothing here checks that
		// count agrees with the number of ids in tagIds.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.submitLatitude);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("gender", gender+"");
		params.put("tagIds", tagIds);
		params.put("count", count+"");
		
		Logger.logInfo("纬度勾选提交接口参数", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 发现首页数据接口
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchDiscover(String userCode,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode as the only field.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.discover);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		
		Logger.logInfo("发现首页数据接口参数", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 验证码接口
	 * @param phone
	 * @param ajaxCallBack
	 */
	public void requestVerificationCode(String phone,AjaxCallBack ajaxCallBack){
		// Sends the phone number with the current userCode. The reply is expected to supply the
		// codeId that loginByPhone later sends back.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.verrificationCode);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("phone", phone);
		
		Logger.logInfo("获取验证码接口参数", params.toString());
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 手机号码登录接口
	 * @param phone
	 * @param codeId
	 * @param code (验证码)
	 * @param ajaxCallBack
	 */
	public void loginByPhone(String phone,int codeId,int code,AjaxCallBack ajaxCallBack){
		// codeId and code are ints sent as decimal text, alongside the phone number and the
		// current userCode.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.phoneLogin);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("codeId", codeId+"");
		params.put("code", code+"");
		params.put("phone", phone);
		
		Logger.logInfo("手机号码登录接口参数", params.toString());
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 *  获取首页签到信息
	 * @param ajaxCallBack
	 */
	public void fetchSignUpInfo(AjaxCallBack ajaxCallBack){
		// userCode-only request for the current user's sign-in info.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.getSignUpMessage);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		
		Logger.logInfo("获取首页签到信息", params.toString());
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 *  记录阅读时长
	 * @param mins
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void recordReadTime(long mins,int bookId,AjaxCallBack ajaxCallBack){
		// mins is a long and is sent in decimal, so 90 minutes goes out as "90".
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.recordReadTime);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("mins", mins+"");
		params.put("bookId", bookId+"");
		
		Logger.logInfo("接口参数:记录阅读时长", params.toString());
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 *  签到
	 * @param ajaxCallBack
	 */
	public void signUp(AjaxCallBack ajaxCallBack){
		// userCode is the only field. The same request repeated is sent again as is.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.signUp);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		
		Logger.logInfo("点击签到", params.toString());
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 *  整本购买
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void buyWholeBook(int bookId,AjaxCallBack ajaxCallBack){
		// Buys the whole book for the current user. The reply comes through ajaxCallBack, and
		// payWholeBookOrder is the separate call that submits an order number.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.buyAll);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("bookId", bookId+"");
		
		Logger.logInfo("接口参数:整本购买", params.toString());
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 整本购买将订单号提交服务器
	 * @param userCode
	 * @param bookNo
	 * @param ajaxCallBack
	 */
	public void payWholeBookOrder(String userCode,String bookNo,AjaxCallBack ajaxCallBack){
		// bookNo is sent under the key orderCode, with the caller's userCode, and signed inline.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.buyAll_payOrder);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("orderCode", bookNo);
		
		Logger.logInfo("接口参数:点击签到", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 *  记录搜索结果点击
	 * @param bookId
	 * @param searchId
	 * @param ajaxCallBack
	 */
	public void recordSearchClick(int bookId,int searchId,AjaxCallBack ajaxCallBack){
		// bookId and searchId go out as text with the current userCode.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.recordSearch);
		
		AjaxParams params=new AjaxParams();
		params.put("bookId", bookId+"");
		params.put("searchId", searchId+"");
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		
		Logger.logInfo("搜索结果点击参数", params.toString());
		
		createSignedHttp() .get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 获取sign
	 * @param ajaxCallBack
	 */
	public void fetchSign(AjaxCallBack ajaxCallBack){
		// imei comes from the static DeviceInfo.fetchImei rather than from the deviceInfo instance
		// that sendFirstOpen uses.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.getSign);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("imei", DeviceInfo.fetchImei(context));
		
		Logger.logInfo("接口参数:获取sign", params.toString());
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * VIP支付
	 * @param vipId
	 * @param uuid
	 * @param phone 作为orderId发送
	 * @param ajaxCallBack
	 */
	public void payVip(int vipId,String uuid,String phone,AjaxCallBack ajaxCallBack){
		// The headers that go out are the ones createSignedHttp builds when the request is sent.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.vipRecharge);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		deviceInfo.md5(token);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("vipId",vipId+"");
		params.put("uuid", uuid);
		params.put("orderId", phone);
		
		Logger.logInfo("接口参数:会员支付", params.toString());			
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 阅点支付接口
	 * @param ydId(阅点面额ID)
	 * @param count(面额)
	 * @param uuid
	 * @param phone 作为orderId发送
	 * @param ajaxCallBack
	 */
	public void payReadPoints(int ydId,int count,String uuid,String phone,AjaxCallBack ajaxCallBack){
		// Sends the current userCode with the denomination id, count, uuid and order id. It signs
		// through createSignedHttp.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.readPointRechage);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("ydId",ydId+"");
		params.put("count", count+"");
		params.put("uuid", uuid);
		params.put("orderId", phone);
		
		Logger.logInfo("接口参数:阅点支付", params.toString());		
		
		createSignedHttp().get(requestURl, params, ajaxCallBack);
	}
	/**
	 * 搜索历史记录接口
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchSearchHistory(String userCode,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode as the only field.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.historySearch);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		
		Logger.logInfo("接口参数:搜索记录", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 删除搜索历史记录
	 * @param userCode
	 * @param searchStr
	 * @param isAndroid
	 * @param ajaxCallBack
	 */
	public void deleteSearchHistory(String userCode,String searchStr,int isAndroid,AjaxCallBack ajaxCallBack){
		// isAndroid comes from the caller's int here, rather than being the fixed "1" other
		// methods send.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.deleteHistorySearch);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("searchStr", searchStr);
		params.put("isAndroid", isAndroid+"");
		
		Logger.logInfo("接口参数:删除历史记录", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 删除所有搜索历史记录
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void deleteAllSearchHistory(String userCode,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode. No search string is sent.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.deleteAllHistorySearch);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		
		Logger.logInfo("接口参数:删除全部搜索历史记录", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 获取签到后的任务列表
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchSignTasks(String userCode,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode as the only field.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.signTask);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		
		Logger.logInfo("接口参数:点击签到后的任务列表", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 根据位置获取专题
	 * @param position
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchSpecialByPosition(int position,String userCode,AjaxCallBack ajaxCallBack){
		// position is sent under the key positionV.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.getSpecialForPosition);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("positionV", position+"");
		params.put("userCode", userCode);
		
		Logger.logInfo("根据位置获取专题", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 专题内部图书列表接口
	 * @param picId
	 * @param userCode
	 * @param page(分页)
	 * @param ajaxCallBack
	 */
	public void fetchSpecialBooks(int picId,String userCode,int page,AjaxCallBack ajaxCallBack){
		// picId, userCode and page, signed inline.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.getSpecialBooks);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("picId", picId+"");
		params.put("userCode", userCode);
		params.put("page", page+"");
		
		Logger.logInfo("根据专题id（picId） 获取专题内图书列表", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 精选下一页
	 * @param userCode
	 * @param page
	 * @param ajaxCallBack
	 */
	public void fetchChoiceNextPage(String userCode,int page,AjaxCallBack ajaxCallBack){
		// Signed inline. page is sent as text with the caller's userCode.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.choiceLoadNext);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("page", page+"");
		
		Logger.logInfo("接口数据：精选翻页", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 已购书单
	 * @param userCode
	 * @param page
	 * @param ajaxCallBack
	 */
	public void fetchPurchasedBooks(String userCode,int page,AjaxCallBack ajaxCallBack){
		// Paged list of books bought by the caller's userCode, signed inline.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.myBuyBooks);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("page", page+"");
		
		Logger.logInfo("接口数据：已购书单", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 专题内部图书列表分页
	 * @param picId
	 * @param userCode
	 * @param page(分页)
	 * @param ajaxCallBack
	 */
	public void fetchSpecialBookPage(int picId,String userCode,int page,AjaxCallBack ajaxCallBack){
		// Sends the same request as fetchSpecialBooks: the same path resource, fields and log
		// label.
		String requestURl=context.getString(R.string.Base)+context.getString(R.string.getSpecialBooks);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("picId", picId+"");
		params.put("userCode", userCode);
		params.put("page", page+"");
		
		Logger.logInfo("根据专题id（picId） 获取专题内图书列表", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURl, params, ajaxCallBack);
	}
	
	/**
	 * 添加书签
	 * @param bookId
	 * @param chapterId
	 * @param chapterNum
	 * @param markName(书签名称)
	 * @param markContent (标记内容)
	 * @param beginPosition （标记起始位置）
	 * @param ajaxCallBack
	 */
	public void addBookmark(int bookId,int chapterId,int chapterNum,String markName,String markContent,int beginPosition,AjaxCallBack ajaxCallBack){
		// Every bookmark field travels in the query, including markContent and markName as given.
		// The numeric ids and beginPosition are converted to text.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.addMark);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("isAndroid", "1");
		params.put("bookId", bookId+"");
		params.put("chapterId", chapterId+"");
		params.put("chapterNum", chapterNum+"");
		params.put("markName", markName);
		params.put("markContent", markContent);
		params.put("beginPosition", beginPosition+"");
		
		Logger.logInfo("接口参数：添加书签", params.toString());
		
		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 书签列表接口
	 * @param bookId
	 * @param page
	 * @param ajaxCallBack
	 */
	public void fetchBookmarks(int bookId,int page,AjaxCallBack ajaxCallBack){
		// The current user, bookId and page, signed through createSignedHttp.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.markList);
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("bookId", bookId+"");
		params.put("page", page+"");
		
		Logger.logInfo("书签列表参数", params.toString());
		
		createSignedHttp().get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 删除单条浏览历史
	 * @param userCode
	 * @param bookId
	 * @param ajaxCallBack
	 */
	public void deleteReadHistoryItem(String userCode,int bookId,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode and one bookId.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.deleteItemHistory);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		params.put("bookId", bookId+"");
		
		Logger.logInfo("接口参数：浏览历史删除(单独)", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURL, params, ajaxCallBack);
		
	}
	
	/**
	 * 今日秒杀换一换
	 * @param userCode
	 * @param ajaxCallBack
	 */
	public void fetchTodayFlashSale(String userCode,AjaxCallBack ajaxCallBack){
		// Signed inline with the caller's userCode as the only field.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.todaySaleChange);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", userCode);
		
		Logger.logInfo("接口参数：今日秒杀换一换", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 检查版本更新
	 * @param versionCode
	 * @param ajaxCallBack
	 */
	public void checkAppVersion(int versionCode,AjaxCallBack ajaxCallBack){
		// versionCode comes from the caller and goes out as version_code. The userCode is read
		// from ReadApplication.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.checkVersion);
		
		String tiem=deviceInfo.getUnixTimeSeconds();
		String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
		
		AjaxParams params=new AjaxParams();
		params.put("userCode", ReadApplication.getInstance().getUserCode());
		params.put("version_code", versionCode+"");
		
		Logger.logInfo("接口参数：检查更新", params.toString());
		
		FinalHttp tempHttp = new FinalHttp();
		tempHttp.addHeader("tokenV", deviceInfo.md5(token));
		tempHttp.addHeader("timestampV", tiem);

		tempHttp.get(requestURL, params, ajaxCallBack);
	}
	
	/**
	 * 上传头像
	 * @param userCode
	 * @param imgName
	 * @param file
	 * @param ajaxCallBack
	 */
	public void uploadAvatar(String userCode,String imgName,File file,AjaxCallBack ajaxCallBack){
		// file is used for the log before anything else, so a null file throws
		// NullPointerException at once.
		Logger.logInfo("接口参数：头像上传,文件路径", file.getPath());
		FileInputStream is=null;
		try {
			// Opening the stream first decides whether any request is made at all. The stream is
			// handed to AjaxParams and is not closed in this method.
			is=new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// If the open failed, is stays null, nothing is sent, and ajaxCallBack receives no call.
		if(is!=null){
			String requestURL=context.getString(R.string.Base)+context.getString(R.string.uploadImage);
			
			String tiem=deviceInfo.getUnixTimeSeconds();
			String token="time:"+tiem+"|key:API_TOKEN_KEY|Tsag:tsag";
			
			AjaxParams params=new AjaxParams();
			params.put("userCode",userCode);
			// ".jpg" is appended to the name, so "u42" becomes "u42.jpg".
			params.put("img_name", imgName+".jpg");
			params.put("photo", is);
			
			Logger.logInfo("接口参数：头像上传", params.toString());
			
			FinalHttp tempHttp = new FinalHttp();
			tempHttp.addHeader("tokenV", deviceInfo.md5(token));
			tempHttp.addHeader("timestampV", tiem);
			
			// Sent with post rather than get, because the body carries the file stream.
			tempHttp.post(requestURL, params, ajaxCallBack);
		}
		
	}
	
	/**
	 * 删除书签
	 * @param markId
	 * @param ajaxCallBack
	 */
	public void deleteBookmark(int markId,AjaxCallBack ajaxCallBack){
		// Carries only markId, with no userCode or apiParam, and is sent with post rather than
		// get.
		String requestURL=context.getString(R.string.Base)+context.getString(R.string.deleteBookMark);
		
		AjaxParams params=new AjaxParams();
		params.put("markId",markId+"");
		
		Logger.logInfo("删除书签参数", params.toString());
		
		createSignedHttp().post(requestURL, params, ajaxCallBack);
	}
}
