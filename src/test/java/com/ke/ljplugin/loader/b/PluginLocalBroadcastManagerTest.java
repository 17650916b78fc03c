/*
 * Exercises PluginLocalBroadcastManager through its static methods, which take the Object returned
 * by getInstance as the manager. One receiver gets an asynchronous and a synchronous broadcast and
 * nothing after unregistering. Filters must match the data as well as the action. The same
 * register, send and unregister flow also works with PluginRuntime.delegateToHost set.
 * Asynchronous deliveries show up only after the main looper is idled.
 */
package com.ke.ljplugin.loader.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.ke.ljplugin.PluginRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginLocalBroadcastManagerTest {

    private static final String REFRESH = "com.cydetec.action.REFRESH";

    /**
     * Records each delivered intent in arrival order, so tests can count deliveries and read their
     * extras.
     */
    static class Receiver extends BroadcastReceiver {
        final List<Intent> received = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    }

    /**
     * Runs the messages queued on the main looper; the empty check before the first idle() shows
     * that sendBroadcast delivers through that queue rather than inside the call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deliversToARegisteredReceiverAndNoLongerAfterUnregistering() {
        Object manager = PluginLocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        Receiver receiver = new Receiver();
        PluginLocalBroadcastManager.registerReceiver(manager, receiver, new IntentFilter(REFRESH));

        // Returns true while a matching receiver is registered and false once it is gone, yet
        // delivers nothing before idle() runs.
        assertTrue(PluginLocalBroadcastManager.sendBroadcast(manager, new Intent(REFRESH).putExtra("n", 1)));
        assertTrue(receiver.received.isEmpty());
        idle();
        assertEquals(1, receiver.received.size());
        assertEquals(1, receiver.received.get(0).getIntExtra("n", 0));

        // There is no idle() before the check, so sendBroadcastSync must deliver before returning;
        // the second intent sits at index 1 with n = 2.
        PluginLocalBroadcastManager.sendBroadcastSync(manager, new Intent(REFRESH).putExtra("n", 2));
        assertEquals(2, receiver.received.get(1).getIntExtra("n", 0));

        PluginLocalBroadcastManager.unregisterReceiver(manager, receiver);
        assertFalse(PluginLocalBroadcastManager.sendBroadcast(manager, new Intent(REFRESH)));
        idle();
        // The count is still 2 after idling, so the broadcast sent after unregistering reached
        // nobody.
        assertEquals(2, receiver.received.size());
    }

    @Test
    public void onlyFiltersThatMatchTheWholeIntentReceiveIt() {
        Object manager = PluginLocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        Receiver plain = new Receiver();
        Receiver houses = new Receiver();
        IntentFilter houseFilter = new IntentFilter(REFRESH);
        houseFilter.addDataScheme("house");
        PluginLocalBroadcastManager.registerReceiver(manager, plain, new IntentFilter(REFRESH));
        PluginLocalBroadcastManager.registerReceiver(manager, houses, houseFilter);
        try {
            PluginLocalBroadcastManager.sendBroadcast(manager, new Intent(REFRESH));
            PluginLocalBroadcastManager.sendBroadcast(manager, new Intent(REFRESH, Uri.parse("house://1")));
            idle();
            assertEquals(1, plain.received.size());
            assertEquals(1, houses.received.size());
            assertEquals("house://1", houses.received.get(0).getDataString());
        } finally {
            PluginLocalBroadcastManager.unregisterReceiver(manager, plain);
            PluginLocalBroadcastManager.unregisterReceiver(manager, houses);
        }
    }

    @Test
    public void delegatedToTheHostTheSupportManagerDelivers() {
        // This is a static flag; it is reset in finally so that the other tests run without
        // delegation.
        PluginRuntime.delegateToHost = true;
        try {
            PluginLocalBroadcastManager.ProxyLocalBroadcastManagerVar.initLocked(getClass().getClassLoader());
            Object manager = PluginLocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
            Receiver receiver = new Receiver();
            PluginLocalBroadcastManager.registerReceiver(manager, receiver, new IntentFilter(REFRESH));
            assertTrue(PluginLocalBroadcastManager.sendBroadcast(manager, new Intent(REFRESH)));
            idle();
            PluginLocalBroadcastManager.unregisterReceiver(manager, receiver);
            assertFalse(PluginLocalBroadcastManager.sendBroadcast(manager, new Intent(REFRESH)));
            idle();
            // One delivery: the broadcast sent after unregistering returned false and added
            // nothing.
            assertEquals(1, receiver.received.size());
        } finally {
            PluginRuntime.delegateToHost = false;
        }
    }
}
