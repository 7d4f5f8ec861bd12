package com.norsalix.art.kdisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.CollectRepository;
import com.ixvonix.lib.PrefUtils;
import com.norsalix.art.AppTestHelper;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.Module;
import com.paint.by.numbers.coloring.book.R;

import gameserver.GameServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J10: a module's page in its three layouts (module, daily module, designer) lists the module's
 * pictures with their collect state.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleDetailTest {
    @After
    public void reset() throws Exception {
        ViewModelReset.reset();
    }

    @Test
    public void threeLayoutsWithCollectState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.putStringSet(context, CollectRepository.KEY_COLLECTED, Collections.singleton("t_flower"));
        try (GameServer server = AppTestHelper.startServer()) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            ModuleDetailActivity module = open(host, 6);
            assertNotNull(module.findViewById(R.id.iv_banner));
            assertNull(module.findViewById(R.id.tv_designer_name));
            assertEquals("Nature", ((TextView) module.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView list = module.findViewById(R.id.task_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect).isSelected());
            assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_collect).isSelected());

            ModuleDetailActivity daily = open(host, 4);
            assertNull(daily.findViewById(R.id.iv_banner));
            assertNull(daily.findViewById(R.id.tv_designer_name));

            ModuleDetailActivity designer = open(host, 1);
            assertNotNull(designer.findViewById(R.id.tv_designer_name));
        }
    }

    private static ModuleDetailActivity open(FragmentActivity host, int type) throws InterruptedException {
        ModuleDetailActivity activity = Robolectric.buildActivity(ModuleDetailActivity.class,
                ModuleDetailActivity.Companion.newModuleIntent(host, new Module("module_nature", "Nature", "t_fish.png", type)))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.task_list);
        assertTrue(AppTestHelper.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        return activity;
    }
}
