/*
 * Exercises the library's utility classes under Robolectric, one test method per helper or small
 * group of helpers: price and phone formatting, RSA, watermark bitmaps, image download, cache
 * paths, call and SMS intents, dialogs, reflection and JSON, and link parsing. Each test calls the
 * helper and checks its return value, the started intent, the latest toast or dialog, or a
 * callback result with JUnit assertions. Work the helpers post to the main thread is run by idling
 * the shadow main looper before the result is read. The download test gets its URLs from the base
 * that the local AppServer stub returns.
 */
package com.cydetec.alliance.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.KeyVal;
import com.cydetec.alliance.common.model.TagItemVo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.List;

import stubs.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The library's utilities. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

  @Test
  public void mathUtilsWritesPricesAndFindsPhoneNumbers() {
    // getBuyPrice takes an amount already counted in 万, so 25000 becomes 2.5亿 (25000 / 10000)
    // while 880.5 keeps the 万 unit.
    assertEquals("2.5亿", MathUtils.getBuyPrice(25000));
    assertEquals("880.5万", MathUtils.getBuyPrice(880.5));
    // getRentPrice takes plain yuan, so 12000 becomes 1.2万/月 and 3500 stays in 元/月.
    assertEquals("1.2万/月", MathUtils.getRentPrice(12000));
    assertEquals("3500元/月", MathUtils.getRentPrice(3500));
    // The first argument of getHousePrice picks the format: 1 gives the buy style in 万 or 亿, and 2
    // gives the monthly rent style.
    assertEquals("1.25亿", MathUtils.getHousePrice(1, 12500));
    assertEquals("4500.5元/月", MathUtils.getHousePrice(2, 4500.5));
    assertEquals("86000.12元/㎡", MathUtils.getBuyAveragePrice(86000.123));
    // The KeyVal form splits the number from its unit, so rent 15600 gives key "1.6" (15600 /
    // 10000, rounded to one place) and val "万元/月".
    KeyVal rent = MathUtils.getHousePriceKeyVal(2, 15600);
    assertEquals("1.6", rent.key);
    assertEquals("万元/月", rent.val);
    // subZeroArea rounds to five decimals: 12.1234567 becomes 12.12346.
    assertEquals("12.12346", MathUtils.subZeroArea("12.1234567"));
    // getPercent(1, 3) yields a whole percent with the sign appended, 33%.
    assertEquals("33%", MathUtils.getPercent(1, 3));

    // hidePhoneNumber keeps the first three and last four of the eleven digits and masks the four
    // in between.
    assertEquals("138****5678", MathUtils.hidePhoneNumber("13812345678"));
    // Digits written as Chinese words and split by a dash still count as a phone number, while
    // text whose only digits are an area and a rent does not.
    assertTrue(MathUtils.hasPhoneNum("电话：幺三八一二三四-五六七八"));
    assertFalse(MathUtils.hasPhoneNum("两室一厅，89平米，月租5000元"));
    // getPhoneNumber returns every match in the order they appear, joined by commas.
    assertEquals("13812345678,15912345678", MathUtils.getPhoneNumber("找我13812345678或15912345678"));
  }

  @Test
  public void rsaEncryptRoundTripsWithAGeneratedKeyPair() throws Exception {
    // A fresh 1024-bit key pair per run means no key material is kept in the test; both keys go in
    // as Base64 of their encoded forms, which is what getPrivateKey and getPublicKey parse.
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(1024);
    KeyPair pair = generator.generateKeyPair();
    String privateKey = EncodeUtils.base64Encode(pair.getPrivate().getEncoded());
    String publicKey = EncodeUtils.base64Encode(pair.getPublic().getEncoded());

    byte[] plain = "经纪人 1000000001".getBytes(StandardCharsets.UTF_8);
    // Encryption uses the private key and decryption the public one, so the round trip checks that
    // direction only.
    byte[] cipher = RSAEncrypt.encrypt(RSAEncrypt.getPrivateKey(privateKey), plain);
    assertFalse(Arrays.equals(plain, cipher));
    assertArrayEquals(plain, RSAEncrypt.decrypt(RSAEncrypt.getPublicKey(publicKey), cipher));
    // fail() throws AssertionError, which is not an Exception, so the catch below cannot swallow a
    // missing throw.
    try {
      RSAEncrypt.encrypt(null, plain);
      fail();
    } catch (Exception e) {
      assertEquals("privateKey is null", e.getMessage());
    }
  }

  @Test
  public void waterMarkIsDrawnOnceTheViewHasItsSize() {
    Application app = RuntimeEnvironment.getApplication();
    // The returned watermark bitmap has exactly the requested width and height.
    Bitmap mark = WaterMarkUtil.getWatermarkBitmap(app, 400, 300, List.of("王小明", "1000000001"));
    assertEquals(400, mark.getWidth());
    assertEquals(300, mark.getHeight());
    // A null context or a negative width yields null instead of throwing.
    assertNull(WaterMarkUtil.getWatermarkBitmap(null, 400, 300, List.of("a")));
    assertNull(WaterMarkUtil.getWatermarkBitmap(app, -1, 300, List.of("a")));
    Bitmap card = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    // The card keeps its own height after the label is drawn on it; the colour is passed as an
    // ARGB int.
    assertEquals(100, WaterMarkUtil.addIdCardWatermark(app, card, "仅供租房使用", 0x80FF0000).getHeight());

    // The activity's content frame gives the view a parent that will lay it out.
    FrameLayout root = Robolectric.buildActivity(android.app.Activity.class).setup().get().findViewById(android.R.id.content);
    View view = new View(app);
    // The view has no size yet, so no background is set at call time.
    WaterMarkUtil.setWatermarkBitmapBackground(app, view, "王小明");
    assertNull(view.getBackground());
    // Once the view is attached at 320x240 and the looper is idled, its background becomes a
    // bitmap of exactly the laid-out size.
    root.addView(view, new ViewGroup.LayoutParams(320, 240));
    shadowOf(Looper.getMainLooper()).idle();
    Bitmap background = ((BitmapDrawable) view.getBackground()).getBitmap();
    assertEquals(320, background.getWidth());
    assertEquals(240, background.getHeight());
  }

  /** Saves url through ImageUtil; returns the file, or null when it reported a failure. */
  private static File save(String url) throws InterruptedException {
    // One-element arrays let the anonymous listener hand results back, since captured locals must
    // be effectively final.
    final File[] result = new File[1];
    final boolean[] done = new boolean[1];
    ImageUtil.saveImageFromUrl(RuntimeEnvironment.getApplication(), url, new ImageUtil.SaveListener() {
      @Override
      public void onSuccess(File file) {
        result[0] = file;
        done[0] = true;
      }

      @Override
      public void onFailed() {
        done[0] = true;
      }
    });
    // Polls up to 200 times with a 25 ms sleep, about five seconds, and idles the main looper each
    // round so callbacks posted there can run.
    for (int i = 0; i < 200 && !done[0]; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    // This fails when neither callback fired within the polling budget.
    assertTrue(done[0]);
    return result[0];
  }

  @Test
  public void imageUtilSavesTheServedImage() throws Exception {
    // The returned base ends with a slash, as the concatenations below rely on.
    String base = AppServer.start();
    File file = save(base + "img/secondhand/101102345678.200x150.jpg");
    // Saved images go into a folder named LinkPic and keep a .jpg name.
    assertEquals("LinkPic", file.getParentFile().getName());
    assertTrue(file.getName().endsWith(".jpg"));
    assertTrue(file.length() > 0);
    // A path the stub does not serve makes the helper call onFailed, so save returns null.
    assertNull(save(base + "img/none/0.200x150.jpg"));
  }

  @Test
  public void fileCacheUtilNamesCacheFilesAndMeasuresThem() throws Exception {
    // getVoiceFilePath is the voice directory with the name appended, and that directory ends in
    // /voice/.
    assertEquals(FileCacheUtil.getVoiceFileDir() + "1_2_a.amr", FileCacheUtil.getVoiceFilePath("1_2_a.amr"));
    assertTrue(FileCacheUtil.getVoiceFileDir().endsWith("/voice/"));
    File pics = new File(FileCacheUtil.getPicsFileDir());
    // mkdirs returns false when the folder already exists, so isDirectory covers a rerun.
    assertTrue(pics.mkdirs() || pics.isDirectory());
    File file = new File(pics, "a.jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[3 * 1024]);
    }
    // calFileSize reports kilobytes: 3 * 1024 bytes gives 3, and a missing file gives 0.
    assertEquals(3, FileCacheUtil.calFileSize(file));
    assertEquals(0, FileCacheUtil.calFileSize(new File(pics, "none.jpg")));
    // The cache total includes at least this file; 3 KB written as 3.0 / 1024 shows the total is
    // in megabytes.
    assertTrue(FileCacheUtil.getCacheVolume() >= 3.0 / 1024);
    assertTrue(FileCacheUtil.getPhotoFile(RuntimeEnvironment.getApplication()).getName().endsWith(".jpg"));
  }

  @Test
  public void intentUtilsCallsAndTextsOrSaysThereIsNoPhone() {
    Application app = RuntimeEnvironment.getApplication();
    // With nothing yet resolving ACTION_CALL, no activity starts and the no_tele_service toast
    // appears.
    IntentUtils.gotoCallPhone(app, "13812345678");
    assertNull(shadowOf(app).getNextStartedActivity());
    assertEquals(app.getString(R.string.no_tele_service), ShadowToast.getTextOfLatestToast());

    // One ResolveInfo registered for both the tel: and the smsto: intent makes the package manager
    // resolve them, so the helpers start them.
    ResolveInfo phone = new ResolveInfo();
    phone.activityInfo = new ActivityInfo();
    phone.activityInfo.packageName = "com.example.phone";
    phone.activityInfo.name = "Dialer";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:13812345678")), phone);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13812345678")), phone);
    IntentUtils.gotoCallPhone(app, "13812345678");
    Intent call = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:13812345678", call.getDataString());
    // The message text travels in the sms_body extra of an smsto: intent.
    IntentUtils.gotoSendMessage(app, "看房时间已约好", "13812345678");
    Intent sms = shadowOf(app).getNextStartedActivity();
    assertEquals("smsto:13812345678", sms.getDataString());
    assertEquals("看房时间已约好", sms.getStringExtra("sms_body"));
  }

  @Test
  public void contactUtilConfirmsThenCallsWithTheExtensionDialled() {
    Application app = RuntimeEnvironment.getApplication();
    // An empty number only shows the no_tele_prompt toast.
    ContactUtil.goToCall(app, "");
    assertEquals(app.getString(R.string.no_tele_prompt), ShadowToast.getTextOfLatestToast());

    android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    // Several numbers are offered in a list dialog first; idling fills its ListView so that row 1
    // exists before it is clicked.
    ContactUtil.goToCall(activity, List.of("13812345678", "010-62345678转123"));
    Dialog list = ShadowDialog.getLatestDialog();
    ListView rows = list.findViewById(R.id.lv_content);
    shadowOf(Looper.getMainLooper()).idle();
    rows.performItemClick(rows.getChildAt(1), 1, 1);
    Dialog confirm = ShadowDialog.getLatestDialog();
    // Picking a row opens a confirm dialog naming the chosen number.
    assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains("010-62345678转123"));
    confirm.findViewById(R.id.btn_sure).performClick();
    Intent call = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    // The 转 before the extension becomes a comma in the tel: URI, so 123 is dialled after the main
    // number connects.
    assertEquals("tel:010-62345678,123", call.getDataString());
  }

  @Test
  public void dateDialogHandsBackTheMonthOneBased() {
    // Calendar months count from zero, so MARCH is 2 here, while the callback is expected to
    // receive 3.
    android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    java.util.Calendar march = java.util.Calendar.getInstance();
    march.set(2024, java.util.Calendar.MARCH, 15);
    final int[] picked = new int[3];
    CommonDialogUtils.showDateDialog(activity, 0, 0, march.getTimeInMillis(), "入住日期", new com.cydetec.alliance.common.dialog.DialogUtils.DatePickerCallback() {
      @Override
      public void onConfirm(int year, int month, int day, int hour, int min) {
        picked[0] = year;
        picked[1] = month;
        picked[2] = day;
      }

      @Override
      public void onCancel() {
      }
    });
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("入住日期", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    // Submitting without touching the wheels returns the initial date given in milliseconds.
    dialog.findViewById(R.id.submit).performClick();
    assertArrayEquals(new int[] {2024, 3, 15}, picked);
  }

  @Test
  public void reflectionAndGsonUtils() {
    // queryObject creates an instance from a class name; an unknown name yields null instead of an
    // exception.
    assertTrue(ReflectionUtils.queryObject("java.util.ArrayList", List.class) instanceof java.util.ArrayList);
    assertNull(ReflectionUtils.queryObject("no.such.Clazz", Object.class));
    // The parameter-type array selects Integer.valueOf(String), giving 42; a method that does not
    // exist yields null.
    assertEquals(42, ReflectionUtils.invokeStaticMethod("java.lang.Integer", "valueOf", new Class<?>[] {String.class}, "42"));
    assertNull(ReflectionUtils.invokeStaticMethod("java.lang.Integer", "noSuchMethod"));

    // getData parses lenient JSON with single quotes, unquoted names and surrounding spaces;
    // truncated input yields null.
    TagItemVo tag = GsonUtils.getData(" {name:'近地铁', color:'#FF0000'} ", TagItemVo.class);
    assertEquals("近地铁", tag.name);
    assertNull(GsonUtils.getData("{name:", TagItemVo.class));
    // toJson writes name before color.
    assertEquals("{\"name\":\"近地铁\",\"color\":\"#FF0000\"}", GsonUtils.toJson(tag));
    List<TagItemVo> tags = GsonUtils.getListData("[{\"name\":\"a\"},{\"name\":\"b\"}]", TagItemVo.class);
    assertEquals("b", tags.get(1).name);
    // An empty array yields null rather than an empty list.
    assertNull(GsonUtils.getListData("[]", TagItemVo.class));
    // jsonToList takes the array class and returns a list with one element per array entry.
    assertEquals(2, GsonUtils.jsonToList("[{\"name\":\"a\"},{\"name\":\"b\"}]", TagItemVo[].class).size());
  }

  @Test
  public void uriUtilParsesHouseLinks() {
    // Both link styles are recognised: the house id comes from the file name of an ershoufang
    // path, or from the hsId query parameter of a wap detail link; another host gives first =
    // false.
    Pair<Boolean, String> house = UriUtil.hasCydetecMWapUrlAndGetHouseId("https://m.realty.example/ershoufang/bj/101102345.html");
    assertTrue(house.first);
    assertEquals("101102345", house.second);
    Pair<Boolean, String> old = UriUtil.hasCydetecMWapUrlAndGetHouseId("http://m.realty.example/wap/detail?hsId=BJ0001");
    assertTrue(old.first);
    assertEquals("BJ0001", old.second);
    assertFalse(UriUtil.hasCydetecMWapUrlAndGetHouseId("https://example.org/house/1.html").first);
    // getImageUrl appends ".WxH.jpg" to the given path, and hasImagePostfix accepts that result.
    assertEquals("img/a.jpg.200x150.jpg", UriUtil.getImageUrl("img/a.jpg", 200, 150));
    assertTrue(UriUtil.hasImagePostfix("img/a.jpg.200x150.jpg"));
    // The agent id is added as the agUCId query parameter; this URL has no query yet, so it starts
    // with ?.
    assertEquals("http://m.realty.example/x?agUCId=1001", UriUtil.getUriAgentHouseWap("http://m.realty.example/x", "1001"));
  }
}
