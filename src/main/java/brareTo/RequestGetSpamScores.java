/*
 * Builds the JSON text for one spam-score request. A single item holds the plugin id, content, ip,
 * the current time and the host. That item sits in a one-element array under "item", nested as
 * methodcall → params → contents, with the method name beside contents.
 */
package brareTo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class RequestGetSpamScores {

	/*
	 * 사용자로부터 심사 요청할 content와 ip, host를 받아 정해진 Data의 json형식으로 리턴
	 */
	@SuppressWarnings("unchecked")
	public String addContent(String content, String ip, String host){
		JSONObject itemList = new JSONObject();// content
		// JSONObject 데이터 추가
		itemList.put("id",RequestSpamApi.plugin);//plugin
		itemList.put("content",content);// content
		itemList.put("ip",ip);// ip
		Date date = new Date();
		// The pattern uses a 24-hour clock and the JVM's default time zone.
		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		itemList.put("pubdate",form.format(date));// 작성 날짜
		itemList.put("domain",host);// host
		
		// Even a single item goes into an array.
		JSONArray itemArr = new JSONArray();
		itemArr.add(itemList);
		
		JSONObject itemObj = new JSONObject();
		itemObj.put("item",itemArr);
		
		JSONObject methodObj = new JSONObject();
		methodObj.put("method","getSpamScores");
		methodObj.put("contents",itemObj);
		
		JSONObject paramsObj = new JSONObject();
		paramsObj.put("params",methodObj);
		
		JSONObject obj = new JSONObject();
		obj.put("methodcall",paramsObj);
		
		return obj.toString();
	}
}
