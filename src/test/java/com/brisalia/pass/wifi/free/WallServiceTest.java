/*
 * Checks that the package manager resolves the wallpaper service intent to WallService. It then
 * checks that the engine keeps one repaint queued on the paused main looper 500 ms ahead while
 * visible, queues the next one after each runs, and leaves nothing queued once hidden or
 * destroyed.
 */
package com.brisalia.pass.wifi.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallServiceTest {

    @Test
    public void pickerFindsWallpaperWhichRepaintsEvery500msWhileVisible() {
        assertEquals(WallService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0).get(0).serviceInfo.name);

        WallpaperService.Engine engine = Robolectric.setupService(WallService.class).onCreateEngine();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs whatever service setup queued, so the later checks see only tasks the engine posts.
        looper.idle();
        engine.onVisibilityChanged(true);
        // The scheduled time is an uptime, so subtracting the current uptime gives the delay, here
        // 500.
        assertEquals(500, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
        // Advancing 500 ms runs the repaint, which must queue the next one again 500 ms ahead.
        looper.idleFor(Duration.ofMillis(500));
        assertEquals(500, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());

        engine.onVisibilityChanged(false);
        // Duration.ZERO means nothing is queued, so hiding the engine removed the pending repaint.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        // Becoming visible queues a task again, so the zero after onDestroy shows that destroying
        // also removes it.
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }
}
