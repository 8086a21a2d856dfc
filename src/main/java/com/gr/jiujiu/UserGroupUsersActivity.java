/*
 * Shows the server's user list as a searchable list with an A–Z side index. After the fetch, each
 * user becomes a SortModel row with a one-letter section key, the rows are sorted with
 * PinyinComparator, and a SortAdapter is set. Touching a letter on the SideBar jumps to that
 * letter's first row, and typing in the search box rebuilds the shown rows from sourceDateList.
 * Both adapter and sourceDateList stay null until the fetch succeeds, so both listeners check for
 * that first. Tapping a row does nothing.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gr.adapter.SortAdapter;
import com.gr.customview.ClearEditText;
import com.gr.customview.SideBar;
import com.gr.model.api.UserGroupAPI;
import com.gr.model.bean.SortModel;
import com.gr.model.bean.UserGroupUser;
import com.gr.utils.PinyinComparator;
import com.gr.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户组-选择粉丝
 *
 */

public class UserGroupUsersActivity extends BaseActivity {

    private Context context = this;
    private ImageView iv_goback;
    private ClearEditText clt_search;
    private ListView lv_users;
    private SideBar sb_az;
    private TextView tv_dialog;
    private SortAdapter adapter;
    /**
     * Built by getUser; it is the same list object that becomes sourceDateList.
     */
    private List<SortModel> users;
    /**
     * The full sorted list that every filter starts from. It also becomes the shown list when the
     * search text is empty.
     */
    private List<SortModel> sourceDateList;

    private PinyinComparator pinyinComparator;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_usersorgroups);
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_goback.setVisibility(View.VISIBLE);
        clt_search = (ClearEditText) findViewById(R.id.clt_search_search);
        lv_users = (ListView) findViewById(R.id.lv_usersorgroups_list);
        sb_az = (SideBar) findViewById(R.id.sb_usersorgroups_az);
        tv_dialog = (TextView) findViewById(R.id.tv_usersorgroups_dialog);
        sb_az.setTextView(tv_dialog);
    }

    @Override
    public void initData() {
        super.initData();
        setTile("选择粉丝");
        pinyinComparator = new PinyinComparator();
        UserGroupAPI.getUserList(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                // Converts the raw users to rows first, then sorts them so that rows sharing a
                // section letter sit together for the side index.
                sourceDateList = getUser(UserGroupUser.getUserGroupUsers(response));
                Collections.sort(sourceDateList, pinyinComparator);
                adapter = new SortAdapter(context, sourceDateList, "at");
                lv_users.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        sb_az.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar can be touched before the fetch has finished.
                if (adapter == null) {
                    return;
                }
                // Only the first character of the touched label is used. A result of -1 means no
                // row has that letter, and the list then keeps its current position.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_users.setSelection(position);
                }
            }
        });
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        clt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyApplication.isloading = false;
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds one row per user, with avatar, nickname and a section key taken from en_name.
     * Example: "zhang" gives "Z" and "3abc" gives "#". Every en_name must have at least one
     * character, because substring(0, 1) needs it.
     */
    private List<SortModel> getUser(List<UserGroupUser> datas) {
        users = new ArrayList<SortModel>();
        for (int i = 0; i < datas.size(); i++) {
            SortModel user = new SortModel();
            user.setAvatar(datas.get(i).getAvatar());
            user.setName(datas.get(i).getNickname());
            // This value is always overwritten by the branch below.
            user.setSortLetters(datas.get(i).getEn_name());

            String sortString = datas.get(i).getEn_name()
                    .substring(0, 1).toUpperCase();
            // Exactly one ASCII capital letter keeps its own section, and anything else is grouped
            // under "#".
            if (sortString.matches("[A-Z]")) {
                user.setSortLetters(sortString.toUpperCase());
            } else {
                user.setSortLetters("#");
            }

            users.add(user);
        }
        return users;
    }

    /**
     * Does nothing before the fetch. Empty text restores the full list. Otherwise it keeps the
     * names that contain the text anywhere, with case counted, so "ab" matches "xabc" but not
     * "xAbc".
     */
    private void filterData(String filterStr) {
        if (sourceDateList == null) {
            return;
        }
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // Here filterDateList is the same object as sourceDateList, so the sort below re-sorts
            // the full list in place.
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1
                        || sortModel.getName().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Keeps the filtered rows in section order so the side index still finds the right first
        // rows.
        Collections.sort(filterDateList, pinyinComparator);
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }
    }

}
