/*
 * Factory.newInstance stores the finished-only flag in the arguments, and onCreateView reads it
 * back and observes the activity's EventViewModel event list. On every emission the rows are
 * rebuilt from scratch. They keep the events whose type equals getEventType and, when the flag is
 * set, that EventViewModel reports as finished. A subclass can list another kind by overriding
 * getEventType.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.EventList;
import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.Resource;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventType;
import com.paint.by.numbers.coloring.book.R;

/**
 * The past card events (the event tab's history button, ClickDispatchListener 22): each listed
 * event of the kind with its dates; with finishedOnly, only those that have ended.
 */
public class CardEventHistoryDialog extends BaseDialogFragment {
    public static final String KEY_FINISHED_ONLY = "key_finished_only";

    public static final class Factory {
        private Factory() {}

        public static BaseDialogFragment newInstance(boolean finishedOnly) {
            return withArguments(new CardEventHistoryDialog(), finishedOnly);
        }
    }

    /**
     * Replaces any earlier arguments with a bundle that holds just the flag.
     */
    static BaseDialogFragment withArguments(BaseDialogFragment dialog, boolean finishedOnly) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_FINISHED_ONLY, finishedOnly);
        dialog.setArguments(args);
        return dialog;
    }

    /** The kind of event listed (EventType's type). */
    protected int getEventType() {
        return EventType.CARD.type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_event_history, container, false);
        LinearLayout list = view.findViewById(R.id.ll_events);
        Bundle args = getArguments();
        // No arguments means false, so every event of the kind is listed.
        boolean finishedOnly = args != null && args.getBoolean(KEY_FINISHED_ONLY);
        // Being scoped to the activity, the list is shared with its other observers; the view's
        // lifecycle ends the observation with the view.
        new ViewModelProvider(requireActivity()).get(EventViewModel.class).getEventList().observe(getViewLifecycleOwner(), (Resource<EventList> resource) -> {
            // Cleared before the null check, so an emission without data leaves an empty list.
            list.removeAllViews();
            if (resource == null || resource.data == null) {
                return;
            }
            for (EventItem event : resource.data.eventItemList) {
                // && binds tighter than ||: with finishedOnly true an unfinished card event is
                // skipped; with it false only the type is checked.
                if (event.getType() != getEventType() || finishedOnly && !EventViewModel.isEventFinished(event.getId())) {
                    continue;
                }
                TextView row = new TextView(view.getContext());
                // These 8s are raw pixels, not dp.
                row.setPadding(0, 8, 0, 8);
                // A null name falls back to the id, giving rows like "id  start - end".
                String name = event.getName() == null ? event.getId() : event.getName();
                row.setText(name + "  " + event.getStartDate() + " - " + event.getEndDate());
                list.addView(row);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
