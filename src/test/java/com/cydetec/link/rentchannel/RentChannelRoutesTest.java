package com.cydetec.link.rentchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cydetec.link.rentchannel.activity.ApartmentMoreFilterActivity;
import com.cydetec.link.rentchannel.fragment.RentChannelFilterFragment;
import com.cydetec.link.rentchannel.fragment.RentChannelFragment;
import com.cydetec.router2.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RentChannelRoutesTest {

    @Test
    public void everyRentChannelAddressResolvesUnderBothSchemes() {
        // A bare set-up activity is enough context for both getFragment and navigate.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String scheme : new String[]{"lianjiaalliance://", "lianjialink://"}) {
            assertTrue(Router.create(scheme + "rentchannel/fragment/apartment").getFragment(activity)
                    instanceof RentChannelFragment);
            assertTrue(Router.create(scheme + "rentchannel/fragment/apartment/filter").getFragment(activity)
                    instanceof RentChannelFilterFragment);
            // navigate must report success, and Robolectric records the intent it starts;
            // getNextStartedActivity removes that intent from the queue, so each scheme's pass
            // checks only the start it caused.
            assertTrue(Router.create(scheme + "rentchannel/apartment_more_filter").navigate(activity));
            assertEquals(ApartmentMoreFilterActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
