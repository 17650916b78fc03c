/*
 * Singleton in-process broadcast bus for plugins. When PluginRuntime.delegateToHost is set, each
 * call is forwarded by reflection to the host's LocalBroadcastManager through MethodInvoker
 * handles that initLocked must already have built. Otherwise receivers are kept in two maps
 * guarded by receiversByFilter: one maps a receiver to its filters and is used for unregistering,
 * the other maps an action to receiver records and is used for matching. sendBroadcast moves
 * matched records into a pending queue and posts a main-looper message whose handler drains the
 * queue into each onReceive; sendBroadcastSync drains the queue on the calling thread instead.
 */
package com.ke.ljplugin.loader.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ke.ljplugin.MethodInvoker;
import com.ke.ljplugin.PluginEnv;
import com.ke.ljplugin.PluginRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PluginLocalBroadcastManager {
   /**
    * Guards singleton creation and the refresh of proxyInstance in getInstance.
    */
   private static final Object LOCK = new Object();

   private final Context context;
   private static PluginLocalBroadcastManager instance;
   /**
    * Host-side manager obtained by reflection in getInstance; each forwarded call in delegate mode
    * passes it as the target object. It stays null until a delegate-mode getInstance succeeds.
    */
   private static Object proxyInstance;

   // Also serves as the lock for the action table and the pending broadcasts.
   private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiversByFilter;

   /**
    * Maps an action string to every record whose filter lists that action; a filter with several
    * actions puts the same record into several lists.
    */
   private final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction;
   /**
    * Broadcasts that have been matched but not yet delivered; sendBroadcast appends to it and
    * deliverPendingBroadcasts drains it, both under the receiversByFilter lock.
    */
   private final ArrayList<BroadcastRecord> pendingBroadcasts;

   private final Handler handler;

   private static final int MSG_EXEC_PENDING_BROADCASTS = 1;

   private static class ReceiverRecord {
      final IntentFilter filter;
      final BroadcastReceiver receiver;
      /**
       * Temporary mark used only inside sendBroadcast so a record is not added to one delivery
       * list twice; it is cleared again before the lock is released.
       */
      boolean added;

      ReceiverRecord(IntentFilter _filter, BroadcastReceiver _receiver) {
         filter = _filter;
         receiver = _receiver;
      }

      @Override
      public String toString() {
         return "Receiver{" + receiver + " filter=" + filter + "}";
      }
   }

   private static class BroadcastRecord {
      final Intent intent;
      final ArrayList<ReceiverRecord> receivers;

      BroadcastRecord(Intent _intent, ArrayList<ReceiverRecord> _receivers) {
         intent = _intent;
         receivers = _receivers;
      }
   }

   private PluginLocalBroadcastManager(Context context) {
      receiversByFilter = new HashMap<>();
      receiversByAction = new HashMap<>();
      pendingBroadcasts = new ArrayList<>();

      this.context = context;
      // Bound to the main looper of the stored context, so broadcasts queued from any thread are
      // delivered on the main thread.
      handler = new Handler(context.getMainLooper()) {

         @Override
         public void handleMessage(Message msg) {
            if (msg.what != MSG_EXEC_PENDING_BROADCASTS) {
               super.handleMessage(msg);
            } else {
               deliverPendingBroadcasts();
            }
         }
      };
   }

   /**
    * Snapshots and clears the queue under the lock, then calls receivers outside it, so onReceive
    * runs without holding the lock. The loop repeats until a snapshot is empty, which also
    * delivers broadcasts sent during delivery. A receiver unregistered after its broadcast was
    * queued still gets that broadcast, because the record list was captured at send time.
    */
   private void deliverPendingBroadcasts() {
      while (true) {
         BroadcastRecord[] brs;
         synchronized (receiversByFilter) {
            int N = pendingBroadcasts.size();
            if (N <= 0) {
               return;
            }
            brs = new BroadcastRecord[N];
            pendingBroadcasts.toArray(brs);
            pendingBroadcasts.clear();
         }
         for (BroadcastRecord br : brs) {
            for (int i = 0; i < br.receivers.size(); i++) {
               br.receivers.get(i).receiver.onReceive(context, br.intent);
            }
         }
      }
   }

   // Reflective handles to the support library's LocalBroadcastManager.
   public static class ProxyLocalBroadcastManagerVar {
      static MethodInvoker getInstanceMethod;
      static MethodInvoker registerReceiverMethod;
      static MethodInvoker unregisterReceiverMethod;
      static MethodInvoker sendBroadcastMethod;
      static MethodInvoker sendBroadcastSyncMethod;

      /**
       * Builds reflective handles to the host's LocalBroadcastManager by class name through the
       * given class loader. It must run before any delegate-mode call, because every forwarder
       * reads these static fields.
       */
      public static void initLocked(ClassLoader classLoader) {
         getInstanceMethod = new MethodInvoker(classLoader, "android.support.v4.content.LocalBroadcastManager",
               "getInstance", new Class[]{Context.class});
         registerReceiverMethod = new MethodInvoker(classLoader, "android.support.v4.content.LocalBroadcastManager",
               "registerReceiver", new Class[]{BroadcastReceiver.class, IntentFilter.class});
         unregisterReceiverMethod = new MethodInvoker(classLoader, "android.support.v4.content.LocalBroadcastManager",
               "unregisterReceiver", new Class[]{BroadcastReceiver.class});
         sendBroadcastMethod = new MethodInvoker(classLoader, "android.support.v4.content.LocalBroadcastManager",
               "sendBroadcast", new Class[]{Intent.class});
         sendBroadcastSyncMethod = new MethodInvoker(classLoader, "android.support.v4.content.LocalBroadcastManager",
               "sendBroadcastSync", new Class[]{Intent.class});
      }
   }

   /**
    * In delegate mode this refreshes proxyInstance on every call and discards any lookup failure.
    * The local singleton is created once in either mode and is the value returned; it uses
    * PluginEnv's host context and falls back to the caller's application context.
    */
   public static Object getInstance(Context context) {
      synchronized (LOCK) {
         if (PluginRuntime.delegateToHost) {
            try {
               proxyInstance = ProxyLocalBroadcastManagerVar.getInstanceMethod.call(null, context);
            } catch (Exception e) {
            }
         }
         if (instance == null) {
            Context host = PluginEnv.getHostContext();
            if (host == null) {
               host = context.getApplicationContext();
            }
            instance = new PluginLocalBroadcastManager(host);
         }
         return instance;
      }
   }

   /**
    * These static entry points take the manager as Object and cast it, which works for the
    * singleton that getInstance returns.
    */
   public static void registerReceiver(Object manager, BroadcastReceiver receiver, IntentFilter filter) {
      ((PluginLocalBroadcastManager) manager).registerReceiver(receiver, filter);
   }

   public static boolean sendBroadcast(Object manager, Intent intent) {
      return ((PluginLocalBroadcastManager) manager).sendBroadcast(intent);
   }

   public static void sendBroadcastSync(Object manager, Intent intent) {
      ((PluginLocalBroadcastManager) manager).sendBroadcastSync(intent);
   }

   public static void unregisterReceiver(Object manager, BroadcastReceiver receiver) {
      ((PluginLocalBroadcastManager) manager).unregisterReceiver(receiver);
   }

   /**
    * Each call creates a new record. A receiver registered with two filters that list the same
    * action appears twice in that action's list and is called once per matching filter.
    */
   public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
      if (PluginRuntime.delegateToHost) {
         try {
            ProxyLocalBroadcastManagerVar.registerReceiverMethod.call(proxyInstance, receiver, filter);
         } catch (Exception e) { }
      } else {
         synchronized (receiversByFilter) {
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            ArrayList<IntentFilter> filters = receiversByFilter.get(receiver);
            if (filters == null) {
               filters = new ArrayList<>(1);
               receiversByFilter.put(receiver, filters);
            }
            filters.add(filter);
            // A filter with no actions is stored under the receiver but joins no action list, so
            // it never matches a broadcast.
            for (int i = 0; i < filter.countActions(); ++i) {
               String action = filter.getAction(i);
               ArrayList<ReceiverRecord> records = receiversByAction.get(action);
               if (records == null) {
                  records = new ArrayList<>(1);
                  receiversByAction.put(action, records);
               }
               records.add(record);
            }
         }
      }
   }

   public boolean sendBroadcast(Intent intent) {
      if (PluginRuntime.delegateToHost) {
         try {
            return (Boolean) ProxyLocalBroadcastManagerVar.sendBroadcastMethod.call(proxyInstance, intent);
         } catch (Exception e) {
            return false;
         }
      }
      // Only records listed under the intent's action are examined. When no filter lists that
      // action, the method returns false and nothing is queued.
      synchronized (receiversByFilter) {
         String action = intent.getAction();
         String type = intent.resolveTypeIfNeeded(context.getContentResolver());
         Uri data = intent.getData();
         String scheme = intent.getScheme();
         Set<String> categories = intent.getCategories();

         // FLAG_DEBUG_LOG_RESOLUTION on the intent turns on verbose logging of each matching step.
         boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
         if (debug) {
            Log.v("PluginLocalBroadcastManager", "Resolving type " + type + " scheme "
                  + scheme + " of intent " + intent);
         }

         ArrayList<ReceiverRecord> entries = receiversByAction.get(intent.getAction());
         if (entries != null) {
            if (debug) Log.v("PluginLocalBroadcastManager", "Action list: " + entries);

            ArrayList<ReceiverRecord> myReceivers = null;
            for (int i = 0; i < entries.size(); ++i) {
               ReceiverRecord record = entries.get(i);
               if (debug) {
                  Log.v("PluginLocalBroadcastManager", "Matching against filter " + record.filter);
               }
               if (record.added) {
                  if (debug) Log.v("PluginLocalBroadcastManager", "  Filter's target already added");
                  continue;
               }

               // IntentFilter.match returns a negative NO_MATCH code on failure and a non-negative
               // value on success, so the sign alone decides.
               int match = record.filter.match(action, type, scheme, data, categories, "PluginLocalBroadcastManager");
               if (match >= 0) {
                  if (debug) {
                     Log.v("PluginLocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                  }
                  if (myReceivers == null) {
                     myReceivers = new ArrayList<>();
                  }
                  myReceivers.add(record);
                  record.added = true;
               } else {
                  if (debug) {
                     String reason = "unknown reason";
                     switch (match) {
                        case IntentFilter.NO_MATCH_ACTION:
                           reason = "action";
                           break;
                        case IntentFilter.NO_MATCH_CATEGORY:
                           reason = "category";
                           break;
                        case IntentFilter.NO_MATCH_DATA:
                           reason = "data";
                           break;
                        case IntentFilter.NO_MATCH_TYPE:
                           reason = "type";
                           break;
                     }
                     Log.v("PluginLocalBroadcastManager", "  Filter did not match: " + reason);
                  }
               }
            }

            // Returns true only when at least one filter matched. The message is posted only if
            // none is already waiting, because a single drain empties the whole queue.
            if (myReceivers != null) {
               for (int i = 0; i < myReceivers.size(); ++i) {
                  myReceivers.get(i).added = false;
               }
               pendingBroadcasts.add(new BroadcastRecord(intent, myReceivers));
               if (!handler.hasMessages(MSG_EXEC_PENDING_BROADCASTS)) {
                  handler.sendEmptyMessage(MSG_EXEC_PENDING_BROADCASTS);
               }
               return true;
            }
         }
      }
      return false;
   }

   /**
    * In local mode the broadcast is queued as in sendBroadcast and then drained on the calling
    * thread. The drain also delivers any broadcasts already pending, and the posted handler
    * message later finds the queue empty.
    */
   public void sendBroadcastSync(Intent intent) {
      if (PluginRuntime.delegateToHost) {
         try {
            ProxyLocalBroadcastManagerVar.sendBroadcastSyncMethod.call(proxyInstance, intent);
         } catch (Exception e) { }
      } else {
         if (sendBroadcast(intent)) {
            deliverPendingBroadcasts();
         }
      }
   }

   /**
    * Uses the receiver's filter list to find exactly which action lists can hold it, then removes
    * its records by identity; an unknown receiver returns at once.
    */
   public void unregisterReceiver(BroadcastReceiver receiver) {
      if (PluginRuntime.delegateToHost) {
         try {
            ProxyLocalBroadcastManagerVar.unregisterReceiverMethod.call(proxyInstance, receiver);
         } catch (Exception e) {
         }
      } else {
         synchronized (receiversByFilter) {
            ArrayList<IntentFilter> filters = receiversByFilter.remove(receiver);
            if (filters == null) {
               return;
            }
            for (int i = 0; i < filters.size(); ++i) {
               IntentFilter filter = filters.get(i);
               for (int j = 0; j < filter.countActions(); ++j) {
                  String action = filter.getAction(j);
                  ArrayList<ReceiverRecord> records = receiversByAction.get(action);
                  if (records != null) {
                     for (int k = 0; k < records.size(); ++k) {
                        if (records.get(k).receiver == receiver) {
                           // Stepping k back after a removal makes the loop check the element that
                           // shifted into position k.
                           records.remove(k--);
                        }
                     }
                     // Empty action lists are removed so that sendBroadcast's lookup returns null
                     // for actions with no receivers.
                     if (records.size() <= 0) {
                        receiversByAction.remove(action);
                     }
                  }
               }
            }
         }
      }
   }
}
