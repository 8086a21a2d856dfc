/*
 * Robolectric tests of the area picker, walked level by level over data served by the backend, and
 * of the user card and dress-up screens. Each test runs AppHost.start first and then drives the
 * screens through the AccountSession helpers.
 */
package com.gr.jiujiu;

import android.widget.ListView;

import com.gr.model.bean.Public;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.gr.jiujiu.AccountSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountAreaCardTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /**
     * Reads the name of the Public item in row i of the list, which is what the current level
     * shows there.
     */
    private static String name(UserSetAreaActivity screen, int i) {
        return ((Public) ((ListView) screen.findViewById(R.id.lv_user_areas)).getAdapter().getItem(i)).getName();
    }

    /**
     * Package-private so AccountGravideTest can reuse it; the 800 ms idle gives the next level
     * time to load before the list is read.
     */
    static void pick(UserSetAreaActivity screen, int i) throws InterruptedException {
        ((ListView) screen.findViewById(R.id.lv_user_areas)).performItemClick(null, i, i);
        AppHost.idle(800);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void areaPickerWalksProvinceCityAreaFromTheBackend() throws Exception {
        UserSetAreaActivity screen = open(UserSetAreaActivity.class);
        AppHost.idle(800);
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_user_areas)).getAdapter().getCount());
        assertEquals("浙江省", name(screen, 0));
        pick(screen, 0);
        assertEquals("杭州市", name(screen, 0));
        // back from the cities shows the provinces again
        screen.onBackPressed();
        assertEquals("江苏省", name(screen, 1));
        pick(screen, 1);
        pick(screen, 0);
        assertEquals("玄武区", name(screen, 0));
        pick(screen, 0);

        // The third pick ends the picker: it finishes with "area" holding the province, city and
        // area, so 江苏省, 南京市, 玄武区 read back as 320000, 南京市, 320102.
        assertTrue(screen.isFinishing());
        List<Public> chosen = (List<Public>) shadowOf(screen).getResultIntent().getSerializableExtra("area");
        assertEquals(3, chosen.size());
        assertEquals("320000 南京市 320102", chosen.get(0).getId() + " " + chosen.get(1).getName() + " " + chosen.get(2).getId());
    }

    @Test
    public void cardShowsTheStoredUserAndDressUpHasItsTitle() throws Exception {
        login("13800100061");
        UserCardActivity card = open(UserCardActivity.class);
        // The nickname ends in 0061, the last four digits of the login number.
        assertEquals("用户0061", text(card, R.id.tv_card_nickName));
        assertEquals("我的名片", text(card, R.id.tv_tabbar_title));
        card.findViewById(R.id.iv_tabbar_goback).performClick();
        assertTrue(card.isFinishing());

        UserDressUpActivity dress = open(UserDressUpActivity.class);
        assertEquals("装扮", text(dress, R.id.tv_tabbar_title));
        dress.findViewById(R.id.iv_tabbar_goback).performClick();
        assertTrue(dress.isFinishing());
    }
}
