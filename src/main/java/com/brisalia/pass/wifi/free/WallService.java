/*
 * Live wallpaper that paints its whole surface black. Each engine redraws when it becomes visible
 * or its surface changes, and while visible it queues another redraw on its Handler every 500 ms.
 * The visible flag controls that loop, and each teardown callback clears the flag and removes any
 * queued task.
 */
package com.brisalia.pass.wifi.free;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class WallService extends WallpaperService {


    @Override
    public Engine onCreateEngine() {
        // Each call returns a new engine with its own handler, task and visible flag.
        return new WallEngine();
    }

    private class WallEngine extends Engine {


        private boolean visible = false;
        private final Handler handler = new Handler();
        /**
         * The handler posts this task so that each timed redraw runs drawFrame again.
         */
        private final Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };



        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null while the surface is not ready, so both the drawing
                // and the unlock check for it.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawRect(0,0,canvas.getWidth(),canvas.getHeight(),new Paint(){{setColor(Color.BLACK);}});
                }
            } finally {
                // Posting in finally releases the locked canvas even if drawing throws.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // Removing first keeps at most one drawTask queued, even when a callback calls
            // drawFrame while a timed redraw is still pending.
            handler.removeCallbacks(drawTask);
            // Keep redrawing while the wallpaper is visible
            if (visible) {
                handler.postDelayed(drawTask, 500);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {

            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawTask);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawTask);
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
            this.visible = false;
            handler.removeCallbacks(drawTask);
        }

    }
}
