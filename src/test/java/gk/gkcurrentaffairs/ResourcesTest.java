/*
 * Checks under Robolectric that the app's generated R class resolves its own strings and a theme
 * whose colorPrimary comes through a library, and that SupportUtil.getColorValue turns a colour
 * resource into a hex string.
 */
package gk.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gk.gkcurrentaffairs.util.SupportUtil;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appResourcesLoadThroughGeneratedR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("gk.gkcurrentaffairs", context.getPackageName());
        assertEquals("GK Current Affairs", context.getString(R.string.app_name));
        // A style of the app whose parent comes from an AAR's resources.
        context.setTheme(R.style.DialogTheme);
        TypedValue value = new TypedValue();
        // With resolveRefs set to true the lookup follows references down to the final colour, so
        // a nonzero data shows that a real value was found.
        assertEquals(true, context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        assertNotEquals(0, value.data);
    }

    @Test
    public void colourValueHasSixHexDigits() {
        assertEquals("#000000", SupportUtil.getColorValue(RuntimeEnvironment.getApplication(), android.R.color.black));
    }
}
