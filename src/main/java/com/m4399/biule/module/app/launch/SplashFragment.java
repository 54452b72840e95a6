/*
 * Welcome screen fragment that supplies only its page name and layout to the base fragment.
 */
package com.m4399.biule.module.app.launch;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;

/**
 * 欢迎页
 */
public class SplashFragment extends BaseFragment {
  @Override
  public String getName() {
    return "page.splash";
  }

  @Override
  public int getLayoutId() {
    return R.layout.m4399_fragment_splash;
  }
}
