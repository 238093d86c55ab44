package brareTo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

public class RequestSpamApi {
	public static final int port = 8405;// 포트번호
	public static final String api_url = System.getProperty("brareTo.api_url", "antispam.spamcop.or.kr");// url
	public static final String plugin = "OpenAPI(JSP)";// plugin 이름
	public String ip;// 사용자 ip
	public String host;// 사용자 host
	
	// 심사 결과값
	private int score;// 스코어값
	private String type;// 스팸타입
	
	// 생성자
	// ip와 host 정보를 멤버변수에 남김
	public RequestSpamApi(String ip, String host) {
		this.ip = ip;
        this.host = host;
	}
	
	public boolean request(String content) {
		Socket socket = null;// 소켓
        PrintWriter out = null;
        BufferedReader in = null;
        String response = "";
        String message = "";// 전송할 정보
        String header = "";// 전송할 헤더
        
        try {
        	InetAddress address = InetAddress.getByName(api_url);// url로 fqdn
        	socket = new Socket(address,port);// 소켓 연결
        	in = new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8"));// 입력 스트림 버퍼
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),"UTF-8"));// 출력 스트림
            
            RequestGetSpamScores req = new RequestGetSpamScores();
            message = req.addContent(content, this.ip, this.host);// json 변수 생성 (content 입력)
            // Content-Length counts UTF-8 bytes, not chars: "안녕" is 2 chars but 6 bytes.
            // Connection: close makes the server end the stream, which ends the read loop.
            header =
   	                  "POST / HTTP/1.1\r\n" +
   	                  "Host: " + api_url + "\r\n" +
   	                  "Connection: close\r\n" +
   	                  "Content-Type: text/json; charset=UTF-8\r\n" +
   	                  "Content-Length: " + message.getBytes("UTF-8").length + "\r\n\r\n" +
   	                  message + "\r\n";
            
            out.println(header);// 전송
            out.flush();
            String read;
            while ((read = in.readLine()) != null){// 응답
                // readLine drops line breaks, so headers and body join into one string; JSONParse
                // finds the item by text search.
                response += read; // 값을 받으면 while문 반복
            }
            if (response.length() < 1){
                return false;
            }
            
            JSONParse parse = new JSONParse(response);
            String strScore = parse.getScore();// 결과의 score 값 저장
            // Score may be fractional; the cast truncates, so "87.6" gives 87.
            score = (int)Float.parseFloat(strScore);
            String engType = parse.getType();// 결과의 type 값 저장
            
         // type은 영어로 나오기때문에 한글로 저장
            if (engType.equals("adult")) {
                type = "성인";
            } else if (engType.equals("bar")) {
                type = "유흥업소";
            } else if (engType.equals("chauffeur")) {
                type = "대리운전";
            } else if (engType.equals("fortune")) {
                type = "운세";
            } else if (engType.equals("gamble")) {
                type = "도박";
            } else if (engType.equals("game")) {
                type = "게임";
            } else if (engType.equals("internet")) {
                type = "인터넷";
            } else if (engType.equals("illegaldrugs")) {
                type = "불법의약품";
            } else if (engType.equals("loan")) {
                type = "대출";
            } else if (engType.equals("property")) {
                type = "부동산";
            } else if (engType.equals("etc")) {
                type = "기타";
            } else if (engType.equals("none")) {
                type = "비스팸";
            }
            
            // 객체 해제
            out.close();
            in.close();
            socket.close();
            
            // False on an empty reply or any exception; a failure after the score is parsed still
            // leaves score updated.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { if (socket != null) socket.close(); } catch (Exception e) {}// 실패해도 소켓과 스트림 해제
        }
        return false;
	}
	
	// 사용자로부터 요청한 content 값을 심사한 score 값을 리턴해는 멤버함수 
	public int getSpamScore(){
		return score;
	}
	
	// 사용자로부터 요청한 content 값을 심사한 type 값을 리턴해는 멤버함수 
	public String getSpamType(){
		return type;
	}
}
