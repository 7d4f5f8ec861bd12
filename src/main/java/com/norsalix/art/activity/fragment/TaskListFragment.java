/*
 * onCreateView builds a RefreshListView in code and observes the repository's task list for as
 * long as the view lives. It then asks for a refresh. Every change makes reload rebuild the list's
 * adapter from the ids the repository holds at that moment.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ModuleRepository;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page listing the repository's tasks; pulled to refresh it shows them again (ListenerAdapter's
 * default branch), and the list loads anew.
 */
public class TaskListFragment extends Fragment {
    public RefreshListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new RefreshListView(inflater.getContext());
        // The observer ignores the list it is given and reload reads getValue again. LiveData also
        // delivers any value it already holds as soon as the observer is added, so reload can run
        // once before the refresh finishes.
        ModuleRepository.instance.taskList().observe(getViewLifecycleOwner(), tasks -> reload());
        // The refresh is asked for after the observer is added, so its result reaches reload.
        ModuleRepository.instance.taskList().refresh(false);
        return listView;
    }

    /** Shows the tasks the repository holds now, by id. */
    public void reload() {
        // Guards calls made before the view exists.
        if (listView == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        List<? extends PaintingTaskBrief> tasks = ModuleRepository.instance.taskList().getValue();
        // A null value gives an empty list rather than an error.
        if (tasks != null) {
            for (PaintingTaskBrief task : tasks) {
                ids.add(task.getId());
            }
        }
        // A fresh adapter is set on every call; simple_list_item_1 shows each id as one line of
        // text.
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, ids));
    }
}
