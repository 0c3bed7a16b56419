package com.lorvitro.mobilepolice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JZXX server that the host's url_jzxx names: on 127.0.0.1, it answers
 * GET /extend?action=getJzxx&CID=c&LAC=l with the one-line record of that cell ("c,l" in the
 * table it is given), and 404 for a cell it does not hold.
 */
public class JzxxServer {
	private final HttpServer server;

	public JzxxServer(Map<String, String> records) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/extend", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			String record = "getJzxx".equals(query.get("action"))
					? records.get(query.get("CID") + "," + query.get("LAC")) : null;
			byte[] body = (record == null ? "" : record + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(record == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	/** What the host keeps under url_jzxx. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}
}
