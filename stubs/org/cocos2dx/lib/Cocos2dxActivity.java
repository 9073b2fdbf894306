package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Stand-in for the Cocos2d-x engine's Activity (the engine is not rebuilt): a plain full-screen
 * dark view stands for the game, and the "GL thread" is the main thread's queue.
 */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View game = new View(this);
        game.setBackgroundColor(Color.DKGRAY);
        setContentView(game);
    }

    /**
     * Posts to the main thread here, unlike Cocos2d-x, which queues the runnable onto its GL
     * thread.
     */
    public void runOnGLThread(Runnable runnable) {
        new Handler(getMainLooper()).post(runnable);
    }
}
