/*
 * Drives the pregnancy exam-record screens end to end against the shared test backend. The helpers
 * build the record form, move between its sections, save it, and open the record grid and the
 * single-record page. Each one returns only after the screen's adapter or finishing state shows it
 * is ready. Views are picked by position, so the tests depend on the order of fields and sections
 * that the backend sends. The third test covers the health-archive list, its edit form and the
 * weekly reminder list.
 */
package com.gr.jiujiu;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import java.text.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.gr.jiujiu.HealthHospitalTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Exam records (forms EmrFactory builds from the backend's fields), the record grid and page, health archives, weekly reminders. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /** A user on pregnancy day 100 (14 weeks + 2 days): the due date is 180 days away. */
    static void pregnantUser(String mobile) throws Exception {
        // 180 days are counted in long milliseconds because 180 × 24 × 3600 × 1000 =
        // 15,552,000,000, which would overflow an int. Hospital "101" and a due date formatted as
        // yyyy-MM-dd are passed to registeredUser.
        registeredUser(mobile, "101", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 180L * 24 * 3600 * 1000)));
    }

    /**
     * Collects EditTexts depth-first in child order, so index 0 is the first box in the layout of
     * the current section. The tests address fields by this index.
     */
    static List<EditText> edits(View root) {
        List<EditText> out = new ArrayList<>();
        if (root instanceof EditText) out.add((EditText) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(edits(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The record form (a new one when id is null) once built; its right side is shown. */
    static View emr(String id) throws Exception {
        // With a null id the form opens empty; with a record id it loads that record's saved
        // values.
        EmrIndexActivity e = start(EmrIndexActivity.class, new Intent().putExtra("id", id));
        // The left section list gets its adapter only after the form has been built from the
        // backend's fields, so returning earlier would give a right pane with no boxes.
        until(() -> ((ListView) e.findViewById(R.id.lv_emr_left)).getAdapter() != null);
        return e.findViewById(R.id.ll_emr_right);
    }

    /**
     * Finds the left list through the right pane's context, so the view passed in must come from
     * the EmrIndexActivity. Position and id are both set to the section index.
     */
    static void section(View right, int i) {
        ((ListView) ((Activity) right.getContext()).findViewById(R.id.lv_emr_left)).performItemClick(null, i, i);
    }

    /**
     * Waits for the activity to finish, which the tests treat as the sign that the save went
     * through.
     */
    static void save(View right) throws Exception {
        Activity e = (Activity) right.getContext();
        e.findViewById(R.id.tv_tabbar_ok).performClick();
        until(e::isFinishing);
    }

    /**
     * Grid position 0 opens a new form, so a user with one saved record sees a count of 2 and that
     * record sits at position 1.
     */
    static GridView records() throws Exception {
        GridView grid = start(RecordAddActivity.class, new Intent()).findViewById(R.id.gv_record_add);
        until(() -> grid.getAdapter() != null);
        return grid;
    }

    static ListView single(Intent intent) throws Exception {
        ListView out = start(RecordSingleActivity.class, intent).findViewById(R.id.lv_record_single_out);
        until(() -> out.getAdapter() != null);
        return out;
    }

    @Test
    public void examRecordIsFilledSavedListedShownAndEdited() throws Exception {
        pregnantUser("13904000401");
        // Clearing the started activities drops the intents the home screen started, so the next
        // started intent read later comes from the record grid.
        Activity home = start(HomeActivity.class, new Intent()); // opens on the due date sent; fetches the upload token
        // The upload token lands in the "STS" preferences; the picture upload later in this test
        // needs it.
        until(() -> !home.getSharedPreferences("STS", 0).getString("accessKeyId", "").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GridView grid = records();
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);

        View right = emr(null);
        assertEquals(asList("基本检查", "胎儿检查", "其他检查"), rows(((Activity) right.getContext()).findViewById(R.id.lv_emr_left)));
        assertTrue(texts(right).containsAll(asList("体重:", "血压:", "宫高:", "腹围:")));
        // In the basic section, box 0 is weight and box 3 is fundal height. The abdominal
        // circumference box is left empty.
        edits(right).get(0).setText("62");
        edits(right).get(3).setText("28");
        section(right, 1);
        assertTrue(texts(right).contains("胎心:"));
        // After switching section, the edits list holds only the new section's boxes, so index 0
        // is its first field.
        edits(right).get(0).setText("140");
        // a switch with its note, and a picture uploaded to the bucket
        section(right, 2);
        right.findViewById(R.id.tb_emr_switch).performClick();
        edits(right).get(0).setText("心率偏快");
        right.findViewById(R.id.tv_emr_upload).performClick();
        MediaUploadTest.pick((Activity) right.getContext(), 1);
        // Gives the picture upload time to finish before the toast is checked.
        AppHost.idle(3000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        save(right);

        grid = records();
        assertEquals(2, grid.getAdapter().getCount());
        View cell = row(grid, 1);
        // Pregnancy day 100 shows as 14 weeks plus 2. The empty abdominal circumference still
        // prints its unit, with no number before it.
        assertTrue(texts(cell).containsAll(asList("14周", "+2", "体重：62kg", "宫高：28cm", "腹围：cm")));
        assertTrue(((TextView) cell.findViewById(R.id.tv_record_add_gv_date)).getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        cell.findViewById(R.id.ll_record_add_gv_all).performClick();
        Intent page = next((Activity) grid.getContext());
        ListView shown = single(page);
        assertEquals("14周+2天", text((Activity) shown.getContext(), R.id.tv_record_single_haveTime));
        assertTrue(rows(shown).containsAll(asList("体重", "62", "胎心", "140", "心脏", "心率偏快", "检查报告")));
        // Item 2 of the page is the third section; inside it, group 1's first field holds the
        // picture's URL.
        String picture = ((com.gr.model.bean.RecordSingleBean) shown.getAdapter().getItem(2)).getItem().get(1).getField().get(0).getField_value();
        assertTrue(picture, picture.startsWith(MediaUploadTest.HOST) && picture.contains("Emr/upload"));
        // Reads the URL back to prove the upload stored real bytes.
        assertTrue(new java.net.URL(picture).openStream().readAllBytes().length > 0);

        // editing shows the saved values and saves the change into the same record
        ((Activity) shown.getContext()).findViewById(R.id.tv_tabbar_rightcancel).performClick();
        // The record page starts the form with the record under "id", so the form reloads that
        // record.
        right = emr(next((Activity) shown.getContext()).getStringExtra("id"));
        assertEquals("62", edits(right).get(0).getText().toString());
        edits(right).get(0).setText("63");
        save(right);
        // Reopening the page with the same intent shows the changed weight next to the untouched
        // fetal heart value.
        assertTrue(rows(single(page)).containsAll(asList("63", "140")));
        // The count stays at 2, so the edit replaced the record instead of adding one.
        assertEquals(2, records().getAdapter().getCount());
    }

    @Test
    public void eachOfTwoFieldsKeepsItsValue_choiceIsKept_recordIsDeleted() throws Exception {
        pregnantUser("13904000403");
        View right = emr(null);
        List<EditText> boxes = edits(right); // 体重, 收缩压, 舒张压
        // Boxes 1 and 2 are the two blood-pressure boxes, which sit next to each other. Checking
        // both catches a value landing in the wrong box.
        boxes.get(1).setText("120");
        boxes.get(2).setText("80");
        section(right, 1);
        right.findViewById(R.id.ll_emr_spinnershow).performClick();
        // Picks the wheel's second entry; the expected label then appears in the fetal section.
        pickInWheelDialog(1);
        assertTrue(texts(right).contains("臀位"));
        save(right);

        GridView grid = records();
        View cell = row(grid, 1);
        cell.findViewById(R.id.ll_record_add_gv_all).performClick();
        // The record page's intent carries the record as "record_id"; it is handed to the form,
        // which loads the saved values.
        right = emr(next((Activity) grid.getContext()).getStringExtra("record_id"));
        assertEquals("120", edits(right).get(1).getText().toString());
        assertEquals("80", edits(right).get(2).getText().toString());
        section(right, 1);
        assertTrue(texts(right).contains("臀位"));

        // long press, delete, confirm: the record leaves the grid and the server
        cell.findViewById(R.id.ll_record_add_gv_all).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_record_gv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The grid falls back to the lone new-record entry once the deletion answer arrives.
        until(() -> grid.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A freshly loaded grid also shows only the new-record entry, proving the server dropped
        // the record.
        assertEquals(1, records().getAdapter().getCount());
    }

    @Test
    public void healthArchiveIsSavedAndShown_weeksAreReminded() throws Exception {
        login("13904000402");
        HealthyActivity h = start(HealthyActivity.class, new Intent());
        ListView hl = h.findViewById(R.id.lv_healthy);
        until(() -> hl.getAdapter() != null);
        assertTrue(rows(hl).containsAll(asList("既往史", "过敏史", "身高")));
        // Starts the archive form; its intent is read back with next() and used to start the form.
        h.findViewById(R.id.tv_tabbar_skip1).performClick();

        HealthyArchivesActivity a = start(HealthyArchivesActivity.class, next(h));
        View right = a.findViewById(R.id.ll_emr_right);
        // The form's boxes are built from the backend's fields, so the test waits until at least
        // one exists. Box 0 is height.
        until(() -> !edits(right).isEmpty());
        edits(right).get(0).setText("165"); // 身高
        a.findViewById(R.id.tv_tabbar_ok).performClick();
        // The save answer is asynchronous, so the test waits for the success toast instead of
        // asserting at once.
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new list screen reloads the archive, so the saved height shows there.
        ListView hl2 = start(HealthyActivity.class, new Intent()).findViewById(R.id.lv_healthy);
        until(() -> hl2.getAdapter() != null);
        assertTrue(rows(hl2).contains("165"));

        ListView weeks = start(PregnancyRecordActivity.class, new Intent().putExtra("week", "20")).findViewById(R.id.lv_pregnancy_record_out);
        until(() -> weeks.getAdapter() != null);
        // For week 20 the list holds three entries, among them that week's reminder and the
        // previous week's summary.
        assertEquals(3, weeks.getAdapter().getCount());
        assertTrue(rows(weeks).containsAll(asList("孕 20 周：大排畸检查。", "孕19周概况")));
    }
}
