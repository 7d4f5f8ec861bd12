package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel
import com.paint.by.numbers.coloring.book.R

/** The greeting shown after a finished picture; with today's count it also says how many were finished today. */
class GreetViewModel : ViewModel() {
    fun getDescription(context: Context, withTodayCount: Boolean): CharSequence {
        if (!withTodayCount) return context.getString(R.string.greet_description)
        val json = PrefUtils.getString(context, "prefTodayDoneTask")
        val count = if (json.isNullOrEmpty()) 0 else com.google.gson.JsonParser.parseString(json).asJsonArray.size()
        return context.getString(R.string.greet_description_today, count)
    }
}
