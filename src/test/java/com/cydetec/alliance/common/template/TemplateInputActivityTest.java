/*
 * Drives the template input form: a template parsed with Gson goes to
 * TemplateInputActivity.startActivityForResult, and the activity is built from the intent that
 * call started. Helpers find a row by its label, type into it character by character, turn a
 * select's wheel, pick pictures through the photo picker, and submit while idling the main looper
 * until the screen finishes. The contract test walks required, ranged and dependent fields to a
 * posted result, and the papers test checks the values handed back in the result intent. The last
 * test checks the confirmation asked on back. Uploads, select options and the post go to the
 * server from AppServer.start().
 */
package com.cydetec.alliance.common.template;

import static com.cydetec.alliance.common.dialog.Dialogs.click;
import static com.cydetec.alliance.common.dialog.Dialogs.text;
import static com.cydetec.alliance.common.dialog.Dialogs.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.WheelView;
import com.cydetec.photocollection.PhotoMainActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.imageio.ImageIO;

import stubs.server.AppServer;

/**
 * The template form as a caller opens it, filled in and submitted to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateInputActivityTest {

    /**
     * Lenient JSON that Gson reads with unquoted names and values; the two %d are signDate's
     * bounds, filled by template(). Later checks lean on these limits: rentArea a float of 5 to
     * 500 with one decimal, rentPrice an integer of 500 to 100000, districtId a select keyed by
     * cityId, and attachments required with up to 9 files. City and district options come from
     * their uri, while payType lists its two inline.
     */
    private static final String CONTRACT = "{name:'合同主体信息',canUpdate:true,description:'请如实填写。',"
            + "submitButton:{type:'CONTRACT_SAVE',text:'提交'},list:["
            + "{key:subjectName,name:签约人姓名,input:text,type:string,limit:{required:true,max:20}},"
            + "{key:phone,name:联系电话,input:text,type:integer,limit:{required:true}},"
            + "{key:signDate,name:签约日期,input:text,type:date,limit:{required:true,min:%d,max:%d}},"
            + "{key:meetTime,name:见面时间,input:text,type:datetime,limit:{}},"
            + "{key:sep,input:separator},"
            + "{key:cityId,name:所在城市,input:select,type:string,limit:{required:true},"
            + "select:{uri:'contract/select/city.json',keys:[],list:[]}},"
            + "{key:districtId,name:所在城区,input:select,type:string,limit:{required:true},"
            + "select:{uri:'contract/select/district.json',keys:[cityId],list:[]}},"
            + "{key:payType,name:付款方式,input:select,type:string,limit:{required:true},select:{list:["
            + "{name:月付,value:'1'},{name:季付,value:'3'}]}},"
            + "{key:rentArea,name:出租面积,input:text,type:float,unit:㎡,limit:{required:true,min:5,max:500,digit:1}},"
            + "{key:rentPrice,name:月租金,input:text,type:integer,unit:元,limit:{required:true,min:500,max:100000}},"
            + "{key:remark,name:备注,input:textarea,type:string,limit:{max:200}},"
            + "{key:attachments,name:合同照片,input:file,type:string,limit:{required:true,max:9}}]}";

    /**
     * The form under test, built by open() and read by every helper.
     */
    private TemplateInputActivity screen;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        // Two blank 40 by 30 PNGs in the public pictures folder give the photo picker's album
        // entries to click; each test writes them again.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"contract-1.png", "contract-2.png"}) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, name));
        }
    }

    private static TemplateInputVo template(String json) {
        // The bounds are epoch milliseconds in the default time zone, put into the %d pair by
        // String.format before Gson parses the text.
        long min = new GregorianCalendar(2020, Calendar.JANUARY, 1).getTimeInMillis();
        long max = new GregorianCalendar(2030, Calendar.DECEMBER, 31).getTimeInMillis();
        return new Gson().fromJson(String.format(json, min, max), TemplateInputVo.class);
    }

    private void open(TemplateInputVo template, String type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("houseId", "101100001");
        // Request code 7 and a houseId param go through the real entry point, so the activity sees
        // the extras a caller sends.
        TemplateInputActivity.startActivityForResult(caller, template, type, 7, params);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(TemplateInputActivity.class, intent).setup().get();
    }

    /**
     * Returns the row whose tv_name label equals name, compared with contentEquals because getText
     * is a CharSequence; rows without a label, such as the separator, are skipped, and a missing
     * name fails with that name.
     */
    private View row(String name) {
        ViewGroup container = screen.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView label = container.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null && name.contentEquals(label.getText())) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Types key by key, as the field's filters see a user type. */
    private void type(String name, String text) {
        // Clearing first and then appending one character at a time runs the field's input filters
        // on each keystroke; rentArea typed as "88.55" is later read as "88.5".
        EditText edit = row(name).findViewById(R.id.et_input);
        edit.setText("");
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    private String shown(String name) {
        return ((TextView) row(name).findViewById(R.id.tv_select)).getText().toString();
    }

    /** Opens a select, waits for its options (from the server for some) and turns to a row. */
    private void choose(String name, int rows) {
        // The wheel dialog may wait for server options, so it is awaited before turning; in the
        // papers test, -1 from the preset 季付 ends on 月付, value 1.
        row(name).findViewById(R.id.tv_select).performClick();
        Dialog picker = await(R.id.wheelview);
        turn((WheelView) picker.findViewById(R.id.wheelview), rows);
        click(picker, R.id.submit);
    }

    /**
     * Up to 400 rounds of idling and 25 ms sleeps, about 10 seconds; the latest dialog counts only
     * once it is showing and holds the view, which tells apart dialogs opened one after another.
     * On timeout it throws with the id.
     */
    private static Dialog await(int viewId) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
            sleep();
        }
        throw new AssertionError("no dialog with view " + viewId);
    }

    /**
     * Turns the checked interrupt into an assertion failure so callers need no throws clause.
     */
    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks pictures of the album in the picker stand-in that the file row opens. */
    private void pickPictures(String name, int count) {
        // The row click opens a chooser dialog whose content holds a list; item 1 starts the photo
        // picker, built here from that intent. In the picker, the root layout's second child is
        // the album and the third holds the buttons; the first count entries are clicked, then the
        // button labelled 完成, and the picker must be finishing.
        row(name).performClick();
        ListView choices = (ListView) ((ViewGroup) await(android.R.id.content).findViewById(android.R.id.content)).getChildAt(0);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PhotoMainActivity.class, intent).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView album = (ListView) root.getChildAt(1);
        for (int i = 0; i < count; i++) {
            album.performItemClick(album.getChildAt(i), i, i);
        }
        ViewGroup buttons = (ViewGroup) root.getChildAt(2);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if ("完成".contentEquals(((Button) buttons.getChildAt(i)).getText())) {
                buttons.getChildAt(i).performClick();
            }
        }
        assertTrue(picker.isFinishing());
    }

    private void submitAndWait() {
        // Submitting uploads and posts asynchronously; the loop idles up to 400 rounds of 25 ms
        // until the form finishes, leaving the assertion to the caller.
        screen.findViewById(R.id.submit).performClick();
        for (int i = 0; i < 400 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    @Test
    public void contractFormIsFilledCheckedUploadedAndPosted() {
        open(template(CONTRACT), TemplateInputActivity.TYPE_CONTRACT);
        ViewGroup container = screen.findViewById(R.id.container);
        // The template's description is added as the container's last child.
        assertEquals("请如实填写。", ((TextView) container.getChildAt(container.getChildCount() - 1)).getText().toString());

        // A required field left empty stops the submit with its name.
        screen.findViewById(R.id.submit).performClick();
        // The first required field in order, the signer's name, is the one reported.
        assertEquals("请填写签约人姓名", ShadowToast.getTextOfLatestToast());

        type("签约人姓名", "张三");
        type("联系电话", "13800001234");
        row("签约日期").findViewById(R.id.tv_select).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(2024, Calendar.MAY, 20);
        // The positive button confirms, and idling lets the row update; the date shows without
        // zero padding.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2024-5-20", shown("签约日期"));
        row("见面时间").findViewById(R.id.tv_select).performClick();
        // The date-and-time dialog is recognised by its number picker; 9 sets the hour and the
        // minutes show as 00.
        Dialog dateTime = await(R.id.number_picker);
        ((DatePicker) dateTime.findViewById(R.id.date_picker)).updateDate(2024, Calendar.MAY, 21);
        ((NumberPicker) dateTime.findViewById(R.id.number_picker)).setValue(9);
        click(dateTime, R.id.submit);
        assertEquals("2024/05/21 09:00", shown("见面时间"));

        // The city's options come from the server; the district's by the city, and reset with it.
        choose("所在城市", 0);
        choose("所在城区", 1);
        assertEquals("朝阳", shown("所在城区"));
        choose("所在城市", 1);
        assertEquals("请选择", shown("所在城区"));
        choose("所在城区", 1);
        assertEquals("徐汇", shown("所在城区"));
        choose("付款方式", 1);
        type("出租面积", "88.55");
        // 300 sits below rentPrice's minimum of 500, which the submit below must report.
        type("月租金", "300");
        type("备注", "南北通透");

        // A number outside its limits stops the submit with them.
        screen.findViewById(R.id.submit).performClick();
        // rentArea keeps one decimal under digit 1, and the toast gives rentPrice's 500 to 100000
        // range.
        assertEquals("88.5", ((EditText) row("出租面积").findViewById(R.id.et_input)).getText().toString());
        assertEquals("请输入500到100000之间的数值", ShadowToast.getTextOfLatestToast());
        // A value within range, so the next submit gets past the numbers.
        type("月租金", "4500");

        pickPictures("合同照片", 2);
        // The row's subtitle counts the uploaded pictures.
        assertEquals("已上传2张", ((TextView) row("合同照片").findViewById(R.id.tv_sub_title)).getText().toString());
        submitAndWait();

        assertTrue(screen.isFinishing());
        assertEquals("合同主体已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The pictures went up one by one and came back with ids, which the form sent.
        String stored = screen.mTemplateInputVo.list.get(screen.mTemplateInputVo.list.size() - 1).value;
        // For two pictures the stored value splits into six parts on ';' and holds upload
        // addresses.
        assertEquals(6, stored.split(";").length);
        assertTrue(stored, stored.contains("file/upload/"));
    }

    @Test
    public void papersFormHandsTheValuesBackToTheCaller() {
        // Values preset in the template count as filled, so only payType and the picture need
        // input; the type is passed as the plain string "owner".
        open(template("{name:'业主证件',canUpdate:true,submitButton:{type:PAPERS_SAVE,text:'保存'},list:["
                + "{key:ownerName,name:业主姓名,input:text,type:string,value:'李四',limit:{required:true}},"
                + "{key:payType,name:付款方式,input:select,type:string,value:'3',displayValue:季付,limit:{required:true},"
                + "select:{list:[{name:月付,value:'1'},{name:季付,value:'3'}]}},"
                + "{key:idCard,name:身份证照片,input:file,type:string,limit:{required:true,max:2}}]}"), "owner");
        // The submit button takes its text from the template's submitButton.
        assertEquals("保存", ((TextView) screen.findViewById(R.id.submit)).getText().toString());
        choose("付款方式", -1);
        pickPictures("身份证照片", 1);
        submitAndWait();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        // The result carries a key-to-value map under KEY_RESULT_PARAMS and the item list under
        // "data".
        HashMap<String, String> params = (HashMap<String, String>) data.getSerializableExtra(TemplateInputActivity.KEY_RESULT_PARAMS);
        assertEquals("李四", params.get("ownerName"));
        assertEquals("1", params.get("payType"));
        ArrayList<TemplateInputItemVo> items = (ArrayList<TemplateInputItemVo>) data.getSerializableExtra("data");
        assertEquals("月付", items.get(1).displayValue);
        // The idCard param equals the first ';' part of the item's stored value.
        assertEquals(params.get("idCard"), items.get(2).value.split(";")[0]);
        assertTrue(items.get(2).value.contains("file/upload/"));
    }

    @Test
    public void backAsksBeforeLeavingAnEditableForm() {
        open(template(CONTRACT), TemplateInputActivity.TYPE_CONTRACT);
        type("签约人姓名", "张三");
        // Backing out of an edited, editable form asks first: cancel keeps the screen, and sure
        // finishes it.
        screen.onBackPressed();
        Dialog ask = await(R.id.btn_sure);
        assertEquals("填写的内容还未提交，确定离开吗？", text(ask, R.id.tv_content));
        click(ask, R.id.btn_cancel);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        click(await(R.id.btn_sure), R.id.btn_sure);
        assertTrue(screen.isFinishing());
    }
}
