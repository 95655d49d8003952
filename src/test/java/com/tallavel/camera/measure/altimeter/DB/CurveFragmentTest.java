/*
 * Robolectric tests for the noise meter. One test goes from the main screen through the microphone
 * permission into DbActivity, feeds a shadow microphone a sine, and checks the texts, the ad and
 * the curve. The other checks the ten-dB banding of the text and level helpers.
 */
package com.tallavel.camera.measure.altimeter.DB;

import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.ad;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.click;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.ui.DbActivity;
import com.tallavel.camera.measure.altimeter.ui.MainActivity;
import com.tallavel.camera.measure.altimeter.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class CurveFragmentTest {
  private final BewriteUtil bewrite = new BewriteUtil();
  private final SuggestUtil suggest = new SuggestUtil();

  /** The microphone hears a sine of this amplitude while the meter takes a few readings. */
  private static void hear(int amplitude) throws InterruptedException {
    // The sine has a period of 100 samples; t carries on across reads so the wave stays
    // continuous.
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      private int t;

      @Override
      public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        for (int i = 0; i < size; i++) {
          data[offset + i] = (short) (amplitude * Math.sin(Math.PI * t++ / 50));
        }
        return size;
      }
    });
    // The worker reads about every 100 ms, so this allows several readings; idling the main looper
    // then runs the posted updates.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void meterShowsDecibelsTextsLevelAndCurve() throws Exception {
    String[] mic = {Manifest.permission.RECORD_AUDIO};
    MainActivity main = MainActivityTest.start();
    click(main, R.id.rl_zaoyin);
    assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
    shadowOf(main.getApplication()).grantPermissions(mic);
    // new int[1] holds 0, which is PERMISSION_GRANTED, so the grant hook opens the meter page.
    main.onRequestPermissionsResult(3, mic, new int[1]);
    ActivityController<DbActivity> page = Robolectric.buildActivity(DbActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    DbActivity db = page.get();
    hear(1000);
    // Amplitude 1000 has an RMS of about 707, so 20·log10 gives ≈ 57. The texts still match those
    // for 55 because each ten-dB band shares one text, as the second test checks.
    assertEquals("57 dB", text(db, R.id.tv_db));
    assertEquals("等级：5/10", text(db, R.id.tv_level));
    assertEquals(bewrite.goBewrite(55), text(db, R.id.tv_bewrite));
    assertEquals(suggest.getSuggsetByDb(55), text(db, R.id.tv_suggest));
    assertEquals("广告", ad(db, R.id.db_bannerad));
    CurveFragment.CurveView curve = (CurveFragment.CurveView) db.findViewById(R.id.curve);
    int points = curve.values.size();
    hear(10000);
    // Ten times the amplitude adds 20 dB.
    assertEquals("77 dB", text(db, R.id.tv_db));
    assertTrue(curve.values.size() > points);
    // Stopping clears the recorder so the worker thread ends.
    page.pause().stop();
  }

  @Test
  public void eachBandTakesItsLowerBound() {
    for (int db = 10; db <= 100; db += 10) {
      assertEquals(bewrite.goBewrite(db + 5), bewrite.goBewrite(db));
      assertEquals(suggest.getSuggsetByDb(db + 5), suggest.getSuggsetByDb(db));
      // The level is the tens digit, e.g. 70 gives 7.
      assertEquals(db / 10, bewrite.getLevel(db));
    }
  }
}
