/*
 * Drives four pop-up kinds inside one SelectionTabGroup under Robolectric. Each test builds a
 * factory, adds it as a tab, taps that tab to show its pop-up, and lays the content out so its
 * rows exist. It then clicks rows and buttons and checks two things: what the listeners appended
 * to picks, and how the tab title and highlight changed. JUnit makes a new instance per test, so
 * picks starts empty each time. Entries are read back by position, so the order of taps and
 * callbacks is what the assertions depend on.
 */
package com.cydetec.alliance.common.view.selection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.MapInfoVo;
import com.cydetec.alliance.common.model.login.ConfigVo;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The group-tags, multi-choice, city-list and model single-list pop-ups of a SelectionTabGroup. */
@RunWith(RobolectricTestRunner.class)
public class SelectionWidgetsTest {

    /**
     * Rebuilt in setUp for every test; tab indexes follow the order of addTab calls on it.
     */
    private SelectionTabGroup group;
    private final List<Object> picks = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() runs the activity through its lifecycle, and the group is made with an empty
        // attribute set and set as content, so tabs are attached to a window before any pop-up
        // opens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new SelectionTabGroup(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(group);
    }

    /**
     * Tab index is the child position inside title_container; the returned TextView is the one
     * whose text and selected state carry the tab title and highlight.
     */
    private TextView tab(int index) {
        return (TextView) ((ViewGroup) group.findViewById(R.id.title_container)).getChildAt(index)
                .findViewById(R.id.text);
    }

    /** Taps the tab and lays its pop-up out. */
    private View open(int index, SelectionTabGroup.TabController controller) {
        ((View) tab(index).getParent()).performClick();
        // Fails right here if the click did not show the pop-up, instead of failing later on a
        // null content view.
        assertTrue(controller.isShowing());
        View content = controller.mPopupWindow.getContentView();
        // Measuring at exactly 480x800 and laying out makes the list, flexbox and recycler rows
        // exist and be positioned, so getChildAt by row position finds them.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        return content;
    }

    /**
     * Builds one tag with a raw exclusion status and excluded index list; the factory decides what
     * they mean, and the test below checks the resulting selections.
     */
    private static GroupTagsPopWindowFactory.GroupTagData.TagData tag(String title, int exclusion, int... excluded) {
        GroupTagsPopWindowFactory.GroupTagData.TagData tag = new GroupTagsPopWindowFactory.GroupTagData.TagData();
        tag.mTitle = title;
        tag.mStatusExclusion = exclusion;
        tag.mExclusionIndexList = excluded;
        return tag;
    }

    @Test
    public void groupTagsApplyTheirExclusionsAndConfirmOrReset() {
        // The async callback answers synchronously with onSuccess, so the pop-up content is ready
        // as soon as the tab is tapped.
        final GroupTagsPopWindowFactory.GroupTagData data = new GroupTagsPopWindowFactory.GroupTagData();
        data.mCategory = new String[]{"面积", "朝向"};
        data.mSubTags = new GroupTagsPopWindowFactory.GroupTagData.TagData[][]{
                {tag("不限", -2), tag("50以下", 0), tag("50-90", 1, 1), tag("90以上", -1)},
                {tag("南", 0), tag("北", 0)}};
        GroupTagsPopWindowFactory tags = new GroupTagsPopWindowFactory(group, "更多",
                new SelectionTabGroup.AsyncTabController.AsyncRequestCallback<GroupTagsPopWindowFactory.GroupTagData>() {
                    @Override
                    public void doAsyncRequest(SelectionTabGroup.AsyncTabController controller,
                            SelectionTabGroup.RequestCallback<GroupTagsPopWindowFactory.GroupTagData> callback) {
                        callback.onSuccess(data);
                    }
                }, new GroupTagsPopWindowFactory.OnTagSelectedListener() {
                    @Override
                    public void onRest() {
                        picks.add("reset");
                    }

                    @Override
                    public void onConfirm(boolean[][] selected) {
                        // Rows are cloned, so the recorded value keeps the state at confirm time
                        // whatever the factory does with its arrays later; a null confirmation is
                        // recorded as null.
                        picks.add(selected == null ? null : new boolean[][]{selected[0].clone(), selected[1].clone()});
                    }
                });
        group.addTab(tags);
        View window = open(0, tags);
        // One child per category, so two here, in the order of mCategory.
        ViewGroup groups = (ViewGroup) window.findViewById(R.id.group_layout);
        assertEquals(2, groups.getChildCount());
        FlexboxLayout area = (FlexboxLayout) groups.getChildAt(0).findViewById(R.id.flexboxlayout);
        FlexboxLayout face = (FlexboxLayout) groups.getChildAt(1).findViewById(R.id.flexboxlayout);
        // Flexbox children follow mSubTags order, so area child i is tag i of the first row.
        assertEquals("50-90", ((TextView) area.getChildAt(2)).getText().toString());

        // Picking 50以下 and then 50-90, whose excluded list holds index 1, leaves 50以下 unselected.
        area.getChildAt(1).performClick();
        area.getChildAt(2).performClick();
        assertFalse(area.getChildAt(1).isSelected());
        // 90以上 in turn drops 50-90.
        area.getChildAt(3).performClick();
        assertFalse(area.getChildAt(2).isSelected());
        // Tapping 90以上 a second time empties the row, and 不限 at index 0 becomes selected.
        area.getChildAt(3).performClick();
        assertTrue(area.getChildAt(0).isSelected());
        // Picking 50以下 drops 不限 again; tapping it once more empties the row, which brings 不限 back,
        // as the confirmed {true,false,false,false} shows.
        area.getChildAt(1).performClick();
        assertFalse(area.getChildAt(0).isSelected());
        area.getChildAt(1).performClick();
        // Both facing tags have no excluded list, so both stay selected and confirm as
        // {true,true}.
        face.getChildAt(0).performClick();
        face.getChildAt(1).performClick();
        // Confirm closes the pop-up, reports the arrays and highlights the tab.
        window.findViewById(R.id.sure).performClick();

        assertFalse(tags.isShowing());
        boolean[][] confirmed = (boolean[][]) picks.get(0);
        assertArrayEquals(new boolean[]{true, false, false, false}, confirmed[0]);
        assertArrayEquals(new boolean[]{true, true}, confirmed[1]);
        assertTrue(tab(0).isSelected());

        window = open(0, tags);
        // Reset reports onRest and drops the highlight.
        window.findViewById(R.id.reset).performClick();
        assertEquals("reset", picks.get(1));
        assertFalse(tags.isTitleHighlight());
        // Clearing the window data ends in onConfirm(null), recorded as the third pick.
        tags.clearWindowData();
        assertNull(picks.get(2));
    }

    @Test
    public void multiChoiceReturnsTheCheckedRowsOrNullForClearAll() {
        // Row 0, 不限, acts as clear-all; rows 1 to 3 are the individual choices.
        MultiChoicePopWindowFactory multi = new MultiChoicePopWindowFactory(group,
                new String[]{"不限", "一居", "二居", "三居"}, "居室", true,
                new MultiChoicePopWindowFactory.OnChooseCompletedListener() {
                    @Override
                    public void onChooseComplete(ArrayList<Integer> itemStateList) {
                        picks.add(itemStateList);
                    }
                });
        group.addTab(multi);
        assertEquals("居室", tab(0).getText().toString());
        ListView list = (ListView) open(0, multi).findViewById(R.id.list);
        // Taps toggle rows 1 and 3; sure then reports exactly those positions.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(3), 3, 3);
        multi.mPopupWindow.getContentView().findViewById(R.id.sure).performClick();
        assertEquals(Arrays.asList(1, 3), picks.get(0));
        // With choices confirmed, the title switches to the multichoice string resource and the
        // tab is highlighted.
        assertEquals(group.getContext().getString(R.string.multichoice), tab(0).getText().toString());
        assertTrue(tab(0).isSelected());

        list = (ListView) open(0, multi).findViewById(R.id.list);
        // Tapping 不限 reports null at once and closes without pressing sure, and the title goes
        // back to the name passed in.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(picks.get(1));
        assertFalse(multi.isShowing());
        assertEquals("居室", multi.getTabTitle());
    }

    private static ConfigVo config(String name, String value) {
        ConfigVo vo = new ConfigVo();
        vo.name = name;
        vo.value = value;
        return vo;
    }

    /**
     * Row position equals child index only because open laid out every row inside the 800px
     * height.
     */
    private static void tapRow(View window, int position) {
        RecyclerView rows = (RecyclerView) window.findViewById(R.id.recyclerview);
        rows.getChildAt(position).performClick();
    }

    @Test
    public void cityListAndModelSingleListReturnTheirPicks() {
        // A city pick reports its index and shows the city name as the title, but leaves the tab
        // unhighlighted.
        CityListPopWindowFactory cities = new CityListPopWindowFactory(group, new String[]{"北京", "上海"},
                new ListPopWindowFactory.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        picks.add(index);
                    }
                });
        group.addTab(cities);
        tapRow(open(0, cities), 1);
        assertEquals(Arrays.<Object>asList(1), picks);
        assertEquals("上海", tab(0).getText().toString());
        assertFalse(tab(0).isSelected());

        // The parent has a null value and carries the key; its defaultValue equals the first
        // child's value, so parsing gives mInitSelected 0.
        ConfigVo sort = config("排序", null);
        sort.key = "sort";
        sort.defaultValue = "";
        sort.children = new ArrayList<>(Arrays.asList(config("默认", ""), config("价格从低到高", "price_asc"),
                config("面积从大到小", "area_desc")));
        ModelSingleList.SingleChoiceData data = ModelSingleList.parseSingleChoiceData(sort);
        assertEquals(0, data.mInitSelected);
        // The list factory gets the parsed titles and initial index with no listener;
        // ModelSingleList turns row taps into key/value selections.
        ListPopWindowFactory factory = new ListPopWindowFactory(group, data.titles, null)
                .setDefaultAsFirstText(data.mTitleshowAsFirst).setDefaultIndex(data.mInitSelected);
        ModelSingleList list = new ModelSingleList(factory, data);
        group.addTab(factory);
        assertEquals("排序", tab(1).getText().toString());
        // Before any tap the title is the config name and there is no selection.
        assertNull(list.getSelectInfo());
        // Row 2 yields key sort with value area_desc, and its title replaces the tab text.
        tapRow(open(1, factory), 2);
        MapInfoVo<String, String> picked = list.getSelectInfo();
        assertEquals("sort", picked.key);
        assertEquals("area_desc", picked.val);
        assertEquals("面积从大到小", tab(1).getText().toString());
        // Row 0, the default, clears the selection and restores the config name as the title.
        tapRow(open(1, factory), 0);
        assertNull(list.getSelectInfo());
        assertEquals("排序", tab(1).getText().toString());
        // A config without children parses to null.
        assertNull(ModelSingleList.parseSingleChoiceData(config("空", null)));
    }
}
