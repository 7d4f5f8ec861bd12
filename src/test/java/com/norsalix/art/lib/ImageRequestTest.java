/*
 * Opens the launcher's task list against a local game server and waits for the first row's preview
 * to load. It then checks that Glide hands out the app's CustomRequestManager and
 * ImageRequestBuilder types. Two direct loads go through that manager. A file the server serves
 * must hide the HideOnLoadListener's view and fill the target, while a missing file must leave the
 * view visible. The server is opened in try-with-resources, so it is closed whether the test
 * passes or fails.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixvonix.lib.CustomRequestManager;
import com.ixvonix.lib.HideOnLoadListener;
import com.ixvonix.lib.ImageRequestBuilder;
import com.ixvonix.lib.ImageRequestOptions;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's Glide requests go through CustomRequestManager and its builders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestTest {
    @Test
    public void taskPreviewsLoadThroughTheAppsRequestManager() throws Exception {
        try (GameServer server = AppTestHelper.startServer()) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
            PaintingTaskListActivity activity = Robolectric.buildActivity(PaintingTaskListActivity.class, launcher).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_painting_task_list);
            assertTrue(AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 3));
            // Measuring and laying out the list by hand makes it create and bind its rows, which
            // getChildAt(0) needs.
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            ImageView preview = list.getChildAt(0).findViewById(R.id.iv_preview);
            assertTrue(AppTestHelper.waitFor(() -> preview.getDrawable() != null));

            // Glide.with returns whatever RequestManager the app's Glide setup builds, so these
            // instanceof checks fail if requests bypass the custom manager or its builder type.
            RequestManager requests = Glide.with(activity);
            assertTrue(requests instanceof CustomRequestManager);
            assertTrue(requests.asBitmap() instanceof ImageRequestBuilder);

            // The listener hides its view once the picture is there...
            View spinner = new View(activity);
            ImageView target = new ImageView(activity);
            // override(16, 16) asks for a 16 by 16 result; the listener is set before into, which
            // is the call that starts the load.
            requests.load(server.baseUrl() + "files/t_house.png")
                    .apply(new ImageRequestOptions().override(16, 16))
                    .listener(new HideOnLoadListener(spinner)).into(target);
            assertTrue(AppTestHelper.waitFor(() -> spinner.getVisibility() == View.GONE));
            assertNotNull(target.getDrawable());

            // ...and leaves it shown when the load fails [a file the server does not have].
            View spinner2 = new View(activity);
            ImageView target2 = new ImageView(activity);
            requests.load(server.baseUrl() + "files/missing.png").listener(new HideOnLoadListener(spinner2)).into(target2);
            // A failed load gives nothing to wait on, so the looper is advanced a fixed 1500 ms
            // before checking that the spinner was never hidden.
            AppTestHelper.idleFor(1500);
            assertEquals(View.VISIBLE, spinner2.getVisibility());
        }
    }
}
