/*
 * Robolectric tests of the app's packaged manifest and resources. launch resolves the package's
 * launch intent, checks the declared theme, label and icon, then creates that activity and
 * confirms it ends up on AppTheme. The second test walks every generated resource id and checks
 * that each one names itself correctly and loads.
 */
package com.zenvario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launch() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.zenvario.app");
        ActivityInfo info = pm.getActivityInfo(intent.getComponent(), 0);
        // The declared theme is the splash theme, which onCreate later replaces.
        assertEquals(R.style.Theme_App_SplashScreen, info.theme);
        assertEquals(R.string.app_name, info.applicationInfo.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.applicationInfo.icon);
        // The activity class comes from the manifest entry, so the test follows whatever the
        // launch intent points at.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).create().get();
        assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
    }

    @Test
    public void everyFieldResolvesToItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Ids from the coil3 class must also report the app package, so both are checked against
        // one resource table.
        for (Class<?> r : new Class<?>[] {R.class, coil3.core.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // The fields are static, so the receiver is null.
                    int id = field.getInt(null);
                    assertEquals("com.zenvario.app", res.getResourcePackageName(id));
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // A style such as Theme.App.SplashScreen appears in R as
                    // Theme_App_SplashScreen, so dots become underscores before comparing.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                    // Each listed type is actually loaded, which fails if its value can't be read;
                    // other types get only the name checks.
                    switch (type.getSimpleName()) {
                        case "color" -> res.getColor(id, null);
                        case "string" -> assertFalse(res.getString(id).isEmpty());
                        case "integer" -> res.getInteger(id);
                        case "style" -> assertTrue(res.newTheme().obtainStyledAttributes(id, new int[] {android.R.attr.windowBackground}).hasValue(0));
                        case "drawable", "mipmap" -> assertNotNull(res.getDrawable(id, null));
                        case "raw" -> res.openRawResource(id).close();
                    }
                }
            }
        }
    }
}
