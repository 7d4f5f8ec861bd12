package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.CardEventInfo

/** The card event collecting props now (null when none), as the screen opened. */
class CardEventViewModel : ViewModel() {
    private val cardEvent = MutableLiveData<CardEventInfo?>(CardEventInfo.activateEvent)

    fun getCardEvent(): LiveData<CardEventInfo?> = cardEvent
}
