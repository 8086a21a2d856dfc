/*
 * Supplies a list of Video items to the views that consume it.
 */
package com.gr.customview;

import com.gr.model.bean.Video;

import java.util.List;

/**
 * 功能：提供视频列表数据
 */

public interface AbstructProvider {
    List<Video> getList();
}
