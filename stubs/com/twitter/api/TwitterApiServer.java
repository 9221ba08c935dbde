package com.twitter.api;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** Stand-in for the Twitter API server, for one account, on 127.0.0.1. */
public class TwitterApiServer {
  private static TwitterApiServer running = null;
  private final String screenName;
  private final String password;
  public final List<String> statuses = new ArrayList<>();
  public final List<String> follows = new ArrayList<>();

  private TwitterApiServer(String screenName, String password) {
    this.screenName = screenName;
    this.password = password;
  }

  /** Starts the server once and points twitter4j at it, before twitter4j reads its configuration. */
  public static synchronized TwitterApiServer start(String screenName, String password) throws Exception {
    if (running == null) {
      running = new TwitterApiServer(screenName, password);
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", running::handle);
      server.start();
      String base = "127.0.0.1:" + server.getAddress().getPort() + "/";
      System.setProperty("twitter4j.restBaseURL", "http://" + base + "1.1/");
      // twitter4j turns an access token URL that starts with "http://" into "https://".
      System.setProperty("twitter4j.oauth.accessTokenURL", "HTTP://" + base + "oauth/access_token");
      System.setProperty("twitter4j.oauth.consumerKey", "consumer-key");
      System.setProperty("twitter4j.oauth.consumerSecret", "consumer-secret");
    }
    return running;
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<>();
    for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
      String[] parts = pair.split("=", 2);
      params.put(parts[0], URLDecoder.decode(parts[parts.length - 1], StandardCharsets.UTF_8));
    }
    String path = exchange.getRequestURI().getPath();
    String user = params.get("screen_name");
    if (path.equals("/oauth/access_token")) {
      boolean known = screenName.equals(params.get("x_auth_username")) && password.equals(params.get("x_auth_password"));
      reply(exchange, known ? 200 : 401, known ? "oauth_token=1-token&oauth_token_secret=secret" : error(32, "Could not authenticate you."));
    } else if (path.endsWith("statuses/update.json") && statuses.add(params.get("status"))) {
      reply(exchange, 200, "{\"id\":" + statuses.size() + ",\"created_at\":\"Sat Dec 12 05:45:00 +0000 2026\",\"user\":{\"id\":1}}");
    } else if (path.endsWith("friendships/create.json") && !screenName.equals(user) && follows.add(user)) {
      reply(exchange, 200, "{\"id\":" + (follows.size() + 1) + ",\"screen_name\":\"" + user + "\"}");
    } else {
      reply(exchange, 403, error(158, "You can't follow yourself."));
    }
  }

  private static String error(int code, String message) {
    return "{\"errors\":[{\"code\":" + code + ",\"message\":\"" + message + "\"}]}";
  }

  private static void reply(HttpExchange exchange, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(code, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }
}
