/*
 * Holds one entry of an alphabetically sorted list: id, name, avatar and its sort letter, all
 * settable, plus a public isSelect flag for selection state.
 */
package com.gr.model.bean;

/**
 * 按字母排序的列表里的一项(用户或群组)
 */
public class SortModel {

    private String id;
    private String name;
    private String avatar;
    /**
     * Not computed here; whoever builds the entry must set it, and it stays null otherwise.
     */
    private String sortLetters;
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
