/*
 * Runs the real app start once under Robolectric with native graphics, so the activity is created
 * through the manifest's Application and the services are registered as they would be on a device.
 * It reads the navigation bar title, the description and three visibilities straight from the view
 * tree. It then draws the decor view into an ARGB bitmap and writes that as a PNG file.
 */
package com.renralio.morsescreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.commonlib.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreen.activity.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here, with Robolectric as its host: opens PasswordActivity through the
 * manifest's Application, prints what the screen shows and draws it to
 * target/screenshots/password.png. Not a test: `mvn -q test -Dtest=PasswordScreenStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordScreenStart
{
	@Test
	public void start() throws Exception
	{
		PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
		XUINavigationBar bar = (XUINavigationBar)activity.findViewById(R.id.xuinb);
		System.out.println("application: " + activity.getApplication().getClass().getName());
		// The title is taken as the navigation bar's second child.
		System.out.println("title: " + ((TextView)bar.getChildAt(1)).getText());
		System.out.println("description: " + ((TextView)activity.findViewById(R.id.tv_description)).getText());
		System.out.println("set view visible: " + isShown(activity, R.id.vmcs));
		System.out.println("match view visible: " + isShown(activity, R.id.vmcm));
		System.out.println("Save/Reset visible: " + isShown(activity, R.id.ll_password));
		View root = activity.getWindow().getDecorView().getRootView();
		// createBitmap throws on a zero width or height, so this relies on the layout pass that
		// setup() runs.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The system property screenshot.dir moves the output; without it the file goes under
		// target/screenshots.
		File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "password.png");
		// mkdirs creates any missing folders and does nothing when they already exist.
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("screen drawn to " + out);
	}
	
	private static boolean isShown(PasswordActivity activity, int id)
	{
		return View.VISIBLE == activity.findViewById(id).getVisibility();
	}
}
