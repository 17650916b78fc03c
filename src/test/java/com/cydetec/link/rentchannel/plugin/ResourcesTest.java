/*
 * Checks under Robolectric that a layout from the common library's resources inflates with the
 * plugin's theme: the footer must have exactly two children, the second a TextView showing the
 * library's loading string.
 */
package com.cydetec.link.rentchannel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

  @Test
  public void inflatesALayoutOfTheProjectUnderThePluginTheme() {
    // The inflater is built from a ContextThemeWrapper, so the layout is resolved against
    // R.style.Theme instead of the application's own theme.
    Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme);
    ViewGroup footer = (ViewGroup) LayoutInflater.from(themed)
        .inflate(com.cydetec.alliance.common.R.layout.lib_view_footer, null);
    assertEquals(2, footer.getChildCount());
    assertTrue(footer.getChildAt(1) instanceof TextView);
    assertEquals(themed.getString(com.cydetec.alliance.common.R.string.loading),
        ((TextView) footer.getChildAt(1)).getText().toString());
  }
}
