package org.cocos2dx.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the 360 user API, a plain HTTP server on 127.0.0.1 at a free port:
 * GET /user/me.json?access_token=T answers a user (id, name, avatar, sex, area) made from T.
 */
public class UserApiServer {
	private final HttpServer mServer;

	public UserApiServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/user/me.json", exchange -> {
			String token = exchange.getRequestURI().getQuery().replaceFirst("^(.*&)?access_token=([^&]*).*$", "$2");
			byte[] body = ("{\"id\":\"id_" + token + "\",\"name\":\"user_" + token + "\",\"avatar\":\"\","
					+ "\"sex\":\"unknown\",\"area\":\"\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream output = exchange.getResponseBody()) {
				output.write(body);
			}
		});
		mServer.start();
	}

	// The address that the login callback reads, up to the access token.
	public String meUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/user/me.json?access_token=";
	}

	public void stop() {
		mServer.stop(0);
	}
}
