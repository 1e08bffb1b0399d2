// Stand-in for the analytics server, which cannot be had here. It listens on the loopback address at
// the port given to it, takes POST /link/v1/analytics, prints each body it receives and answers 204.
// Run: java stubs/analytics-server/AnalyticsServer.java 8080
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AnalyticsServer {
  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(args[0]);
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/link/v1/analytics", exchange -> {
      boolean taken = exchange.getRequestMethod().equals("POST")
          && exchange.getRequestURI().getPath().equals("/link/v1/analytics");
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      if (taken) System.out.println(body);
      exchange.sendResponseHeaders(taken ? 204 : 404, -1);
      exchange.close();
    });
    server.start();
    System.out.println("Analytics stand-in on http://127.0.0.1:" + port + "/link/v1/analytics");
  }
}
