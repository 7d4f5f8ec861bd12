package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.LikeUgcCoroutine;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The preview's like button (branch 10): turns the like of the loaded picture on or off at once on
 * screen (the count is the stored likes plus the user's own), then tells the game server and
 * saves it (LikeUgcCoroutine). Nothing happens before the picture has loaded.
 */
public final class LikeClickListener implements View.OnClickListener {
    public final UgcPreviewDialogFragment fragment;
    public final int what;

    public LikeClickListener(UgcPreviewDialogFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        PaintingTaskBrief task = fragment.task;
        if (task == null) {
            return;
        }
        boolean liked = !task.getUgcLiked();
        task.setUgcLiked(liked);
        fragment.likeButton.setImageResource(liked ? R.drawable.ic_like_liked : R.drawable.ic_like_normal);
        fragment.likeCountText.setText(String.valueOf(task.getLikes() + (liked ? 1 : 0)));
        fragment.trackButtonClick(liked ? "like" : "unlike");
        Coroutines.launch(CoroutineScopeKt.CoroutineScope(Coroutines.newContext()), Dispatchers.getIO(), 0,
                new LikeUgcCoroutine(task, liked, null), 2);
    }
}
