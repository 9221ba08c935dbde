package com.twitter.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the Twitter API server, on 127.0.0.1 over HTTPS (twitter4j sends xAuth over HTTPS
 * only) with a certificate made by keytool at start. It knows one account, answers the xAuth
 * access token, statuses/update and friendships/create, and keeps what it received.
 */
public class TwitterApiServer {
  private static TwitterApiServer running = null;

  private final String screenName;
  private final String password;
  private final String token;
  public final List<String> statuses = new ArrayList<String>();
  public final List<String> follows = new ArrayList<String>();

  private TwitterApiServer(String screenName, String password) {
    this.screenName = screenName;
    this.password = password;
    this.token = "1-" + Integer.toHexString(screenName.hashCode());
  }

  /**
   * Starts the server once and points twitter4j at it, before twitter4j reads its configuration.
   */
  public static synchronized TwitterApiServer start(String screenName, String password) throws Exception {
    if (running == null) {
      File keyStore = File.createTempFile("twitter-api", ".p12");
      keyStore.delete();
      Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
          "-keystore", keyStore.getPath(), "-storepass", "changeit", "-keyalg", "RSA", "-alias", "api",
          "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2").inheritIO().start();
      if (keytool.waitFor() != 0) {
        throw new IOException("keytool failed");
      }
      KeyStore keys = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(keyStore)) {
        keys.load(in, "changeit".toCharArray());
      }
      KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagers.init(keys, "changeit".toCharArray());
      TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagers.init(keys);
      SSLContext tls = SSLContext.getInstance("TLS");
      tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
      HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

      running = new TwitterApiServer(screenName, password);
      HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.setHttpsConfigurator(new HttpsConfigurator(tls));
      server.createContext("/", running::handle);
      server.start();
      String base = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
      System.setProperty("twitter4j.restBaseURL", base + "1.1/");
      System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
      System.setProperty("twitter4j.oauth.consumerKey", "consumer-key");
      System.setProperty("twitter4j.oauth.consumerSecret", "consumer-secret");
    }
    return running;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    Map<String, String> params = parse(body);
    params.putAll(parse(exchange.getRequestURI().getRawQuery()));
    String path = exchange.getRequestURI().getPath();
    String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
    if (path.equals("/oauth/access_token")) {
      if (screenName.equals(params.get("x_auth_username")) && password.equals(params.get("x_auth_password"))) {
        reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret&user_id=1&screen_name=" + screenName);
      } else {
        reply(exchange, 401, error(32, "Could not authenticate you."));
      }
    } else if (!authorization.contains("oauth_token=\"" + token + "\"")) {
      reply(exchange, 401, error(89, "Invalid or expired token."));
    } else if (path.equals("/1.1/statuses/update.json")) {
      statuses.add(params.get("status"));
      reply(exchange, 200, "{\"id\":" + statuses.size() + ",\"text\":\"\",\"created_at\":\"Sat Dec 12 05:45:00 +0000 2026\",\"user\":" + user(1, screenName) + "}");
    } else if (path.equals("/1.1/friendships/create.json")) {
      String followed = params.get("screen_name");
      if (screenName.equalsIgnoreCase(followed)) {
        reply(exchange, 403, error(158, "You can't follow yourself."));
      } else {
        follows.add(followed);
        reply(exchange, 200, user(follows.size() + 1, followed));
      }
    } else {
      reply(exchange, 404, error(34, "Sorry, that page does not exist."));
    }
  }

  private static String user(int id, String screenName) {
    return "{\"id\":" + id + ",\"screen_name\":\"" + screenName + "\"}";
  }

  private static String error(int code, String message) {
    return "{\"errors\":[{\"code\":" + code + ",\"message\":\"" + message + "\"}]}";
  }

  private static Map<String, String> parse(String form) {
    Map<String, String> params = new HashMap<String, String>();
    for (String pair : form == null ? new String[0] : form.split("&")) {
      String[] parts = pair.split("=", 2);
      if (parts.length == 2) {
        params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
      }
    }
    return params;
  }

  private static void reply(HttpExchange exchange, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
    exchange.sendResponseHeaders(code, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }
}
