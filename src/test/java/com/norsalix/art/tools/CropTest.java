/*
 * Checks the crop screen that takes uCrop-style extras: input and output URIs, compression format,
 * a fixed aspect ratio and hidden controls. Both tests write a blank 400x300 PNG into a temporary
 * folder and build the activity from an intent that points at it. The first test switches from the
 * default 1:1 ratio to 4:3, confirms the upload through the confirm dialog and checks the result
 * intent, the written file and the cropped size. The second test passes a 16:9 ratio with controls
 * hidden and checks that the crop view uses it.
 */
package com.norsalix.art.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.fragment.CropConfirmDialog;
import com.paint.by.numbers.coloring.book.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picked image is cropped at the chosen ratio, written to the output file and returned. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the image and crop
     * files do not outlive a test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cropAtFourToThree() throws Exception {
        File picked = tmp.newFile("picked.png");
        // An all-black 400x300 image is 4:3 already, so a 4:3 crop can keep nearly all of it.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        File out = new File(tmp.getRoot(), "crop.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(picked))
                .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(out))
                .putExtra("com.yalantis.ucrop.CompressionFormatName", "JPEG");
        // visible() attaches the window so the views can be measured, laid out and clicked.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().visible().get();
        // The crop view is sized by hand to 400x400 so the image view has a size to compute the
        // crop from.
        crop.uCropView.measure(400, 400);
        crop.uCropView.layout(0, 0, 400, 400);
        assertTrue(crop.tvRatio11.isSelected());
        // Before any choice the 1:1 ratio button is selected and the target ratio is 1.
        assertEquals(1f, crop.gestureCropImageView.getTargetAspectRatio(), 0.01f);

        crop.tvRatio43.performClick();
        assertTrue(crop.tvRatio43.isSelected() && !crop.tvRatio11.isSelected());
        // Choosing 4:3 moves the selection off 1:1 and sets the target ratio to about 1.333.
        assertEquals(4f / 3f, crop.gestureCropImageView.getTargetAspectRatio(), 0.01f);

        crop.findViewById(R.id.tv_upload_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CropConfirmDialog confirm = (CropConfirmDialog) crop.getSupportFragmentManager().findFragmentByTag("crop_confirm");
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        // Idles one second of main-looper time so the crop is written and the result set before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The result carries back the same output URI that was passed in.
        assertEquals(Uri.fromFile(out), result.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
        assertTrue(out.length() > 0);
        int w = result.getIntExtra("com.yalantis.ucrop.ImageWidth", 0);
        int h = result.getIntExtra("com.yalantis.ucrop.ImageHeight", 0);
        // Width and height are whole pixels, so their ratio is compared to 4/3 with a 0.05
        // tolerance.
        assertEquals(4f / 3f, w / (float) h, 0.05f);
        // The activity finishes itself after returning the result.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void givenRatioWithoutControls() throws Exception {
        File picked = tmp.newFile("picked.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(picked))
                .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(tmp.getRoot(), "crop.jpg")))
                .putExtra("com.yalantis.ucrop.HideBottomControls", true)
                .putExtra("com.yalantis.ucrop.AspectRatioX", 16f)
                .putExtra("com.yalantis.ucrop.AspectRatioY", 9f);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().visible().get();
        crop.uCropView.measure(400, 400);
        crop.uCropView.layout(0, 0, 400, 400);
        // The given 16 and 9 become a target ratio of about 1.778, with no ratio buttons used.
        assertEquals(16f / 9f, crop.gestureCropImageView.getTargetAspectRatio(), 0.01f);
    }
}
