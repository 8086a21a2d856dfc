/*
 * Serializable record of one image: id, thumbnail and full-size paths, and a selection flag that
 * starts false.
 */
package com.gr.model.bean;

import java.io.Serializable;

/**
 * 传递实体类
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;// 缩略图的路径
	public String imagePath;// 全图路径
	public boolean isSelected = false;// 默认是不选中的
}
