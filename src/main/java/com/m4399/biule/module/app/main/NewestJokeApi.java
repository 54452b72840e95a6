/*
 * Request description for the newest jokes list: a fixed path plus method and api type codes for
 * ListApi, with each JSON item turned into a JokeModel.
 */
package com.m4399.biule.module.app.main;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListApi;

/**
 * 请求最新笑话
 */
public class NewestJokeApi extends ListApi<JokeModel> {
  @Override
  public String getRequestUrl() {
    return "/User/User/getNew";
  }

  @Override
  public int getRequestMethod() {
    return 2;
  }

  @Override
  public int getApiType() {
    return 1;
  }

  @Override
  public JokeModel getItem(JsonObject json) {
    return JokeModel.from(json);
  }

  @Override
  public boolean requireEmptyOrNoMore() {
    return false;
  }
}
