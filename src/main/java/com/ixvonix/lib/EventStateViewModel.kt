package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Event state shared by the screens of one activity: a screen that changes an event's state (stars
 * earned, a reward granted) posts here, and the event screens watching it redraw.
 */
class EventStateViewModel : ViewModel() {
    val state = MutableLiveData<Int>()
}
