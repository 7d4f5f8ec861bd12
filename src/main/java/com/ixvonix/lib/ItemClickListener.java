/*
 * Click listener fixed to one integer kind at construction; onClick branches on that kind to pick
 * a dialog tag and does not read the clicked view.
 */
package com.ixvonix.lib;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

  /**
   * kind 0 takes the HighlightImageDialog branch; any other value takes the TaskDetailDialog
   * branch.
   */
  public ItemClickListener(int value) {
    kind = value;
  }

  @Override
  public final void onClick(View view) {
    switch(kind) {
      case 0: {
        final String tag = com.norsalix.art.activity.fragment.HighlightImageDialog.TAG;
        break;
      }
      default: {
        final String tag = com.norsalix.art.activity.fragment.TaskDetailDialog.TAG;
        break;
      }
    }
  }

  /**
   * Set once in the constructor, so a listener keeps its branch for life.
   */
  public final int kind;
}
