/*
 * Shows one card's pictures in a paged grid and reports how long the page was on screen. The card
 * name passes from newInstance through the arguments into cardName in onCreate, and from there
 * into TaskListViewModelFactory, whose tasks feed the adapter for the life of the view. The view
 * also owns a looping animator and the scroll-to-top click, and onDestroyView stops the animator
 * and drops the view references. onResume and onPause pair up around PageDurationTimer, with one
 * timer per stretch on screen.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AnimatorUpdateDispatcher;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.PagedListUtils;
import com.ixvonix.lib.PaintingTaskAdapter;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * A library card's page ("cardName" argument): the card's pictures in a grid (a tap opens one in
 * the painting screen), a scroll-to-top button that wobbles (AnimatorUpdateDispatcher 4) and
 * scrolls back up (ClickDispatcher 0), and the time spent on the page, counted while it is shown
 * (PageDurationTimer) and logged when it is left.
 */
public final class GalleryFragment extends BaseFragment {
    public static final String TAG = GalleryFragment.class.getSimpleName();

    @Nullable
    public String cardName;
    /** Seconds on the page since it was last logged. */
    public int pageDurationSeconds;
    /** The view the wobble animation turns. */
    @Nullable
    public View rotateView;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private PageDurationTimer durationTimer;
    @Nullable
    private ValueAnimator wobble;

    public static GalleryFragment newInstance(String cardName) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString("cardName", cardName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cardName is null when the fragment was built without arguments, and that null is still
        // passed on to the view model factory.
        cardName = getArguments() != null ? getArguments().getString("cardName") : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_gallery);
        PaintingTaskAdapter adapter = new PaintingTaskAdapter(requireContext(), false, false, false, false, true,
                0, false, 2, this, false, false, false, false, 0);
        adapter.taskClickListener = new PaintingTaskAdapter.TaskClickListener() {
            @Override
            public void onTaskClick(int position, @NonNull PaintingTaskBrief task) {
                // Only the brief's id and the source "gallery" carry values. The other eight
                // string arguments are empty.
                PaintingTaskActivity.Companion.startActivityWithBrandSafety(requireActivity(),
                        PaintingTaskActivity.Companion.newIntent(requireActivity(), task.getId(), "gallery", "", "", "", "", "", "", ""));
            }
        };
        recyclerView.setLayoutManager(PaintingTaskAdapter.createLayoutManager(adapter, true, false));
        recyclerView.setAdapter(adapter);

        View scrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        scrollToTop.setOnClickListener(new ClickDispatcher(this, 0));
        rotateView = scrollToTop;
        // The keyframes 0, 1, 0, -1, 0 over 1000 ms make one swing each way and back to rest per
        // second. This repeats until the animator is cancelled.
        wobble = ValueAnimator.ofFloat(0f, 1f, 0f, -1f, 0f);
        wobble.setDuration(1000L);
        wobble.setRepeatCount(ValueAnimator.INFINITE);
        wobble.addUpdateListener(new AnimatorUpdateDispatcher(this, 4));
        wobble.start();

        TaskListViewModelFactory factory = new TaskListViewModelFactory(requireActivity().getApplication(), cardName, "gallery", false);
        // The view model is scoped to the fragment, so the loaded tasks outlive a rebuilt view.
        // Observing with the view's lifecycle stops updates once the view is gone. Each update is
        // wrapped as a paged list before the adapter gets it.
        new ViewModelProvider(this, factory).get(TaskListViewModel.class).getTasks()
                .observe(getViewLifecycleOwner(), tasks -> adapter.submitPagedList(PagedListUtils.of(tasks, 20)));
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh timer starts each time the page comes back, so a count never includes time spent
        // off screen.
        durationTimer = new PageDurationTimer(this);
        durationTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause with no running timer. Clearing the field afterwards makes
        // a second pause do nothing.
        if (durationTimer != null) {
            durationTimer.cancel();
            // Logs the seconds counted and starts the count again.
            durationTimer.onFinish();
            durationTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animator repeats forever and holds this fragment through its update listener, so it
        // is cancelled together with the view. The view fields are cleared so the destroyed views
        // are not kept.
        if (wobble != null) {
            wobble.cancel();
        }
        rotateView = null;
        recyclerView = null;
    }
}
