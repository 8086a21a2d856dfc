/*
 * Groups images under one bucket name; count starts at zero and imageList stays null until
 * assigned.
 */
package com.gr.model.bean;

import java.util.List;

/**
 * 媒体库辅助类
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
