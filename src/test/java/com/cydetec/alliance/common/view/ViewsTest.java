/*
 * Builds the library's custom views inside a Robolectric activity and checks them through public
 * behaviour: attributes from a built AttributeSet, measured sizes under given measure specs,
 * drawables, clicks, touches and listener callbacks recorded into lists. setUp creates a new
 * activity before each test, so each test's views live in their own window. Animations, delayed
 * posts and auto-play timers are advanced by idling the shadow main looper for set durations, and
 * the banner test loads its images from the local AppServer stub. The helpers exactly and
 * tapRightIcon supply EXACTLY measure specs and a touch near the right edge of a laid-out field.
 */
package com.cydetec.alliance.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.image.ImageBrowser;
import com.cydetec.alliance.common.view.image.RotationImageView;
import com.cydetec.alliance.common.view.titlebar.RightDrawableEditText;
import com.cydetec.alliance.common.view.titlebar.SearchTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.AppServer;

/** The views other screens lay out from XML. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A new, fully set-up activity for each test gives views a context with the library's
        // theme and resources.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int exactly(int size) {
        // Builds an EXACTLY spec, so a view measured with it is told its size rather than offered
        // a maximum.
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void pointBrowserBuildsItsPointsFromAttributesAndMovesTheSelectionOnTap() {
        // count 3 builds three point ImageViews, and default_check 1 marks index 1 as the selected
        // point.
        PointBrowser browser = new PointBrowser(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.count, "3").addAttribute(R.attr.default_check, "1").build());
        assertEquals(3, browser.getChildCount());
        Drawable other = ((ImageView) browser.getChildAt(0)).getDrawable();
        Drawable current = ((ImageView) browser.getChildAt(1)).getDrawable();
        assertNotSame(other, current);
        assertEquals(R.drawable.browser_point_selected, shadowOf(current).getCreatedFromResId());
        // Unselected points share one Drawable instance while the selected point has its own, so
        // assertSame and assertNotSame tell selected from unselected.
        assertSame(other, ((ImageView) browser.getChildAt(2)).getDrawable());

        final List<Integer> taps = new ArrayList<>();
        browser.setOnPointClickListener(new PointBrowser.OnPointClickListener() {
            @Override
            public void onPointClick(int position) {
                taps.add(position);
            }
        });
        // Tapping point 2 reports position 2 and moves the selected drawable from index 1 to index
        // 2.
        browser.getChildAt(2).performClick();
        assertEquals(Collections.singletonList(2), taps);
        assertSame(current, ((ImageView) browser.getChildAt(2)).getDrawable());
        assertSame(other, ((ImageView) browser.getChildAt(1)).getDrawable());

        // setPointCount rebuilds the row with two children; the second argument of 5 does not add
        // points.
        browser.setPointCount(2, 5);
        assertEquals(2, browser.getChildCount());
    }

    @Test
    public void imageBrowserGivenNoImagesDropsTheOldPagesAndDots() {
        ImageBrowser browser = new ImageBrowser(activity);
        // Only getCount and isViewFromObject are given, which is enough because the test never
        // lays out pages.
        PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        // Three pages first create three dots; setting the same adapter with a count of 0 must
        // remove them.
        browser.setPagerAdapter(pages, 3);
        browser.setPagerAdapter(pages, 0);
        ((ViewPager) browser.findViewById(R.id.pager)).setCurrentItem(1);
        // Even after the pager changes page, no dot is added back.
        assertEquals(0, ((ViewGroup) browser.findViewById(R.id.viewGroup)).getChildCount());
    }

    @Test
    public void coverEditTextMasksItsMiddleAndRefusesCopyUntilEdited() {
        // cover_length 4 with cover_place middle masks four characters in the middle of the text.
        CoverEditText editText = new CoverEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cover_length, "4").addAttribute(R.attr.cover_place, "middle").build());
        editText.setText("13812345678");
        editText.setCoverOpen(true);
        // The transformed text is copied character by character so the comparison sees the masked
        // characters and not what toString of that CharSequence returns.
        CharSequence shown = editText.getTransformationMethod().getTransformation(editText.getText(), editText);
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < shown.length(); i++) {
            drawn.append(shown.charAt(i));
        }
        assertEquals("138****5678", drawn.toString());

        // While covered, a copy is consumed (returns true), shows the forbidden_copy toast and
        // leaves the clipboard empty.
        editText.selectAll();
        assertTrue(editText.onTextContextMenuItem(android.R.id.copy));
        assertEquals(activity.getString(R.string.forbidden_copy), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());

        final boolean[] closed = new boolean[1];
        editText.setStateChangeCallback(new CoverEditText.OnStateChangeCallback() {
            @Override
            public void onCoverClose() {
                closed[0] = true;
            }
        });
        // Any edit while covered closes the cover: the callback fires, the text is replaced by the
        // typed character alone, and the masking transformation is removed.
        editText.getText().insert(editText.length(), "9");
        assertTrue(closed[0]);
        assertFalse(editText.isCoverOpen());
        assertEquals("9", editText.getText().toString());
        assertEquals(null, editText.getTransformationMethod());
    }

    @Test
    public void waterMarkBgTilesItsLabelsRotatedOverTheBackground() {
        final List<String> drawn = new ArrayList<>();
        final float[] rotated = new float[1];
        // The canvas records drawColor, rotate and drawText calls instead of drawing pixels, so
        // the order and positions of the calls can be checked.
        Canvas canvas = new Canvas() {
            @Override
            public void drawColor(int color) {
                drawn.add("color " + Integer.toHexString(color));
            }

            @Override
            public void rotate(float degrees) {
                rotated[0] = degrees;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // A negative x marks a label started left of the bounds; tiling starts there so
                // the -30 degree rotation still covers the left edge.
                drawn.add(text + (x < 0 ? " left" : " in"));
            }
        };
        WaterMarkBg background = new WaterMarkBg(activity, Arrays.asList("张三", "13800001234"));
        background.setBounds(0, 0, 400, 400);
        background.draw(canvas);
        // The background is filled white before rotating and drawing labels.
        assertEquals("color ffffffff", drawn.get(0));
        assertEquals(-30f, rotated[0], 0f);
        // The two labels are drawn in pairs, so their in-bounds counts match, and a 400x400 area
        // holds at least ten pairs.
        assertEquals(Collections.frequency(drawn, "张三 in"), Collections.frequency(drawn, "13800001234 in"));
        assertTrue(Collections.frequency(drawn, "张三 in") >= 10);
        assertTrue(drawn.contains("张三 left"));
    }

    @Test
    public void rotationImageViewTurnsAndTurnsBack() {
        // rotation() turns the view to 180 degrees within 300 ms of looper time, and restore()
        // turns it back to 0.
        RotationImageView view = new RotationImageView(activity, Robolectric.buildAttributeSet().build());
        view.rotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(180f, view.getRotation(), 0.01f);
        view.restore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, view.getRotation(), 0.01f);
    }

    @Test
    public void searchTitleBarSearchesClearsAndScans() {
        // show_QRcode true puts a scan icon in the field's right compound drawable; search_hint is
        // resolved from a string reference.
        SearchTitleBar bar = new SearchTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.show_QRcode, "true").addAttribute(R.attr.search_hint, "@string/please_choose").build());
        activity.setContentView(bar);
        RightDrawableEditText field = (RightDrawableEditText) bar.findViewById(R.id.search_edittext);
        View cancel = bar.findViewById(R.id.cancel);
        assertEquals(activity.getString(R.string.please_choose), field.getHint().toString());
        Drawable scan = field.getCompoundDrawables()[2];
        final List<String> events = new ArrayList<>();
        bar.setCaptureListener(new SearchTitleBar.LinkTitleBarCapture() {
            @Override
            public void startActivityForResult() {
                events.add("scan");
            }
        });
        bar.setOnEditorSearchListener(new SearchTitleBar.OnEditorSearchListener() {
            @Override
            public void onSearch(String text) {
                events.add(text);
            }
        });
        // A tap on the right icon while the text is empty starts the scan callback.
        tapRightIcon(field);

        // Focus shows the cancel button.
        field.requestFocus();
        assertEquals(View.VISIBLE, cancel.getVisibility());
        field.setText("望京");
        // Typing swaps the scan icon for another right drawable.
        assertNotSame(scan, field.getCompoundDrawables()[2]);
        // The IME search action hands the current text to onSearch.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("望京", bar.getEditText());
        // With text present, the right icon clears the field instead of scanning.
        tapRightIcon(field);
        assertEquals("", bar.getEditText());
        field.setText("西二旗");
        // Cancel also empties the field.
        cancel.performClick();
        assertEquals("", bar.getEditText());
        // Only the first tap scanned and only the IME action searched; clearing and cancelling add
        // no events.
        assertEquals(Arrays.asList("scan", "望京"), events);
    }

    private static void tapRightIcon(View field) {
        // The field must be measured and laid out first, or it has no right edge to hit.
        field.measure(exactly(300), exactly(80));
        field.layout(0, 0, 300, 80);
        // ACTION_DOWN at x 295 lands 5 px inside the 300 px right edge, over the right drawable,
        // at mid-height.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 295, 40, 0));
    }

    @Test
    public void bottomBtnsLayoutAddsLeftIconButtonsAndEqualRightButtons() {
        // The attribute set is empty, so the layout's defaults apply.
        BottomBtnsLayout layout = new BottomBtnsLayout(activity, Robolectric.buildAttributeSet().build());
        final List<String> clicks = new ArrayList<>();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(((TextView) v).getText().toString());
            }
        };
        layout.addLeftBtn(R.drawable.icon_clear, R.string.cancel, listener);
        layout.addRightBtn(R.string.sure, listener);
        layout.addRightBtn("保存", listener);

        // One addLeftBtn leaves two children in mLeftLayout; the button draws its icon on top
        // (compound drawable index 1).
        assertEquals(2, layout.mLeftLayout.getChildCount());
        TextView left = (TextView) layout.mLeftLayout.getChildAt(0);
        assertTrue(left.getCompoundDrawables()[1] != null);
        // The last right button added sits at index 0, so the "保存" button comes before the sure
        // button.
        TextView saveButton = (TextView) layout.mRightLayout.getChildAt(0);
        TextView sureButton = (TextView) layout.mRightLayout.getChildAt(1);
        assertEquals("保存", saveButton.getText().toString());
        // The sure button at index 1 gets main_color and the "保存" button at index 0 gets
        // sub_color.
        assertEquals(activity.getColor(R.color.main_color), ((ColorDrawable) sureButton.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.sub_color), ((ColorDrawable) saveButton.getBackground()).getColor());

        left.performClick();
        saveButton.performClick();
        // Each button hands its click to the given listener, which records the button text.
        assertEquals(Arrays.asList(activity.getString(R.string.cancel), "保存"), clicks);
        // removeAllBtn leaves mRightLayout with no children.
        layout.removeAllBtn();
        assertEquals(0, layout.mRightLayout.getChildCount());
    }

    @Test
    public void tagGrayIsAnOutlinedTagInTheMainColour() {
        TagGray tag = new TagGray(activity);
        // The tag uses main_color text at 12 scaled by density, an outline background and more
        // horizontal than vertical padding.
        assertEquals(activity.getColor(R.color.main_color), tag.getCurrentTextColor());
        assertEquals(12f * activity.getResources().getDisplayMetrics().density, tag.getTextSize(), 0.01f);
        assertTrue(tag.getBackground() != null);
        assertTrue(tag.getPaddingLeft() > tag.getPaddingTop());
    }

    @Test
    public void squareLayoutIsAsHighAsItIsWide() {
        SquareLayout square = new SquareLayout(activity, Robolectric.buildAttributeSet().build());
        // Given a 300 wide by 120 high EXACTLY spec, the layout ignores the height and measures
        // 300 by 300.
        square.measure(exactly(300), exactly(120));
        assertEquals(300, square.getMeasuredWidth());
        assertEquals(300, square.getMeasuredHeight());
    }

    @Test
    public void gridAndExpandableListGrowToShowEveryRow() {
        List<String> items = new ArrayList<>();
        // Ten items in two columns make five grid rows.
        for (int i = 0; i < 10; i++) {
            items.add("第" + i + "项");
        }
        OtherGridView grid = new OtherGridView(activity, Robolectric.buildAttributeSet().build());
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // The AT_MOST 50 height limit is ignored: the grid measures tall enough to show every row.
        grid.measure(exactly(400), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        // One row measured on its own gives the reference height for the checks.
        View row = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items).getView(0, null, grid);
        row.measure(exactly(200), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(grid.getMeasuredHeight() >= 5 * row.getMeasuredHeight());

        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (String item : items) {
            groups.add(Collections.singletonMap("name", item));
            // Each group gets an empty child list, so only the ten group rows take space.
            children.add(Collections.<Map<String, String>>emptyList());
        }
        CustomExpandableListView list = new CustomExpandableListView(activity, Robolectric.buildAttributeSet().build());
        list.setAdapter(new SimpleExpandableListAdapter(activity, groups, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}, children, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        list.measure(exactly(400), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        // Under the same 50 px limit, the expandable list is at least ten rows tall.
        assertTrue(list.getMeasuredHeight() >= 10 * row.getMeasuredHeight());
    }

    @Test
    public void bannerViewPagesItsImagesWithDotsAndPlaysOnItsOwn() {
        String base = AppServer.start();
        BannerView banner = new BannerView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(banner);
        // Three image URLs from the stub make three pages and three dots.
        banner.setBannerUrl(Arrays.asList(base + "img/secondhand/101102345678",
                base + "img/secondhand/101102345679", base + "img/secondhand/101102345680"));
        final List<Integer> shown = new ArrayList<>();
        final List<Integer> clicked = new ArrayList<>();
        banner.setOnItemShowListener(new BannerView.OnBannerShowListener() {
            @Override
            public void onBannerItemShow(int position) {
                shown.add(position);
            }
        });
        banner.setOnItemClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerItemClick(int position) {
                clicked.add(position);
            }
        });
        ViewPager pager = (ViewPager) banner.findViewById(R.id.viewpager);
        ViewGroup dots = (ViewGroup) banner.findViewById(R.id.point_container);
        // Idling lets the banner bind its adapter and dots before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // Auto-play advances one page every five seconds: page 1 after 5 s, then 2, then back to 0
        // after 10 s more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pager.getCurrentItem());
        // The show listener reports each page moved to (1, 2, 0), but not the initial page 0.
        assertEquals(Arrays.asList(1, 2, 0), shown);

        // After stopPlay, a manually chosen page stays put through six seconds of looper time.
        banner.stopPlay();
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, pager.getCurrentItem());
        // Which pager child holds page 2 is not fixed, so every child is clicked and the test only
        // requires that 2 was among the reported clicks.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertTrue(clicked.contains(2));
    }
}
