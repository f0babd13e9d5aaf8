/*
 * Plays the new-order sound on whichever of the ring, music and alarm streams is loudest. Each
 * stream gets its own SoundPool, created on first use and kept in static fields. The loaded sample
 * id for each pool is cached in loadedSamples, so later calls play right away. The first call for
 * a pool loads the sample asynchronously, and playOnLoad plays it and records the id.
 */
package com.jalrelor.people.interbroservice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;

import java.util.HashMap;
import java.util.Map;

public class NoticeSoundPlayer {

	/**
	 * One pool per stream type, kept for the life of the process.
	 */
	private static SoundPool alarmPool, musicPool, ringPool;
	private static final int streamAlarm = 4, streamMusic = 3, streamRing = 2;
	/**
	 * Sample id of the loaded new-order sound, per pool.
	 */
	private static final Map<SoundPool, Integer> loadedSamples = new HashMap<>();

	/**
	 * 获取当前哪种流里音量最大
	 * 铃声, 音乐, 提示音.
	 * @param context Context.
	 */
	public static final int getLoudestStream(Context context) {
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		// Ties go to ring, then music: ring 5, music 5, alarm 3 gives ring, while ring 5, music 5,
		// alarm 7 gives alarm.
		int maxVol = Math.max(Math.max(musicVolume, alarmVolume), ringVolume);
		if (maxVol == ringVolume) {
			return AudioManager.STREAM_RING;
		}
		if (maxVol == musicVolume) {
			return AudioManager.STREAM_MUSIC;
		}
		return AudioManager.STREAM_ALARM;
	}


	private static MediaPlayer noticePlayer;

	/**
	 * Created on first use, checked again inside the class lock so two callers cannot both create
	 * a player.
	 */
	private static MediaPlayer getNoticePlayer() {
		if (noticePlayer == null) {
			synchronized (NoticeSoundPlayer.class) {
				if (noticePlayer == null) {
					noticePlayer = MediaPlayer.create(AppComplication.mContext, R.raw.new_order);
				}
			}
		}
		return noticePlayer;
	}


	public static final void playNoticeSound(Context context) {
		SoundPool soundPool;
		int loudestStream = getLoudestStream(context);
		switch (loudestStream) {
			case AudioManager.STREAM_ALARM: {
				if (alarmPool == null) {
					// Each pool allows only one stream at a time.
					alarmPool = new SoundPool(1, streamAlarm, 0);
				}
				soundPool = alarmPool;
				break;
			}
			case AudioManager.STREAM_MUSIC: {
				if (musicPool == null) {
					musicPool = new SoundPool(1, streamMusic, 0);
				}
				soundPool = musicPool;
				break;
			}
			case AudioManager.STREAM_RING: {
				if (ringPool == null) {
					ringPool = new SoundPool(1, streamRing, 0);
				}
				soundPool = ringPool;
				break;
			}
			default:
				return;
		}
		Integer loadedSample = loadedSamples.get(soundPool);
		if (loadedSample != null) {
			// A cached sample plays at once at full volume, priority 1, no loop, normal rate.
			soundPool.play(loadedSample, 1.0f, 1.0f, 1, 0, 1.0f);
			return;
		}
		// The sample is loaded once per pool, so the first sound starts only after
		// loading completes.
		soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> playOnLoad(pool, sampleId, status));
		// The listener is set before load so the callback from this load reaches playOnLoad.
		soundPool.load(context, R.raw.new_order, 1);
	}

	private static void playOnLoad(SoundPool pool, int sampleId, int status) {
		if (status == 0) {
			Integer existing = loadedSamples.get(pool);
			// Two calls made before the first load finishes start two loads. The later sample is
			// unloaded and the cached one is played, so each pool keeps one sample. A failed load
			// (non-zero status) plays and caches nothing, so the next call loads again.
			if (existing != null && existing != sampleId) {
				pool.unload(sampleId);
				sampleId = existing;
			} else {
				loadedSamples.put(pool, sampleId);
			}
			pool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

}
