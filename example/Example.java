// A caller's part, as a JSP page would do it: score each argument for spam.
import brareTo.RequestSpamApi;

public class Example {
	public static void main(String[] args) {
		RequestSpamApi api = new RequestSpamApi("127.0.0.1", "localhost");// 글쓴이 ip, host
		for (String content : args) {
			boolean ok = api.request(content);
			System.out.println(content + " -> " + ok + ", score " + api.getSpamScore() + ", type " + api.getSpamType());
		}
	}
}
