/*
 * Shows a splash ad image loaded from the "url" extra, then opens MainActivity and finishes.
 * initData records the start time and reads the extras. initLoad schedules a StartActRunnable on
 * the main Handler for whatever is left of a 4000 ms window, and starts a Timer that pushes the
 * elapsed time to the circular progress view every 50 ms. Tapping the progress view skips the
 * wait, and tapping the image opens an http or https "target" in a viewer. onDestroy cancels the
 * timer and removes the pending runnable.
 */
package com.jallevel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.glide.GlideImageLoader;
import com.jallevel.widget.CircleProgressView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class AdvActivity extends BaseActivity {

	@BindView(R.id.id_img_intro)
	ImageView idImgIntro;
	@BindView(R.id.id_progress_view)
	CircleProgressView idProgressView;

	private Handler mHandler = new Handler();
	private StartActRunnable mStartActRunnable;
	private Timer mTimer;
	private String target;
	/**
	 * Set in initData and read in initLoad, so the time spent loading the image counts against the
	 * wait.
	 */
	private long startTimeMillis;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		ButterKnife.bind(this);
		StatusBarUtils.hideStableStatusBar(this);
		this.context = this;
	}

	@Override
	public void initData() {
		startTimeMillis = System.currentTimeMillis();
		String url = getIntent().getStringExtra("url");
		GlideImageLoader.getInstance().displayImage(context, url, idImgIntro);
		target = getIntent().getStringExtra("target");
	}

	@Override
	public void initListener() {
		idProgressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mStartActRunnable != null) {
					// The delayed launch from initLoad is removed first, so MainActivity is not
					// started a second time when that delay runs out.
					mHandler.removeCallbacks(mStartActRunnable);
				}
				mStartActRunnable = new StartActRunnable();
				mHandler.post(mStartActRunnable);
			}
		});

		idImgIntro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only web links are opened; any other target value makes the tap do nothing.
				if (target.startsWith("http://") || target.startsWith("https://")) {
					Intent action = new Intent();
					action.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(target);
					action.setData(content_url);
					startActivity(action);
				}
			}
		});
	}

	@Override
	public void initLoad() {
		// Example: if 1500 ms passed since initData, the delay is 4000 - 1500 = 2500 ms; after
		// more than 4000 ms it would be negative, so it is clamped to 0 and the launch is posted
		// at once.
		long delayMillis = 2000 * 2 - (System.currentTimeMillis() - startTimeMillis);
		if (delayMillis < 0) {
			delayMillis = 0;
		}
		mStartActRunnable = new StartActRunnable();
		mHandler.postDelayed(mStartActRunnable, delayMillis);
		startProgressAnimation(delayMillis);
	}

	private void startProgressAnimation(long delayMillis) {
		idProgressView.setVisibility(View.VISIBLE);
		// The maximum equals the delay and progress is the elapsed milliseconds since the start,
		// so the ring fills when the launch fires.
		idProgressView.setMaxProgress((int) delayMillis);
		final long progressStartMillis = System.currentTimeMillis();
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, so the view update is posted to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						int progress = (int) (System.currentTimeMillis() - progressStartMillis);
						try {
							idProgressView.setProgress(progress);
						} catch (NullPointerException e) {
						}
					}
				});
			}
		}, 50, 50);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			// Without this the timer thread would keep posting progress updates after the screen
			// is gone.
			mTimer.cancel();
		}
		if (mStartActRunnable != null) {
			mHandler.removeCallbacks(mStartActRunnable);
		}
	}

	private class StartActRunnable implements Runnable {
		@Override
		public void run() {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			// Finishing removes the ad screen, so going back from MainActivity does not return
			// here.
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
