package com.gr.utils;

import com.gr.model.bean.SortModel;

import java.util.Comparator;

/**
 * Orders the A-Z lists by their section letter, with "#" (names not starting with A-Z) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) return 0;
        if ("#".equals(o1.getSortLetters())) return 1;
        if ("#".equals(o2.getSortLetters())) return -1;
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
