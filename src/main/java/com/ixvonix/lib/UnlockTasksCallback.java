package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The tasks unlocked so far (the database's list): the furious racing event keeps them for its task taps. */
public final class UnlockTasksCallback implements Function1<Object, Object> {
    public final FuriousRacingEventFragment fragment;

    public UnlockTasksCallback(FuriousRacingEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        fragment.unlockTasks = value == null ? new ArrayList<>() : (List<UnlockTaskInfo>) value;
        return Unit.INSTANCE;
    }
}
