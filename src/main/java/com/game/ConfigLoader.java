/*
 * Fetches a configuration string from ServerApi when run and copies its "@"-separated fields into
 * the static debug, info, ad and ad-probability settings of GameConfig, which other code reads.
 */
package com.game;

import com.game.util.ServerApi;

import java.net.HttpURLConnection;

/**
 * <b>Name</b> ConfigLoader<br/>
 * <b>Description</b> Configuration loader class<br/>
 * <br/>
 * 
 */

final class ConfigLoader implements Runnable {

  final Game owner;   // owner
  HttpURLConnection connection = null;   // connection

  ConfigLoader(final Game owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // read configuration: debug@info@ads@scale
    String result = ServerApi.readConfiguration();
    if (result != null) {
      String[] temp = result.split("@");
      if (temp[0].equals("1")) {
        GameConfig.debugLogEnabled = true;
      }
      if (temp.length > 1 && temp[1].equals("1")) {
        GameConfig.debugLogInfo = true;
      }
      if (temp.length > 2 && temp[2].equals("0")) {
        GameConfig.showAds = false;
      }
      try {
        // The fourth field is a percentage, so "25" gives 0.25; a missing field or unparsable text
        // throws, and the value falls back to 0.5.
        GameConfig.adProbability = Float.parseFloat(temp[3]) / 100.0f;
      } catch (Exception e) {
        GameConfig.adProbability = 0.5f;
      }
    }
  }
}
