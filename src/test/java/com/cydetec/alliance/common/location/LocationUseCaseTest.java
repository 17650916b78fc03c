/*
 * Uploads a location through the location use case to the server from AppServer.start() and checks
 * what reaches an rx Observer. upload() subscribes, records onNext, onError and onCompleted into
 * the fields, then idles the main looper until a completion or an error arrives. One test compares
 * the returned intervals with the location policy in the server's library.json resource. The other
 * sends an out-of-range latitude and expects a WebServiceException that names it.
 */
package com.cydetec.alliance.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydetec.alliance.common.location.entity.LocationRequest;
import com.cydetec.alliance.common.location.entity.LocationUseCase;
import com.cydetec.alliance.common.location.entity.WebServiceException;
import com.cydetec.alliance.common.location.response.LocationResponse;
import com.cydetec.alliance.common.util.UriUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observer;
import stubs.server.AppServer;

/** The location upload against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationUseCaseTest {

  /**
   * Written by the observer; JUnit makes a new instance per test, so each test starts from null,
   * null and false.
   */
  private LocationResponse response;
  private Throwable error;
  private boolean completed;

  @Before
  public void startServer() {
    AppServer.start();
  }

  /**
   * Longitude and latitude travel as strings, stamped with the current time.
   */
  private void upload(String longitude, String latitude) throws InterruptedException {
    LocationRequest request = new LocationRequest(UriUtil.URI_USER_LOCATION_INFO,
        new LocationRequest.LocationInfo(System.currentTimeMillis(), longitude, latitude));
    LocationUseCase.createdUseCase().subscribe(request, new Observer<LocationResponse>() {
      @Override
      public void onNext(LocationResponse r) {
        response = r;
      }

      @Override
      public void onError(Throwable e) {
        error = e;
      }

      @Override
      public void onCompleted() {
        completed = true;
      }
    });
    // Up to 200 rounds of 25 ms, about 5 seconds; idling the main looper each round lets results
    // posted to it arrive. The loop ends without failing, leaving the tests' asserts to report a
    // timeout.
    for (int i = 0; i < 200 && !completed && error == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  @Test
  public void uploadsTheLocationAndHandsBackTheServersIntervals() throws Exception {
    upload("116.397", "39.908");
    assertTrue(completed);
    // The expected numbers come from the location object of the server's library.json resource,
    // not from constants here.
    JsonObject policy = JsonParser.parseReader(new InputStreamReader(
        AppServer.class.getResourceAsStream("/server/library.json"), StandardCharsets.UTF_8))
        .getAsJsonObject().getAsJsonObject("location");
    // Field mapping: intervalTime to upLoadInterval, interval to loopInterval, distanceInterval to
    // distanceInterval.
    assertEquals(policy.get("intervalTime").getAsInt(), (int) response.upLoadInterval);
    assertEquals(policy.get("interval").getAsInt(), (int) response.loopInterval);
    assertEquals(policy.get("distanceInterval").getAsInt(), (int) response.distanceInterval);
  }

  @Test
  public void aRefusedLocationReachesTheObserverAsAnError() throws Exception {
    // A latitude of 200 lies outside ±90 degrees; the refusal must arrive as onError with no
    // onNext, and its message, also used as the assert's text, names the field.
    upload("116.397", "200");
    assertNull(response);
    assertTrue(error instanceof WebServiceException);
    assertTrue(error.getMessage(), error.getMessage().contains("latitude"));
  }
}
