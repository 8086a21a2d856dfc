/*
 * Plays the "video" extra in a VideoView with a MediaController. Playback starts once the player
 * reports it is prepared, and it is stopped when the screen is destroyed.
 */
package com.gr.jiujiu;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the "video" extra, a web address or a local file path, with the standard controls.
 */
public class MessageVideoActivity extends BaseActivity {
	private VideoView videoView;
	private ImageView iv_goback;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_video);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTile("视频");
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		videoView = (VideoView) findViewById(R.id.vv_message_video);
	}

	@Override
	public void initData() {
		super.initData();
		videoView.setMediaController(new MediaController(this));
		// setVideoPath takes either a file path or a URI string, so local files and network
		// addresses both go through here.
		videoView.setVideoPath(getIntent().getStringExtra("video"));
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				videoView.start();
			}
		});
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

	@Override
	protected void onDestroy() {
		// Stops the player before the activity is torn down, so playback does not outlive the
		// screen.
		videoView.stopPlayback();
		super.onDestroy();
	}
}
