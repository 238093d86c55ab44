/*
 * Checks RequestSpamApi against a one-shot local server on its port: serve records the JSON body
 * line it receives and writes a fixed reply, and each test calls request and then joins the thread
 * before checking the body or the parsed score and type.
 */
package brareTo;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class RequestSpamApiTest {
	private String body;// 포트에 도착한 요청 본문

	// 포트 8405에서 요청 하나를 받아 reply로 답한 뒤 연결을 끊음
	private Thread serve(final String reply) throws Exception {
		// The socket is bound before the thread starts, so it is already listening when request
		// connects.
		final ServerSocket server = new ServerSocket(RequestSpamApi.port);
		Thread t = new Thread(() -> {
			try (server; Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
				String line;
				// Skips header lines until one beginning with "{", so the body must arrive on one
				// line.
				while ((line = in.readLine()) != null && !line.startsWith("{")) {
				}
				body = line;
				OutputStream out = s.getOutputStream();
				out.write(reply.getBytes("UTF-8"));
				out.flush();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		t.start();
		return t;
	}

	@Test
	public void requestScoresContent() throws Exception {
		Thread t = serve("HTTP/1.1 200 OK\r\n\r\n{\"result\":{\"item\":[{\"type\":\"loan\",\"score\":\"87.6\"}]},\"code\":\"0\"}\r\n");
		RequestSpamApi api = new RequestSpamApi("10.1.2.3", "board.example");
		// Another instance is created here, so the asserts below fail if it changes what api
		// sends.
		new RequestSpamApi("10.9.9.9", "other.example");// 다른 사용자의 요청 객체
		assertTrue(api.request("저금리 대출 안내"));
		// The join makes body safe to read here.
		t.join();
		assertTrue(body.contains("\"method\":\"getSpamScores\""));
		assertTrue(body.contains("\"content\":\"저금리 대출 안내\""));
		assertTrue(body.contains("\"ip\":\"10.1.2.3\""));
		assertTrue(body.contains("\"domain\":\"board.example\""));
		// The reply carries score "87.6", and the test expects 87 from it.
		assertEquals(87, api.getSpamScore());
		assertEquals("대출", api.getSpamType());
	}

	@Test
	public void emptyReplyFails() throws Exception {
		// The server closes the connection without sending anything.
		Thread t = serve("");
		assertFalse(new RequestSpamApi("10.1.2.3", "board.example").request("안녕하세요"));
		t.join();
	}

	@Test
	public void noServerFails() {
		// Nothing listens on the port here.
		assertFalse(new RequestSpamApi("10.1.2.3", "board.example").request("안녕하세요"));
	}
}
