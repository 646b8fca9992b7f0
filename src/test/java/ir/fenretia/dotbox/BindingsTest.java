/*
 * Inflates each generated view binding under Robolectric and checks that its fields point at the
 * expected views. A second test removes views from a layout and checks that bind throws, naming
 * the first missing view in the order it checks them.
 */
package ir.fenretia.dotbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.fenretia.dotbox.databinding.ActivityConnectionErrorBinding;
import ir.fenretia.dotbox.databinding.ActivityLogoBinding;
import ir.fenretia.dotbox.databinding.ActivityMainBinding;
import ir.fenretia.dotbox.databinding.ActivityNewVersionBinding;
import ir.fenretia.dotbox.databinding.ActivityNoInternetBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each binding finds every view of its layout; a missing one is named. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void everyBindingFindsTheViewsOfItsLayout() {
        ActivityLogoBinding logo = ActivityLogoBinding.inflate(inflater);
        // In the logo layout, ly is a child rather than the root, and the logo view sits directly
        // inside it.
        assertNotSame(logo.getRoot(), logo.ly);
        assertSame(logo.ly, logo.logo.getParent());
        ActivityConnectionErrorBinding connectionError = ActivityConnectionErrorBinding.inflate(inflater);
        // For both error screens, ly2 is the root view itself.
        assertSame(connectionError.getRoot(), connectionError.ly2);
        ActivityNoInternetBinding noInternet = ActivityNoInternetBinding.inflate(inflater);
        assertSame(noInternet.getRoot(), noInternet.ly2);
        ActivityNewVersionBinding newVersion = ActivityNewVersionBinding.inflate(inflater);
        assertEquals(R.id.textLastVer, newVersion.textLastVer.getId());
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertEquals(R.id.web_view, main.webView.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.activity_new_version, null);
        // Two views are removed, yet the message names only textThisVer, so bind checks
        // textThisVer before textView2 and stops at the first missing one.
        root.removeView(root.findViewById(R.id.textThisVer));
        root.removeView(root.findViewById(R.id.textView2));
        try {
            ActivityNewVersionBinding.bind(root);
            fail("bound a layout without textThisVer");
        } catch (NullPointerException e) {
            // The message uses the full resource name in package:id/name form, not the bare id.
            assertEquals("Missing required view with ID: ir.fenretia.dotbox:id/textThisVer", e.getMessage());
        }
    }
}
