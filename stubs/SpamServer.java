// Stand-in for the remote spam-scoring server (port 8405), which these machines cannot reach.
// It scores each getSpamScores request by keywords, not as the real server does.
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Serves each connection in turn on port 8405: reads header lines up to a blank one, takes the
 * body length from Content-Length, parses the JSON body's first item content, then picks the
 * keyword row with the most hits (ties keep the earlier row) and replies with one item holding
 * that type and score.
 */
public class SpamServer {
	// 타입별 키워드 (첫 칸은 타입)
	static final String[][] keywords = {
		{"adult", "성인", "야동", "adult", "porn"},
		{"bar", "유흥", "룸살롱", "나이트", "bar"},
		{"chauffeur", "대리운전", "대리기사", "chauffeur"},
		{"fortune", "운세", "사주", "타로", "fortune"},
		{"gamble", "도박", "카지노", "바카라", "casino", "bet"},
		{"game", "게임", "아이템", "game"},
		{"internet", "인터넷", "사은품", "internet"},
		{"illegaldrugs", "비아그라", "의약품", "viagra", "drug"},
		{"loan", "대출", "저금리", "이자", "loan"},
		{"property", "부동산", "분양", "아파트", "property"},
		{"etc", "광고", "홍보", "무료", "free"},
	};

	public static void main(String[] args) throws Exception {
		try (ServerSocket server = new ServerSocket(8405)) {
			System.out.println("spam stand-in listening on port 8405");
			while (true) {
				try (Socket socket = server.accept()) {
					answer(socket);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 헤더를 읽고 Content-Length만큼 본문을 읽은 뒤 점수를 답함
	@SuppressWarnings("unchecked")
	static void answer(Socket socket) throws Exception {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		int length = 0;
		String line;
		while (!(line = readLine(in)).isEmpty()) {
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		byte[] body = new byte[length];
		in.readFully(body);
		JSONObject request = (JSONObject)JSONValue.parse(new String(body, "UTF-8"));
		JSONObject params = (JSONObject)((JSONObject)request.get("methodcall")).get("params");
		JSONArray items = (JSONArray)((JSONObject)params.get("contents")).get("item");
		String content = ((JSONObject)items.get(0)).get("content").toString().toLowerCase();

		String type = "none";
		int best = 0;
		for (String[] row : keywords) {
			int hits = 0;
			for (int i = 1; i < row.length; i++) {
				if (content.contains(row[i])) {
					hits++;
				}
			}
			if (hits > best) {
				best = hits;
				type = row[0];
			}
		}
		// 적중이 늘수록 100에 가까워짐: 1개 50, 2개 66.7, 3개 75
		String score = best == 0 ? "0" : String.valueOf(Math.round(1000.0 * best / (best + 1)) / 10.0);
		JSONObject item = new JSONObject();
		item.put("type", type);
		item.put("score", score);
		JSONArray list = new JSONArray();
		list.add(item);
		String reply = "{\"result\":{\"item\":" + list + "},\"code\":\"0\"}";
		byte[] bytes = reply.getBytes("UTF-8");
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/json; charset=UTF-8\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
		out.write(bytes);
		out.flush();
	}

	static String readLine(DataInputStream in) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != '\n') {
			if (b < 0) {
				throw new java.io.EOFException();
			}
			line.write(b);
		}
		return line.toString("UTF-8").trim();
	}
}
