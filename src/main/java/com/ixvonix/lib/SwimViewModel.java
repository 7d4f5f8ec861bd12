package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The swim event's shells: the count kept in "misc_prefs" ("prefSwimShellCount"), won from reward
 * videos and paid for draws (300 a draw). shellCountData follows every change.
 */
public final class SwimViewModel extends AndroidViewModel {
    static final String KEY_SHELL_COUNT = "prefSwimShellCount";

    public final MutableLiveData<Integer> shellCountData = new MutableLiveData<>();

    public SwimViewModel(@NonNull Application application) {
        super(application);
        shellCountData.setValue(prefs().getInt(KEY_SHELL_COUNT, 0));
    }

    private SharedPreferences prefs() {
        return getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }

    private void setShells(int count) {
        prefs().edit().putInt(KEY_SHELL_COUNT, count).apply();
        shellCountData.setValue(count);
    }

    /** Adds shells won (a reward video's amount). */
    public void addShells(int amount) {
        setShells(prefs().getInt(KEY_SHELL_COUNT, 0) + amount);
    }

    /** Pays shells for a draw; the caller checked there are enough. */
    public void consumeShells(int amount) {
        setShells(prefs().getInt(KEY_SHELL_COUNT, 0) - amount);
    }
}
