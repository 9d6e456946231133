/*
 * Builds the launcher activity through its whole startup and renders its decor view into a bitmap
 * the size of the laid-out window. Only after saving the image does it require that the launcher
 * is the calendar and that all 24 doors are on screen.
 */
package fenvedex.tools.weihnachten2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the launcher activity comes from the manifest's MAIN/LAUNCHER
 * intent; what its screen shows is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void startsTheCalendarWithItsDoors() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The class is loaded by name from the resolved component, so the test follows whatever
		// activity the manifest declares.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume and makes the window visible, so the decor view has
		// a real size before it is drawn.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// because FileOutputStream does not create folders.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// Checked after the screenshot, so the image is written even when this assertion fails.
		assertEquals(Advent.class, launcher);
		// isShown is true only when the door and every one of its ancestors are visible and
		// attached to the window.
		for (int door = 1; door <= 24; door++)
			assertTrue(activity.findViewById(context.getResources().getIdentifier("tor" + door, "id", context.getPackageName())).isShown());
	}
}
