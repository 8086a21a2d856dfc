/*
 * Opens the PDF at the "path" extra read-only with PdfRenderer and draws each page into a bitmap
 * as wide as the screen. Each bitmap is added as an ImageView to the page list, in page order. An
 * IOException shows a toast and keeps any pages already added. The renderer and the descriptor are
 * closed in finally either way.
 */
package com.gr.jiujiu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gr.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Shows the downloaded PDF at the "path" extra: each page drawn at screen width into an
 * ImageView, one under the other in a ScrollView.
 */
public class PdfActivity extends BaseActivity {
	private LinearLayout ll_pages;
	private ImageView iv_goback;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_pdf);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTile("预览");
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		ll_pages = (LinearLayout) findViewById(R.id.ll_pdf_pages);
	}

	@Override
	public void initData() {
		super.initData();
		int width = getResources().getDisplayMetrics().widthPixels;
		ParcelFileDescriptor fd = null;
		PdfRenderer renderer = null;
		try {
			fd = ParcelFileDescriptor.open(new File(getIntent().getStringExtra("path")),
					ParcelFileDescriptor.MODE_READ_ONLY);
			renderer = new PdfRenderer(fd);
			// PdfRenderer allows only one open page at a time, so each page is closed in finally
			// before the next one is opened.
			for (int i = 0; i < renderer.getPageCount(); i++) {
				PdfRenderer.Page page = renderer.openPage(i);
				Bitmap bitmap;
				try {
					// The height keeps the page's aspect ratio with integer division: a 595 x 842
					// page on a 1080 px screen becomes 1080 x 1528.
					bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
							Bitmap.Config.ARGB_8888);
					// Pages are drawn on transparent pixels; a white ground makes them readable.
					bitmap.eraseColor(Color.WHITE);
					page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				} finally {
					page.close();
				}
				ImageView iv = new ImageView(this);
				iv.setAdjustViewBounds(true);
				iv.setImageBitmap(bitmap);
				ll_pages.addView(iv);
			}
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.showShort(this, "文件打开失败");
		} finally {
			// The renderer is closed before the descriptor it reads from.
			if (renderer != null) {
				renderer.close();
			}
			if (fd != null) {
				try {
					fd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
