/*
 * Checks RequestSender against the stub server's handler as plain JUnit. A well-formed message
 * returns the reply bytes, while a rejected message or a refused connection gives null rather than
 * an exception.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import stubserver.WebServiceStub;

public class RequestSenderTest {

	@Test
	public void repliesComeBackAndFailuresGiveNull() throws Exception {
		WebServiceStub.start();
		byte[] reply = new RequestSender(WebServiceStub.BASE_URL + "Handler.aspx")
				.send("{\"messagehead\":{\"messagetype\":200,\"isencrypt\":false},\"messagebody\":{\"content\":\"{}\"}}");
		// The escaped quotes show that the reply carries its content as JSON inside a JSON string.
		assertTrue(new String(reply, StandardCharsets.UTF_8).contains("\\\"result\\\":210"));

		// a message the server rejects, and a port where nobody listens
		assertNull(new RequestSender(WebServiceStub.BASE_URL + "Handler.aspx").send("not json"));
		assertNull(new RequestSender("http://127.0.0.1:1/Handler.aspx").send("{}"));
	}
}
