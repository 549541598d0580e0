/*
 * STAND-IN, not part of the product: a local replacement for the licence server that the
 * program's RegistrationDialog (ping.php, registrable.php, register.php on
 * checkpoint.novabureau.example) and the start-up check thread of MainApp (check.php on
 * checkpoint.licensing.example) post their forms to. It ALWAYS REFUSES: ping.php echoes the
 * PINGID (the connectivity check), every registration or check is answered as refused.
 * The program reaches it through the JVM's hosts-file setting (see the file "hosts" beside this
 * one): -Djdk.net.hosts.file=<that file>. Start (as root for port 80, the port of the URLs):
 *   java stubs/licensing/LicenceServer.java [port, default 80] [address, default 127.0.0.1]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LicenceServer {

  static Map<String, String> form(HttpExchange ex) throws IOException {
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
    Map<String, String> res = new HashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        res.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
      }
    }
    return res;
  }

  static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  static void reply(HttpExchange ex, String xml) throws IOException {
    byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml + "\n").getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
    String address = args.length > 1 ? args[1] : "127.0.0.1";
    HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
    server.createContext("/ping.php", ex -> {
      String ping = form(ex).getOrDefault("PINGID", "");
      System.out.println("ping.php PINGID=" + ping);
      reply(ex, "<PONG><PINGID>" + escape(ping) + "</PINGID></PONG>");
    });
    server.createContext("/registrable.php", ex -> {
      System.out.println("registrable.php KEY=" + form(ex).get("KEY") + " -> refused");
      reply(ex, "<REPLY><RESULT>#NOT_REGISTRABLE#</RESULT></REPLY>");
    });
    server.createContext("/register.php", ex -> {
      System.out.println("register.php NOM=" + form(ex).get("NOM") + " -> refused");
      reply(ex, "<REPLY><RESULT>#NOT_REGISTERED#</RESULT></REPLY>");
    });
    server.createContext("/check.php", ex -> {
      System.out.println("check.php FA_KEY=" + form(ex).get("FA_KEY") + " -> refused");
      reply(ex, "<REPLY><RESULT>#NOT_REGISTERED#</RESULT></REPLY>");
    });
    server.start();
    System.out.println("Licence server stand-in (always refuses) on " + address + ":" + port);
  }
}
