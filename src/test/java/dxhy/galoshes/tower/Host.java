package dxhy.galoshes.tower;

import android.app.Application;

import dxhy.galoshes.tower.stub.StubServer;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program under Robolectric as a device would: the app's native library folder set,
 * and the stand-in servers running at the addresses of the app's settings.
 */
public class Host {

    public static AppActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity starts, which points the native library folder at dataDir/lib.
        app.getApplicationInfo().nativeLibraryDir = new File(app.getDataDir(), "lib").getPath();
        // The servers start before the activity so its first requests find them.
        StubServer.start(app);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }
}
