package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;

/** Stand-in for Unity's player: it keeps and prints each message (GameObject, method, message). */
public class UnityPlayer {
  public static Activity currentActivity;
  public static final ArrayList<String[]> sent = new ArrayList<>();

  public static void UnitySendMessage(String obj, String method, String msg) {
    sent.add(new String[] {obj, method, msg});
    System.out.println("UnitySendMessage " + obj + "." + method + "(" + msg + ")");
  }
}
