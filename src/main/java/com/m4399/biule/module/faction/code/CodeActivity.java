/*
 * Screen hosting a single CodeFragment. start launches it through Doorbell and puts the scene
 * under CodeInfo.EXTRA_CODE_SCENE, which the fragment reads back in onInit.
 */
package com.m4399.biule.module.faction.code;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class CodeActivity extends SingleFragmentActivity {
    public CodeActivity() {
        initName("screen.faction.code");
    }

    @Override
    public Fragment onCreateFragment() {
        return new CodeFragment();
    }

    public static void start(Starter starter, int scene) {
        Doorbell.with(starter)
                .start(CodeActivity.class)
                .extra(CodeInfo.EXTRA_CODE_SCENE, scene)
                .ring();
    }

}
