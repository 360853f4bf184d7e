/*
 * Static helpers and constants shared across the app: unit conversion, parsing of comma- or
 * bar-separated number strings, small JSON conversions between text and lists of string maps,
 * per-key SharedPreferences storage, and a check for installed packages. Most fields are server
 * endpoint addresses built once at class load from a base address that a system property can
 * replace, so every endpoint follows whatever base was in effect at that moment. The preference
 * helpers work in pairs: saveIndex with getIndex, and saveString or saveStringAsync with
 * readString, each pair sharing one file and key. parseJsonArray keeps only the field names listed
 * in jsonKeys.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.lorlavel.cheyima.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 * 
 */
public class AppConfig {

	/**
	 * Converts density-independent pixels to physical pixels by multiplying by the screen density
	 * and adding 0.5 before truncating, which rounds positive results to the nearest pixel: 3dp at
	 * density 1.5 gives 4.5 + 0.5 = 5.0, so 5, while 10dp at density 2.0 gives 20.5, truncated to
	 * 20.
	 */
	public static int dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) ((valueInDp * metrics.density) + 0.5f);
	}

	/**
	 * 计算字符串格式转换成的数组各个值的乘积之和
	 * <p>
	 * 函数功能：计算用字符串表示的数组里的每个值的乘积之和
	 * <p>
	 * 函数说明：当传入null，"",或长度为0的数组,结果返回0.如果数组里有值是空或"|"，那么结果里会加0.0
	 * 
	 * @param variable
	 *            用字符串表示的数组，注意里面的基本数字（形如0.0），可以为空（形如""），"|"（形如"|"）
	 * @param quantityOfMals
	 *            variable里面每个元素的个数
	 * @return Double类型的数组里的每个值的乘积之和
	 */
	public static Double sumProductOfCounts(String variable, String quantityOfMals) {
		Double result = 0.0;
		if (variable == null || variable.length() == 0) {
			result = 0.0;
		} else {
			// Both '|' and ',' act as separators, so '1.5|2,3' yields three parts; String.split
			// drops trailing empty parts but keeps empty ones in the middle.
			String[] variables = variable.replace("|", ",").split(",");
			// Quantities are split the same way and paired with values by position, so the
			// quantity string needs at least as many parts as the value string.
			String[] quantityOfMal = quantityOfMals.replace("|", ",").split(",");
			if (variables == null || variables.length == 0) {
				result = 0.0;
			} else {
				result = 0.0;
				for (int i = 0; i < variables.length; i++) {
					// An empty part adds nothing but still uses up its position, so the quantity
					// at the same index is passed over as well.
					if (variables[i].length() == 0 || variables[i].equals("|")) {
						result += 0.0;
					} else {
						// Example: values '1.5|2,3' with quantities '2,1,4' give 1.5*2 + 2*1 + 3*4
						// = 17.0. Quantities must be whole numbers because they go through
						// Integer.parseInt, and a non-numeric part throws NumberFormatException to
						// the caller.
						result += Double.parseDouble(variables[i])
								* Integer.parseInt(quantityOfMal[i]);
					}
				}
			}
		}

		return result;
	}

	/**
	 * 计算字符串格式转换成的数组各个值的数字之和
	 * <p>
	 * 函数功能：计算用字符串表示的数组里的每个值的和
	 * <p>
	 * 函数说明：当传入null，"",或长度为0的数组,结果返回0.如果数组里有值是空或"|"，那么结果里会加0.0
	 * 
	 * @param variable
	 *            用字符串表示的数组，注意里面的基本数字（形如0.0），可以为空（形如""），"|"（形如"|"）
	 * @return Double类型的数组里的每个值的和
	 */
	public static Double sumValues(String variable) {
		Double result = 0.0;
		if (variable == null || variable.length() == 0) {
			result = 0.0;
		} else {
			// Same splitting as sumProductOfCounts: '1.5|2,,3' becomes '1.5', '2', '', '3' and
			// sums to 6.5; a non-numeric part throws NumberFormatException out of the method.
			String[] variables = variable.replace("|", ",").split(",");
			if (variables == null || variables.length == 0) {
				result = 0.0;
			} else {
				result = 0.0;
				for (int i = 0; i < variables.length; i++) {
					if (variables[i].length() == 0 || variables[i].equals("|")) {
						result += 0.0;
					} else {
						result += Double.parseDouble(variables[i]);
					}
				}
			}
		}
		return result;
	}

	/**
	 * 获得手机的Android ID
	 * 
	 * @param context
	 *            上下文对象
	 * @return java.lang.String
	 */
	public static String getAndroidId(Context context) {
		// Reads the ANDROID_ID secure setting through the context's ContentResolver on every call;
		// nothing is cached here.
		return android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	/**
	 * 拼接字符串数组的成分
	 * <p>
	 * 函数功能：拼接字符串数组的成分。注意里面的基本组成单位是String，可以为空（形如""），空格（形如
	 * " "），"|"（形如"|"）
	 * <p>
	 * 函数说明：当传入null，"",或长度为0的数组,结果返回""。
	 * 
	 * @param variable
	 *            用字符串表示的数组，注意里面的基本组成单位是String，可以为空（形如""），空格（形如
	 *            " "），"|"（形如"|"）
	 * @return String类型的数组里的每个值的连接后的综合值，基本单位是每个String
	 */
	public static String concatenateParts(String variable) {
		String result = "";
		if (variable == null || variable.length() == 0) {
			result = "";
		} else {
			// Separators are removed, not kept, so parts are joined with nothing between them:
			// 'ab|c, d' becomes 'abc d', with the space inside a part preserved.
			String[] variables = variable.replace("|", ",").split(",");
			if (variables == null || variables.length == 0) {
				result = "";
			} else {
				result = "";
				for (int i = 0; i < variables.length; i++) {
					if (variables[i].length() == 0 || variables[i].equals("|")) {
						result += "";
					} else {
						result += variables[i];
					}
				}
			}
		}
		return result;
	}

	/**
	 * 将List<Map<String,String>>转化为String
	 * 
	 * 函数功能：将List<Map<String,String>>转化为String
	 * 
	 * @param list
	 *            List<Map<String,String>>类型
	 * @return String类型
	 */
	public static String listToJsonArray(List<Map<String, String>> list) {
		// Builds the JSON text by hand, one object per map in list order, with every key and value
		// written as a quoted string; an empty list yields '[]'.
		String result = "[";
		for (int i = 0; i < list.size(); i++) {
			String item = "{";
			for (Map.Entry<String, String> entry : list.get(i).entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// JSONObject.quote escapes quotes and control characters; String.valueOf turns a
				// null key or value into the text null, which is then written as the quoted string
				// "null" rather than a JSON null.
				item += JSONObject.quote(String.valueOf(key)) + ":"
						+ JSONObject.quote(String.valueOf(value)) + ",";
			}
			// Assumes each map has at least one entry: substring removes the comma after the final
			// pair, and only the last object is closed without a following comma. Key order inside
			// an object follows the map's iteration order.
			if (i == list.size() - 1) {
				result += item.substring(0, item.length() - 1) + "}";
			} else {
				result += item.substring(0, item.length() - 1) + "},";
			}
		}
		result += "]";
		return result;
	}

	/**
	 * Stores the flag under key 'index' in the preference file also named 'index', the same pair
	 * getIndex reads; commit writes synchronously on the calling thread.
	 */
	public static void saveIndex(Context context, String flag) {
		SharedPreferences preferences = context.getSharedPreferences("index", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("index", flag);
		editor.commit();

	}

	/**
	 * Uses str as both the preference file name and the key, so each saved string lives in its own
	 * file and readString must be given the same str to get it back.
	 */
	public static void saveString(Context context, String str, String value) {
		SharedPreferences preferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(str, value);
		editor.commit();
	}

	/**
	 * Installs a CursorTouchListener so the cursor becomes visible whenever the field is touched.
	 */
	public static void enableCursorOnTouch(EditText editText) {
		editText.setOnTouchListener(new CursorTouchListener(editText));
	}

	public static int getIndex(Context ctx) {
		// 5000 is returned when nothing was saved, when the saved text is empty, or when it is not
		// a valid int, since the parse error is caught and ignored.
		int result = 5000;
		String flag = "";
		try {
			SharedPreferences preferences = ctx.getSharedPreferences("index", Context.MODE_PRIVATE);
			flag = preferences.getString("index", "");
			if (!flag.equals("") && flag != null && flag.length() != 0) {
				result = Integer.parseInt(flag);
			}
		} catch (Exception e) {

		}
		return result;
	}

	public static String readString(Context ctx, String str) {
		String flag = "";
		try {
			SharedPreferences preferences = ctx.getSharedPreferences(str, Context.MODE_PRIVATE);
			flag = preferences.getString(str, "");
			// Returns null, never an empty string, both when no value was stored and when the
			// stored value is empty, so callers must check for null.
			if (!flag.equals("") && flag != null) {

			} else {
				flag = null;
			}
		} catch (Exception e) {
			flag = null;

		}
		return flag;
	}

	/**
	 * Writes the same file and key as saveString but on a new thread and returns at once, so a
	 * readString call made right after may still see the old value.
	 */
	public static void saveStringAsync(final Context ctx, final String str, final String value) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences preferences = ctx.getSharedPreferences(str, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString(str, value);
				editor.commit();
			}
		}).start();
	}

	/**
	 * 将JSON数组解析为List<Map<String,String>>，只保留jsonKeys中存在的字段
	 */
	public static List<Map<String, String>> parseJsonArray(String json) {
		// One map per array element; fields are read with getString, which gives text for
		// non-string values, and a missing field makes getString throw, which the inner catch
		// swallows so that key is simply absent from the map.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				JSONObject jsonObject = array.getJSONObject(i);
				for (int j = 0; j < jsonKeys.length; j++) {
					try {
						if (jsonObject.getString(jsonKeys[j]) != null) {
							map.put(jsonKeys[j], jsonObject.getString(jsonKeys[j]));
						}
					} catch (Exception e) {

					}
				}
				list.add(map);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Fixed absolute path, unlike rootDir and pictureDir, which are built from the external
	 * storage directory when the class loads.
	 */
	public static String imageDir = "/sdcard/appvendor/myImage/";
	public static String charset = "utf-8";// 设置编码
	public static String rootDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "cheyima" + File.separator;

	/**
	 * Same location as rootDir plus a picture subfolder, computed separately rather than from
	 * rootDir; both end with a separator so a file name can be appended directly.
	 */
	public static String pictureDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "cheyima" + File.separator + "picture" + File.separator;

	// 服务器地址：系统属性cheyima.server可指向其他服务器（如本机的测试服务器）
	public static String serverUrl = System.getProperty("cheyima.server", "http://appyun.carapp.example");
	/**
	 * dealerUrl and appBaseUrl read the same system property as serverUrl, so once it is set all
	 * three, along with the image and search bases below, resolve to that one address.
	 */
	public static String dealerUrl = System.getProperty("cheyima.server", "http://dealer.carapp.example");
	public static String appBaseUrl = System.getProperty("cheyima.server", "http://appyun.carapp.example");
	/**
	 * Depends on appBaseUrl being declared above it, because static fields are initialised in
	 * textual order.
	 */
	public static String goodsImageUrl = appBaseUrl + "/AHWCYMGODImage/";
	public static String gprImageUrl = System.getProperty("cheyima.server", "http://www.carapp.example:1956") + "/AHWGPRImageS/";
	public static String o2oImageUrl = System.getProperty("cheyima.server", "http://o2o.carapp.example") + "/TImage/";
	/**
	 * Every endpoint below is concatenated from serverUrl once, during class initialisation;
	 * assigning a new serverUrl later leaves them unchanged, so the property has to be set before
	 * AppConfig is first used.
	 */
	public static String registerUrl = serverUrl + "/CYMUsersRegisterHandler.ashx";
	public static String sendPasswordCodeUrl = serverUrl + "/sendpasswordcodeHandler.ashx";
	public static String loginUrl = serverUrl + "/CYMUsersLoginHandler.ashx";
	public static String loginWrongFirstTimeUrl = serverUrl
			+ "/CYMUsersLoginWrongFirstTimeHandler.ashx";
	public static String thirdPartyRegisterUrl = serverUrl + "/ThirdpartyRegisterHandler.ashx";
	public static String domeImageUrl = serverUrl + "/DomeImageHandler.ashx";
	public static String carIndentUrl = serverUrl + "/CarindentHandler.ashx";
	public static String mapResponseNotEndTimeUrl = serverUrl
			+ "/HandlerMapResponseNotEndTime.ashx";
	public static String carUpkeepUrl = serverUrl + "/CarupkeepHandler.ashx";
	public static String qczjCarUpkeepUrl = serverUrl + "/QCZJCarupkeepHandler.ashx";
	public static String cheBaoCarCompositeUrl = serverUrl
			+ "/CheBaoCarCompositeHandler.ashx";
	public static String cheBaoCarLineUrl = serverUrl + "/CheBaoCarLineHandler.ashx";
	public static String carBrandGiveMaintainUrl = serverUrl
			+ "/CarBrankGiveMaintainHandler.ashx";
	public static String areaSelectAllUrl = serverUrl + "/AreaSelectAllHandler.ashx";
	public static String merchantSelectRangeXyUrl = serverUrl
			+ "/CYMMerchantSelectRangeXYHandler.ashx";
	public static String merchantValetSelectAllUrl = serverUrl
			+ "/CYMMerchantValetSelectAllHandler.ashx";
	public static String cheBrandUrl = serverUrl + "/CYMChebrandHandler.ashx";
	public static String carTimeUrl = serverUrl + "/CYMCarTimeHandler.ashx";
	public static String usersTextSelectLikeAllUrl = serverUrl
			+ "/UsersTextSelectLIKEAllHandler.ashx";
	public static String usersTextSelectMerchantUrl = serverUrl
			+ "/UsersTextSelectCYMMerchantHandler.ashx";
	public static String userUpdatePasswordUrl = serverUrl
			+ "/CYMUserUpdateForCYMUsersPasswordHandler.ashx";
	public static String merchantOfOnePhoneUrl = serverUrl
			+ "/CYMMerchantOfOnePhoneHandler.ashx";
	public static String usersMessagesNumberUrl = serverUrl
			+ "/CYMUsersMessagesNumberHandler.ashx";
	public static String usersMessagesLoginUrl = serverUrl
			+ "/CYMUsersMessagesLoginHandler.ashx";
	public static String userManageCarManageUrl = serverUrl
			+ "/CYMUserManageAndCarManangeGiveAPPHandler.ashx";
	public static String usersMessagesUpdateUrl = serverUrl
			+ "/CYMUsersMessagesUpdateHandler.ashx";
	public static String usersCarMessageAddUrl = serverUrl
			+ "/CYMUsersCarMessageAddHandler.ashx";
	public static String usersCarMessageSelectUrl = serverUrl
			+ "/CYMUsersCarMessageSelectforCYMUsersIdHandler.ashx";
	public static String usersCarMessageUpdateUrl = serverUrl
			+ "/CYMUsersCarMessageUpdateHandler.ashx";
	public static String carMaintainTimeUrl = serverUrl
			+ "/CYMCarMaintainTiemAndPackageMaintainTiemHandler.ashx";
	public static String merchantSelectRangeXyRepairUrl = serverUrl
			+ "/CYMMerchantSelectRangeXYMerchant4SOrRepairOneHandler.ashx";
	public static String merchantRankUrl = serverUrl + "/CYMMerchantRankHandler.ashx";
	/**
	 * Holds the same address as merchantRankUrl; several other Alt and Second fields below
	 * likewise repeat an endpoint already defined.
	 */
	public static String merchantRankAltUrl = serverUrl + "/CYMMerchantRankHandler.ashx";
	public static String addCarTimeUrl = serverUrl + "/AddCYMCarTiemHandler.ashx";
	public static String merchantRepairUrl = serverUrl + "/CYMMerchantMerchantRepairHandler.ashx";
	public static String addressImageUrl = serverUrl + "/CYMAddressImageHandler.ashx";
	public static String addCollectMerchantUrl = serverUrl + "/AddCYMUserscollectMerchantHandler.ashx";
	public static String selectCollectMerchantUrl = serverUrl + "/SelectCYMUserscollectMerchantHandler.ashx";
	public static String deleteCollectMerchantUrl = serverUrl + "/DelCYMUserscollectMerchantHandler.ashx";
	public static String merchantOfOneXyUrl = serverUrl + "/CYMMerchantOfOneXYHandler.ashx";
	public static String feedbackUrl = serverUrl + "/CYMFeedbackHandler.ashx";
	public static String userSubsidyUrl = serverUrl + "/UserRequestsForsubsidyHandler.ashx";
	public static String crowdMessageUrl = serverUrl + "/CrowdMessageInteractive.ashx";
	public static String crowdMessageAltUrl = serverUrl + "/CrowdMessageInteractive.ashx";
	public static String queryMessageProblemUrl = serverUrl
			+ "/QueryCYMUsersMessageAndProblem.ashx";
	public static String messageInteractiveReturnUrl = serverUrl
			+ "/MessageInteractiveReturnHandler.ashx";
	public static String qczjNewMaintenanceDataUrl = serverUrl
			+ "/QCZJNewMaintenanceDataHandler.ashx";
	public static String carTimeAltUrl = serverUrl + "/CYMCarTimeHandler.ashx";
	public static String carTimeSecondUrl = serverUrl + "/CYMCarTimeHandler.ashx";
	public static String takeItBackSendPasswordCodeUrl = serverUrl
			+ "/CYMUsersTakeItBacksendpasswordcodeHandler.ashx";
	public static String takeItBackUrl = serverUrl + "/CYMUsersTakeItBackHandler.ashx";
	public static String carLineRelevanceUrl = serverUrl
			+ "/CYMCarLineRelevanceCheBaoCarLineGiveCarCompositeHandler.ashx";
	public static String newMaintenanceDataProductUrl = serverUrl
			+ "/NewMaintenanceDataHandlerProductDC.ashx";
	public static String shippingAddressUrl = serverUrl
			+ "/CYMUsersShippingAddressHandler.ashx";
	public static String fabricOrderUrl = serverUrl + "/NewCYMUsersFabricOrderHandler.ashx";
	public static String voucherUrl = serverUrl + "/CYMVoucherHandler.ashx";
	public static String postFabricOrderPriceUrl = serverUrl
			+ "/PostNewCYMUsersFabricOrderPriceHandler.ashx";
	public static String activityUrl = serverUrl + "/CYMActivityHandler.ashx";
	public static String insertFabricOrderPaySuccessUrl = serverUrl
			+ "/NewInsertNewCYMUsersFabricOrderPaySuccessHandler.ashx";
	public static String userQueryFabricOrderUrl = serverUrl
			+ "/CYMUserQueryNewCYMUsersFabricOrderHandler.ashx";
	public static String shoppingIntegralUrl = serverUrl
			+ "/CYMUsersShoppingIntegralHandler.ashx";
	public static String fabricOrderAltUrl = serverUrl + "/NewCYMUsersFabricOrderHandler.ashx";
	public static String queryGoodsParameterUrl = serverUrl
			+ "/QueryGOODSParameterFromIdHandler.ashx";
	public static String goodsParameterRecommendUrl = serverUrl
			+ "/APPGOODSParameterRecommendHandler.ashx";
	public static String merchantComboUrl = serverUrl + "/CYMMerchantComBoHandler.ashx";
	public static String merchantComboMessageUrl = serverUrl
			+ "/CYMMerchantComBoMessageHandler.ashx";
	public static String merchantComboVipMessageUrl = serverUrl
			+ "/CYMMerchantComBoVipMessageHandler.ashx";
	public static String activityAltUrl = serverUrl + "/CYMActivityHandler.ashx";
	public static String apkReleaseUrl = serverUrl + "/ApkReleaseHandler.ashx";
	public static String horseLampUrl = serverUrl + "/TrottingHorseLampHandler.ashx";
	public static String technicianUrl = serverUrl + "/TechnicianHandler.ashx";
	public static String technicianAltUrl = serverUrl + "/TechnicianHandler.ashx";
	public static String pushUserNewsUrl = serverUrl + "/pushUserNewsHandler.ashx";
	public static String messageInteractiveReturnAltUrl = serverUrl + "/MessageInteractiveReturnHandler.ashx";
	public static String consultationPostBarReturnUrl = serverUrl + "/CYMConsultationPostBarReturnHandler.ashx";
	public static String technicianRegisterRecommendUrl = serverUrl + "/CYMTechnicianRegisterRecommendHandler.ashx";
	public static String usersOrderServeUrl = serverUrl + "/CYMUsersOrderServeHandler.ashx";
	public static String usersOrderServeAltUrl = serverUrl + "/CYMUsersOrderServeHandler.ashx";
	public static String merchantNoNModelComboUrl = serverUrl + "/CYMMerchantNoNModelComboHandler.ashx";
	public static String merchantNoNModelComboAltUrl = serverUrl + "/CYMMerchantNoNModelComboHandler.ashx";
	public static String usersFacilityUrl = serverUrl + "/CYMUsersFacilityHandler.ashx";
	public static String queryRobRedPacketUrl = serverUrl + "/QueryRobRedPacketHandler.ashx";
	public static String queryTcByKeywordUrl = serverUrl + "/CYMUsersQueryTcFromKeyWordWay.ashx";
	public static String queryTcByKeywordAltUrl = serverUrl + "/CYMUsersQueryTcFromKeyWordWay.ashx";
	public static String orderMerchantServeUrl = serverUrl + "/OrderCYMMerchantServeHandler.ashx";
	public static String garageUrl = serverUrl + "/CYMGarageHandler.ashx";
	
	public static String mainTypeListUrl = serverUrl + "/CYMMainTypeList.ashx";

	public static String userQueryFabricOrderAltUrl = serverUrl
			+ "/CYMUserQueryNewCYMUsersFabricOrderHandler.ashx";
	public static String userQueryVipServerUrl = serverUrl + "/CYMUserQueryVipServer.ashx";
	public static String serverInsertFabricOrderPaySuccessUrl = serverUrl
			+ "/NewServerInsertNewCYMUsersFabricOrderPaySuccessHandler.ashx";
	
	public static String zhidaoSearchUrl = System.getProperty("cheyima.server", "http://zhidao.carapp.example") + "/Home.aspx/Search";
	public static String zhidaoQuestionInfoUrl = System.getProperty("cheyima.server", "http://zhidao.carapp.example") + "/Home.aspx/GetQuestionInfoByQuesId";

	
	/**
	 * Does not read the system property, so it keeps its fixed host when the other bases are
	 * redirected; it ends with the query parameter name, so the caller appends the combo id
	 * directly.
	 */
	public static String shareComboUrl = "http://o2o.carapp.example/ShareTC.htm?CYMMerchantNoNModelComboId=";

	
	
	
	public static String inspectionTypeNames[] = { "代办机动车年检", "代办驾驶证年检", "代办机动车行驶证",
			"补办驾驶证", "补办号牌", "驾照降级", "正常换证" };

	/**
	 * The 31 one-character province abbreviations used as vehicle plate prefixes, held as separate
	 * strings.
	 */
	public static String[] provinceAbbreviations = { "京", "沪", "津", "冀", "豫", "云", "辽", "黑",
			"湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵",
			"粤", "青", "藏", "川", "宁", "琼", "渝" };

	/**
	 * Drawable resource ids resolved through R; the array order is the only link between an index
	 * and its icon.
	 */
	public static int[] iconResIds = { R.drawable.icon_userface, R.drawable.icon_grow,
			R.drawable.icon_tie, R.drawable.icon_pinglun, R.drawable.icon_tag, R.drawable.icon_lou,
			R.drawable.icon_cftx, R.drawable.icon_dafu_new, R.drawable.icon_dafu_acc,
			R.drawable.icon_dafu_diz };
	/**
	 * Whitelist for parseJsonArray: only these field names are copied from each object, and every
	 * other field is dropped.
	 */
	public static String[] jsonKeys = { "isChoose", "unReadNumb", "TechnicianMainBrank",
			"TechnicianName", "TechnicianNVQType", "TechnicianGender", "TechnicianAge", "img_path",
			"TechnicianNVQLevel", "username", "CompanyNameNow", "TechnicianSERVICES", "name",
			"TechnicianWorkExperience", "shortName" };
	
	/**
	 * Fetches the full installed package list with no extra flags and checks for an exact,
	 * case-sensitive name match; a null list from the PackageManager is treated as nothing
	 * installed.
	 */
	public static boolean isPackageInstalled(Context context, String packageName){
		PackageManager pManager = context.getPackageManager();
		List<PackageInfo> packages = pManager.getInstalledPackages(0);
		List<String> packagesStr = new ArrayList<String>();
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo pinfo = packages.get(i);
				String name = pinfo.packageName;
				packagesStr.add(name);
			}
		}
		return packagesStr.contains(packageName);

	}
}
