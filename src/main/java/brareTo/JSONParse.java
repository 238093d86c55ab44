package brareTo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class JSONParse {
	JSONObject item;
	// 생성자
	public JSONParse(String message) {
		// 유효한 데이터만 변수 item에 저장하기 위한 과정
		String[] sp = message.split("item\":");// item 앞부분 split
		String[] sp2 = sp[1].split("},\"");// item 리스트 이후 부분 split
		
		JSONArray arr = (JSONArray)JSONValue.parse(sp2[0]);
		this.item = (JSONObject)arr.get(0);
	}
	/*
	 * 심사결과 type 값 반환
	 */
	public String getType(){
		String message = this.item.get("type").toString();
		return message;
	}
	/*
	 * 심사결과  score 값 반환
	 */
	public String getScore(){
		String message = this.item.get("score").toString();
		return message;
	}
}
