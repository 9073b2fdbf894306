package org.cocos2dx.javascript;

import android.os.Bundle;

import com.xm.demo.H5Interface;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's Activity: starts the native bridge with the game and stops it with the game.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H5Interface.init(this);
    }

    @Override
    protected void onDestroy() {
        // The bridge is stopped before the super call, while the Activity is still whole.
        H5Interface.destroy();
        super.onDestroy();
    }
}
