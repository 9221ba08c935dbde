package com.twitter.api;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Stand-in for the Twitter API server, for one account, on 127.0.0.1; it keeps what it was sent. */
public class TwitterApiServer {
  private final String screenName;
  private final String password;
  public final List<String> statuses = new ArrayList<>();
  public final List<String> follows = new ArrayList<>();

  private TwitterApiServer(String screenName, String password) {
    this.screenName = screenName;
    this.password = password;
  }

  /** Points twitter4j, before its first use, at a new server. */
  public static TwitterApiServer start(String screenName, String password) throws IOException {
    TwitterApiServer running = new TwitterApiServer(screenName, password);
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", running::handle);
    server.start();
    String base = "127.0.0.1:" + server.getAddress().getPort() + "/";
    System.setProperty("twitter4j.restBaseURL", "http://" + base);
    // twitter4j turns an access token URL that starts with "http://" into "https://".
    System.setProperty("twitter4j.oauth.accessTokenURL", "HTTP://" + base + "access_token");
    System.setProperty("twitter4j.oauth.consumerKey", "key");
    System.setProperty("twitter4j.oauth.consumerSecret", "secret");
    return running;
  }

  /**
   * Requests carry no checked OAuth signature here, unlike the Twitter API.
   */
  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> form = new HashMap<>();
    for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
      String[] parts = pair.split("=", 2);
      form.put(parts[0], URLDecoder.decode(parts[parts.length - 1], UTF_8));
    }
    String path = exchange.getRequestURI().getPath();
    String user = form.get("screen_name");
    int code = 200;
    String body;
    if (path.equals("/access_token")) {
      boolean known = screenName.equals(form.get("x_auth_username")) && password.equals(form.get("x_auth_password"));
      code = known ? 200 : 401;
      body = known ? "oauth_token=1-token&oauth_token_secret=secret" : "{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}";
    } else if (path.equals("/statuses/update.json") && statuses.add(form.get("status"))) {
      body = "{\"id\":" + statuses.size() + "}";
    } else if (!screenName.equals(user) && follows.add(user)) {
      body = "{\"id\":" + (follows.size() + 1) + ",\"screen_name\":\"" + user + "\"}";
    } else {
      code = 403;
      body = "{\"errors\":[{\"code\":158,\"message\":\"You can't follow yourself.\"}]}";
    }
    exchange.sendResponseHeaders(code, body.getBytes(UTF_8).length);
    exchange.getResponseBody().write(body.getBytes(UTF_8));
    exchange.close();
  }
}
