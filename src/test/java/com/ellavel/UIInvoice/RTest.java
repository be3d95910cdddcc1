/*
 * Checks under Robolectric that the generated R class matches the app's packaged resources. Each
 * static field of every nested R class is resolved back to its type and entry name, and the total
 * is pinned. Selected values are then read. The splash theme is applied before its attributes are
 * resolved, since resolution uses the context's current theme.
 */
package com.ellavel.UIInvoice;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  @Test
  public void eachIdResolvesToItsResource() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Resources resources = context.getResources();
    int ids = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // Style entries are named with dots, which R turns into underscores, so
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName() + "/" + name,
            resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        ids++;
      }
    }
    // Adding or removing any resource changes this total and fails the test.
    assertEquals(60, ids);

    assertEquals("UIInvoice", context.getString(R.string.app_name));
    assertEquals(0xff023c69, context.getColor(R.color.colorPrimary));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(context.getDrawable(R.drawable.splashscreen_logo));
    assertNotNull(context.getDrawable(R.mipmap.ic_launcher));
    try (InputStream keep = resources.openRawResource(R.raw.keep)) {
      assertTrue(new String(keep.readAllBytes(), UTF_8).contains("<resources/>"));
    }

    context.setTheme(R.style.Theme_App_SplashScreen);
    TypedArray theme = context.obtainStyledAttributes(
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    // Indexes follow the attribute array order, and the default 0 fails the check unless the theme
    // resolves the colour.
    assertEquals(context.getColor(R.color.colorPrimary), theme.getColor(0, 0));
    assertEquals(context.getColor(R.color.splashscreen_background), theme.getColor(1, 0));
    theme.recycle();
  }
}
