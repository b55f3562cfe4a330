/*
 * Plays one audio item at a time with ExoPlayer and no UI, exposing its state through the State
 * enum and its position through a 500 ms poll on the main thread. prepare(Uri) builds the player
 * lazily and reuses it between items. prepareByToken rebuilds it to stream from the cloud storage
 * endpoint through OkHttp, adding account headers to each request. Callers prepare, then play, and
 * call release when finished. Listeners are read when a callback fires, but the progress loop only
 * runs while a player exists.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.interceptor.HttpLogInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HeadlessAudioPlayer {

  /* ***************** 回调 ***************** */
  public interface ProgressListener { void onProgress(long pos, long duration); }
  /* ***************** API ****************** */


  public enum State { IDLE, BUFFERING, READY, PLAYING, PAUSED, ENDED }
  private static final String TAG = "HeadlessAudioPlayer";
  /**
   * Milliseconds between progress callbacks.
   */
  private static final long PROGRESS_INTERVAL = 500;
  private ExoPlayer player;
  private final Context appCtx;
  private PlaybackStateListener stateCb;
  private ProgressListener progressCb;
  /**
   * Bound to the main looper, so progress callbacks run on the UI thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Re-posts itself only while both a player and a progress listener exist; once either is null
   * the loop ends, and only setProgressListener starts it again. getDuration reports C.TIME_UNSET
   * until the duration is known.
   */
  private final Runnable progressTask = new Runnable() {
    @Override public void run() {
      if (player != null && progressCb != null) {
        progressCb.onProgress(player.getCurrentPosition(), player.getDuration());
        handler.postDelayed(this, PROGRESS_INTERVAL);
      }
    }
  };

  public HeadlessAudioPlayer(Context context) {
    appCtx = context.getApplicationContext();
  }

  /* ---------- 内部 ---------- */

  private void ensurePlayer() {
    if (player != null) return;
    // setHandleAudioBecomingNoisy pauses playback when the audio output becomes noisy, such as
    // when headphones are unplugged.
    player = new ExoPlayer.Builder(appCtx)
        .setHandleAudioBecomingNoisy(true)
        .build();

  }

  private void initCallback() {
    if (player == null) return;
    // Adds a new listener on every call, so it must run once per player instance, which is why
    // prepare only calls it for a freshly built player.
    player.addListener(new Player.Listener() {

      @Override public void onPlaybackStateChanged(int state) {
        if (stateCb == null) return;
        switch (state) {
          case Player.STATE_BUFFERING: stateCb.onStateChanged(State.BUFFERING); break;
          case Player.STATE_READY:     stateCb.onStateChanged(State.READY);     break;
          case Player.STATE_ENDED:
            // Rewinding and pausing on end lets a later play() start again from zero instead of
            // staying ended.
            player.seekTo(0);
            player.pause();
            stateCb.onStateChanged(State.ENDED);
            break;
          case Player.STATE_IDLE:      stateCb.onStateChanged(State.IDLE);      break;
        }
      }

      @Override public void onIsPlayingChanged(boolean isPlaying) {
        if (stateCb == null) return;
        // PLAYING and PAUSED are only reported in READY, so a stall while buffering shows as
        // BUFFERING, not PAUSED.
        if (player.getPlaybackState() == Player.STATE_READY) {
          stateCb.onStateChanged(isPlaying ? State.PLAYING : State.PAUSED);
        }
      }

      @Override public void onPlayerError(@NonNull PlaybackException e) {
        if (stateCb != null) stateCb.onError(e.getMessage());
      }
    });
  }


  public long getCurrentPosition() { return player != null ? player.getCurrentPosition() : 0; }
  /**
   * -1 signals that no player exists yet.
   */
  public long getDuration() { return player != null ? player.getDuration() : -1; }
  public float  getSpeed() { return player != null ? player.getPlaybackParameters().speed : 1f; }

  public boolean isPlayerIdle() { return player == null || player.getPlaybackState() == Player.STATE_IDLE; }
  public boolean isPlaying() { return player != null && player.isPlaying(); }

  public void pause() { if (player != null) player.pause(); }

  public void play() { if (player != null) player.play();}

  /** 设置本地或 http(s) 文件 */
  public void prepare(Uri uri) {
    boolean fresh = player == null;
    ensurePlayer();
    // The MIME type is forced to audio/mpeg whatever the URI points at.
    MediaItem item = new MediaItem.Builder().setUri(uri).setMimeType("audio/mpeg").build();
    player.setMediaItem(item);
    // The fresh flag keeps a reused player from collecting a second listener.
    if (fresh) initCallback();
    player.prepare();
  }

  @UnstableApi
  public void prepareByToken( String name, long time) {

    // Builds a new HTTP stack and player on each call. The header interceptor runs per request, so
    // session and authorization values are read when the request is made. date-time turns the time
    // argument from seconds into milliseconds and formats it as yyyyMMdd. Logging is added after
    // the header interceptor so it sees the added headers, with the two credential headers
    // redacted.
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogInterceptor());
    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    // 日志中隐藏凭证类请求头
    interceptor.redactHeader("Authorization");
    interceptor.redactHeader("sessionId");
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .addHeader("sessionId", AcountManager.getInstance().getUser().sessionId)
                        .addHeader("Authorization", AcountManager.getInstance().getAuthorization())
                        .addHeader("resource-type", "audios")
                        .addHeader("date-time",TimeUtil.dataFomate(time*1000, "yyyyMMdd"))
                        .addHeader("filename",StringUtil.getYunpanName(name))
                        .build()))
            .addInterceptor(interceptor)
            .build();

    // 将 OkHttp 作为底层 DataSource 的工厂，ExoPlayer 会使用它进行 HTTP 请求
    OkHttpDataSource.Factory okHttpDataSourceFactory = new OkHttpDataSource.Factory(httpClient);
    // The URL carries only the user id; which file is fetched is set by the filename, date-time
    // and resource-type headers.
    String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/get_object?user_id="+ AcountManager.getInstance().getUserId();
    NLog.d(TAG," prepareByToken url:"+ url +",name："+name);
    MediaItem mediaItem = MediaItem.fromUri(url);
    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(mediaItem);



    // Extension renderers are not used, and no fallback decoder is tried if the first decoder
    // fails to initialise.
    DefaultRenderersFactory renderersFactory  = new DefaultRenderersFactory(appCtx)
            .setEnableDecoderFallback(false)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

        // The old player is released before it is replaced; a running progress loop keeps going
        // and reads the new player from the field.
        if (player != null) player.release();
        player = new ExoPlayer.Builder(appCtx, renderersFactory).build();
    initCallback();
    player.setMediaSource(mediaSource);
    player.prepare();
  }


  /** 释放整个播放器 */
  public void release() {
    // Polling stops first, then the player is nulled, so the next prepare builds a new one and
    // registers its callbacks again.
    handler.removeCallbacks(progressTask);
    if (player != null) {
      player.release();
      player = null;
    }
  }

  /** 跳转 */
  public void seekTo(long ms) {
    if (player != null) player.seekTo(ms);
  }

  /** 注册监听 */
  public void setPlaybackStateListener(@Nullable PlaybackStateListener cb) {
    stateCb = cb;
  }
  public void setProgressListener(@Nullable ProgressListener cb) {
    progressCb = cb;
    // Removing first keeps a single polling loop when the listener is replaced. Set it after
    // prepare, because with no player the first run ends the loop.
    handler.removeCallbacks(progressTask);
    if (cb != null) handler.post(progressTask);
  }

  /** 倍速：0.5 ~ 3.0 */
  public void setSpeed(@FloatRange(from = 0.5, to = 3.0) float speed) {
    if (player != null) {
      // Pitch stays 1.0 so speed changes do not alter the voice; the range annotation is only
      // checked by tools.
      player.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
    }
  }
  public interface PlaybackStateListener {
    void onStateChanged(State state);
    void onError(@Nullable String msg);
  }


  public void stop() {
    if (player != null) {
      // The player is kept, so a later prepare reuses it without adding another listener, and
      // isPlayerIdle becomes true.
      player.stop();
      player.clearMediaItems();
    }
  }

}
