/*
 * Marks one named item as filled in or not; the flag starts false, and the two-argument
 * constructor or setDo changes it.
 */
package com.gr.model.bean;

public class EmrLeft {

    private String itemName;// 子项名字
    private boolean isDo = false;// true代表已经填过了,初始化为false

    public EmrLeft() {
    }

    public EmrLeft(String itemName, boolean isDa) {
        super();
        this.itemName = itemName;
        isDo = isDa;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * isDo and setDo follow the boolean bean pattern for a property named do.
     */
    public boolean isDo() {
        return isDo;
    }

    public void setDo(boolean isDo) {
        this.isDo = isDo;
    }

    @Override
    public String toString() {
        return "EmrLeft [itemName=" + itemName + ", isDo=" + isDo + "]";
    }

}
