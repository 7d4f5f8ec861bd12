/*
 * Builds a DiamondViewModel directly on the test Application and walks the balance across the
 * unlock price. One diamond short of DiamondConfig.unlockPicsCost, the consume fails; one more
 * diamond makes it succeed. The balance stored in misc_prefs then ends at 0.
 */
package com.norsalix.art.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvonix.lib.DiamondConfig;
import com.ixvonix.lib.DiamondType;
import com.ixvonix.lib.DiamondViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Spending diamonds (unlock for diamonds): too few spends nothing; enough spends the price. */
@RunWith(RobolectricTestRunner.class)
public class DiamondSpendTest {
    @Test
    public void spendsOnlyWhenThereAreEnough() {
        Application app = RuntimeEnvironment.getApplication();
        DiamondViewModel model = new DiamondViewModel(app);
        int price = DiamondConfig.unlockPicsCost;
        // With a starting balance of 0 this leaves price - 1; for a price of 10 that is 9, and the
        // consume fails without spending anything.
        model.addDiamonds(price - 1);
        assertFalse(model.tryConsume(DiamondType.TASK_UNLOCK));
        assertFalse(model.hasEnough(price));
        model.addDiamonds(1);
        assertTrue(model.tryConsume(DiamondType.TASK_UNLOCK));
        // Using -1 as the default makes a missing key fail this check instead of passing as 0.
        assertEquals(0, app.getSharedPreferences("misc_prefs", 0).getInt(DiamondViewModel.KEY_DIAMONDS, -1));
    }
}
