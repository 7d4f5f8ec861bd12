package com.ixvonix.lib;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The tasks unlocked so far (the database's list): the badge event keeps them for its task taps. */
public final class BadgeEventUnlockCallback implements Function1<Object, Object> {
    public final BadgeEventActivity activity;

    public BadgeEventUnlockCallback(BadgeEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        activity.unlockTasks = value == null ? new ArrayList<>() : (List<UnlockTaskInfo>) value;
        return Unit.INSTANCE;
    }
}
