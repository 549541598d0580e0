// STAND-IN, not the real service: replaces the launcher's ping server checkpoint.app.example/ping.php
// on this machine only. It answers a POST of PINGID=<id> with an XML document holding a fresh
// PONGID and the PINGID echoed back, which is what starter.PingThread checks.
// Start (port 80 is the one the launcher uses; binding it needs root):
//   java stubs/ping/PingServer.java [port]
// and start the launcher with -Djdk.net.hosts.file=stubs/ping/hosts so the name points here.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PingServer {
	public static void main(String[] args) throws Exception {
		int port = (args.length > 0) ? Integer.parseInt(args[0]) : 80;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ping.php", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String pingId = "";
			for (String pair : form.split("&"))
				if (pair.startsWith("PINGID="))
					pingId = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PING><PONGID>" + UUID.randomUUID()
					+ "</PONGID><PINGID>" + pingId.replace("&", "&amp;").replace("<", "&lt;") + "</PINGID></PING>";
			byte[] body = xml.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Ping stand-in listening on 127.0.0.1:" + port);
	}
}
